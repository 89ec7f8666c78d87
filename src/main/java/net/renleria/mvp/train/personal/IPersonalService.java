/*
 * Declares the Retrofit calls for personal training: save or end a session, delete one, fetch a
 * user's state and upload live records, each as an RxJava Observable.
 */
package net.renleria.mvp.train.personal;

import java.util.List;

import net.renleria.network.response.RESTResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IPersonalService {

    /**
     * userId goes in the query string and the ChangeTrain is serialized as the body; the response
     * is typed to carry an Integer payload.
     */
    @POST("https://api.example/webapi/train/save.json")
    Observable<RESTResponse<Integer>> createOrEndTrain(@Query("userId") long userId,
                                                       @Body ChangeTrain train);

    /**
     * Form-encoded, so userId and id travel as body fields, not in the query string.
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/train/delete.json")
    Observable<RESTResponse> delete(@Field("userId") String userId,
                                    @Field("id") int trainId);

    @GET("https://api.example/webapi/train/findByUser.json")
    Observable<RESTResponse> getState(@Query("userId") String userId);

    @POST("https://api.example/webapi/live/finish/trainBatchAdd.json")
    Observable<RESTResponse> uploadData(@Query("userId") long userId,
                                        @Body List<TrainLiveRecord> trains);

}
