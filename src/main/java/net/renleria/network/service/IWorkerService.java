/*
 * Declares the Retrofit endpoints for schedule workers: adding, removing or changing the role of a
 * worker on a schedule, uploading a worker portrait, listing worker statistics for a league
 * season, and updating a worker head by user. Calls whose reply has no payload parse into
 * RESTResponse with the Nothing type.
 */
package net.renleria.network.service;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import net.renleria.model.LeagueEngineModel;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IWorkerService {

    /**
     * Adding a worker and updating a role send the same four form fields: token, scheduleId,
     * userId and roleId.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/webapi/worker/add.do.json")
    rx.Observable<RESTResponse<Nothing>> addScheduleWorker(@Field("token") String token,
                                                         @Field("scheduleId") long scheduleId,
                                                         @Field("userId") long userId,
                                                         @Field("roleId") long roleId);


    /**
     * Sends no roleId: the worker is removed by scheduleId and userId alone.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/webapi/worker/schedule/delete.json")
    rx.Observable<RESTResponse<Nothing>> deleteScheduleWorker(@Field("token") String token,
                                                            @Field("scheduleId") long scheduleId,
                                                            @Field("userId") long userId);

    @FormUrlEncoded
    @POST("https://assistantapi.woaolanqiu.cn/webapi/worker/schedulerole/update.json")
    rx.Observable<RESTResponse<Nothing>> updateScheduleWorkerRole(@Field("token") String token,
                                                                @Field("scheduleId") long
                                                                        scheduleId,
                                                                @Field("userId") long userId,
                                                                @Field("roleId") long roleId);

    @Multipart
    @POST("https://assistantapi.woaolanqiu.cn/webapi/worker/icon/upload.json")
    rx.Observable<RESTResponse<String>> uploadScheduleWorkerPortrait(@Query("token") String token,
                                                                   @Query("userId") long userId,
                                                                   @Part MultipartBody.Part file);

    /**
     * @param userName 用户名
     */
    @GET("https://assistantapi.woaolanqiu.cn/webapi/worker/statistics.json")
    rx.Observable<RESTResponse<List<LeagueEngineModel>>> getEngineModels(@Query("leagueId") String
                                                                                   leagueId, @Query("seasonId") @NonNull String seasonId, @Query("keyword") @NonNull String userName, @Query("offset")
                                                                                   int offset, @Query("count") int count);

    /**
     * Adds a fixed JSON Content-type, then whatever headers the caller puts in the map; the
     * RequestBody named file is sent unchanged as the body.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("https://assistantapi.woaolanqiu.cn/appapi/matchWorker/updateByUserId")
    rx.Observable<RESTResponse<Nothing>> updateWorkerHead(@HeaderMap Map<String, String> headers, @Body RequestBody file);
}
