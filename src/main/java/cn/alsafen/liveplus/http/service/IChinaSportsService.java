/*
 * Declares the backend calls as Retrofit methods that return RxJava Observables, each posting to
 * an absolute URL constant from URLs. Most send form-encoded fields; the room-title edit sends
 * multipart parts instead.
 */
package cn.alsafen.liveplus.http.service;

import cn.alsafen.liveplus.bean.AssLiveLogin;
import cn.alsafen.liveplus.bean.ThirdLoginUserinfo;
import cn.alsafen.liveplus.http.URLs;
import net.renleria.network.pojo.PlayBackResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface IChinaSportsService {

    @POST(URLs.WOAO_THIRD_LOGIN_URL)
    @FormUrlEncoded
    Observable<BaseResponse<ThirdLoginUserinfo>> loginLiveRoom(@Field("uid") String uid, @Field("sign") String sign, @Field("appId") String appId);

    @POST(URLs.GET_PUSH_STREAM_URL)
    @FormUrlEncoded
    Observable<BaseResponse<AssLiveLogin>> fetchLiveInfo(@FieldMap Map<String,String> params);

    @POST(URLs.GET_LIVE_EQUIPMENT_URL)
    @FormUrlEncoded
    Observable<BaseResponse<String>> fetchLiveTypeInfo(@FieldMap Map<String,String> params);

    /**
     * The Java parameter name differs from the field name; the request carries the value as
     * anchorId.
     */
    @POST(URLs.GET_ROOM_INFO_URL)
    @FormUrlEncoded
    Observable<BaseResponse<FetchLiveInfoResponse>> fetchUserInfoByRoomId(@Field("anchorId") String serviceId);

    @POST(URLs.PLAYBACK_VIDEO_URL)
    @FormUrlEncoded
    Observable<BaseResponse<PlayBackResponse>> fetchPlaybackInfo(@Field("liveId") String liveId,
                                                                 @Field("serverType") String server,
                                                                 @Field("sign") String sign,
                                                                 @Field("appId") String appId);

    /**
     * Start and stop post the same five fields to the same endpoint and differ only in how the
     * response body is typed.
     */
    @POST(URLs.NOTIFY_URL)
    @FormUrlEncoded
    Observable<NotifyLiveResponse<String>> startNotifyLive(@Field("token") String uuid, @Field("act") String act, @Field("orientation") String orientation
            , @Field("live_equipment") String equipment, @Field("liveId") String roomId);

    @POST(URLs.NOTIFY_URL)
    @FormUrlEncoded
    Observable<NotifyLiveResponse<NotifyLiveDescResponse>> stopNotifyLive(@Field("token") String uuid, @Field("act") String act, @Field("orientation") String orientation
            , @Field("live_equipment") String equipment, @Field("liveId") String roomId);

    /**
     * Each map key is used as the part name, and each RequestBody keeps its own media type.
     */
    @POST(URLs.UPDATE_ROOM_INFO_URL)
    @Multipart
    Observable<EditRoomTitleResponse> editRoomTitle(@PartMap Map<String, RequestBody> params);
}
