/*
 * Declares the Retrofit calls around a scheduled live broadcast: checking that a schedule may go
 * live, creating, ending and updating the live, registering a push stream, listing and fetching
 * lives, playbacks and share data, and uploading or deleting recorded events and comments. Uploads
 * come in single and batch forms, and uploadScheduleComplete sends a whole list of LiveRecord with
 * its schedule id. Form-encoded methods carry the token and ids in the body; the rest put them in
 * the query string and send objects as converter-serialized bodies. RestCodeResponse here is
 * imported from net.renleria.pojo, not the network.response class used by IAuthenticationService,
 * ICheckVersionService and IMessageService.
 */
package net.renleria.network.service;

import java.util.List;
import java.util.Map;

import net.renleria.allleague.FindLiveCover;
import net.renleria.chinaSportLive.bean.FindLiveCoverForChinaSportsLive;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.pojo.PlayBackResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.watermark.LiveShare;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * deleteRecord is overloaded, and Java picks the endpoint from the type of the third argument.
 * deleteRecord(token, 5L, "abc") posts idemfactor to the deleteByUni path, while
 * deleteRecord(token, 5L, 7L) posts recordId to the plain delete path. An int literal such as 7
 * also widens to the long version. liveId and scheduleId are Strings in some methods and longs in
 * others, so callers convert to whichever type each method takes.
 */
public interface ILiveService {

    /**
     * 结束直播
     *
     * @param liveId 直播id
     * @param token  用户的token
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/schedulelive/end.json")
    Observable<RESTResponse> endLive(@Field("liveId") String liveId, @Field("token") String token);

    /**
     * 开播前检查赛程能否直播，state 1 为可以
     */
    @GET("https://api.example/webapi/schedulelive/check.json")
    Observable<RESTResponse> checkLive(@Query("scheduleId") String scheduleId, @Query("token") String token);

    /**
     * 更新直播状态：1 直播中，2 已结束
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/schedulelive/status/update.json")
    Observable<RESTResponse> updateStatus(@Field("liveId") String liveId, @Field("status") int status, @Field("token") String token);

    /**
     * 上传中体直播的直播信息，返回直播 id
     */
    @POST("https://api.example/webapi/schedulelive/add.json")
    Observable<RESTResponse<Integer>> uploadLiveInfoForChinaSportsLive(@Query("token") String token, @Body FindLiveCoverForChinaSportsLive live);

    /**
     * 推流直播开播后登记赛程的推流
     */
    @POST("https://api.example/appapi/schedulelive/pushLive")
    Observable<RestCodeResponse> livePushStreamAdd(@Query("token") String token, @Query("scheduleId") long scheduleId);

    /**
     * 获取直播详情
     *
     * @param liveId 直播id
     * @return liveId 对应的 直播信息
     */
    @GET("https://api.example/webapi/schedulelive/get.json")
    Observable<RESTResponse<FindLiveCover>> getLiveInfo(@Query("liveId") String liveId);

    /**
     * 获取直播列表
     *
     * @param offset 偏移起始位置
     * @param count  数量
     */
    @GET("https://api.example/webapi/schedule/live/gets.json")
    Observable<RESTResponse<List<FindLiveCover>>> getFindLiveList(@Query("offset") int offset, @Query("count") int count);

    /**
     * Every map entry becomes one query parameter, so the caller chooses the parameter names and
     * values for this playback list. An empty map sends none, and a null key or value makes
     * Retrofit throw an IllegalArgumentException when the request is built.
     */
    @GET("https://api.example/webapi/schedulelive/huajiao/live/list")
    Observable<RESTResponse<PlayBackResponse>> fetchHjPlaybackList(@QueryMap Map<String, String> map);


    /**
     * 获取分享图的信息
     *
     * @param scheduleId 赛程id
     */
    @GET("https://api.example/webapi/schedule/get/info.json")
    Observable<RESTResponse<LiveShare>> getLiveShareInfo(@Query("scheduleId") String scheduleId);


    /**
     * 上传单天赛程完成
     */
    @POST("https://api.example/webapi/upload/schedule/complete.json")
    Observable<RESTResponse<String>> uploadScheduleComplete(@Query("token") String token,
                                                            @Query("scheduleId") long scheduleId,
                                                            @Body List<LiveRecord> priceTags);

    /**
     * 上传事件
     */
    @POST("https://api.example/webapi/upload/liverecord/upload.json")
    Observable<RESTResponse<String>> uploadLiveRecord(@Query("token") String token,
                                                      @Body LiveRecord liveRecord);


    /**
     * 上传直播评论
     */
    @POST("https://api.example/webapi/upload/livemessage/upload.json")
    Observable<RESTResponse<String>> uploadLiveMessage(@Query("token") String token,
                                                       @Body LiveMessage liveMessage);


    /**
     * 上传事件
     */
    @POST("https://api.example/webapi/upload/liverecord/uploads.json")
    Observable<RESTResponse> uploadLiveRecords(@Query("token") String token,
                                               @Body List<LiveRecord> liveRecords);

    /**
     * 上传评论
     */
    @POST("https://api.example/webapi/upload/livemessage/uploads.json")
    Observable<RESTResponse<Map<String, Long>>> uploadLiveMessages(@Query("token") String token,
                                                                   @Body List<LiveMessage> liveMessages);


    /**
     * 删除直播评论
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/upload/livemessage/delete.json")
    Observable<RESTResponse<String>> deleteLiveMessage(@Field("token") String token,
                                                       @Field("scheduleId") long scheduleId,
                                                       @Field("liveMessageId") long liveMessageId);

    /**
     * 删除接口
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/upload/liverecord/deleteByUni.json")
    Observable<RESTResponse<String>> deleteRecord(@Field("token") String token,
                                                    @Field("scheduleId") long scheduleId,
                                                    @Field("idemfactor") String idemfactor);

    /**
     * 删除接口
     */
    @FormUrlEncoded
    @POST("https://api.example/webapi/upload/liverecord/delete.json")
    Observable<RESTResponse<String>> deleteRecord(@Field("token") String token,
                                                  @Field("scheduleId") long scheduleId,
                                                  @Field("recordId") long recordId);




    /**
     * Token and scheduleId travel in the query string while the JSONObject is the request body, so
     * its wire form depends on the converter registered on the Retrofit instance.
     */
    @POST("https://api.example/webapi/upload/liverecord/error/log.json")
    Observable<RESTResponse<String>> liveRecordError(@Query("token") String token,
                                                     @Query("scheduleId") long scheduleId,
                                                     @Body JSONObject list);


    /**
     * Posts three form fields named dirty, serverId and code, each sent as the caller gives it,
     * with a null one left out. The reply is decoded as ResponseData, the same type the code-based
     * endpoints in IFocusService use.
     */
    @FormUrlEncoded
    @POST("https://api.example/official/m/uploadSportsCenter")
    Observable<ResponseData> uploadDirty(@Field("dirty")String dirty,
                                         @Field("serverId")String serverId,
                                         @Field("code")String code);




}
