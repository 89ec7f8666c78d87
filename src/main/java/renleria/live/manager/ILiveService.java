/*
 * Declares the HTTP endpoints that the live-streaming features call, as a Retrofit interface in
 * which every method carries an absolute URL, so the client's base URL is never used to build
 * these requests. Each call returns an RxJava 1 Observable. Under the RxJava call adapter, the
 * request is sent only when that Observable is subscribed. Most calls go to one API host and wrap
 * their replies in RestCodeResponse. Paged lists come back nested in RecordsBean and are driven by
 * the currentPage and pageSize query parameters. The room-info update and the two notify calls go
 * to a second host and use their own reply types, while most request bodies arrive as prebuilt
 * okhttp RequestBody objects whose encoding the caller controls.
 */
package renleria.live.manager;

import androidx.annotation.Nullable;

import cn.alsafen.liveplus.http.service.EditRoomTitleResponse;
import cn.alsafen.liveplus.http.service.NotifyLiveDescResponse;
import cn.alsafen.liveplus.http.service.NotifyLiveResponse;

import java.util.List;
import java.util.Map;

import net.renleria.assistant.event.CustomWatermarkEntry;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.TimePatchEntry;
import net.renleria.assistant.event.device.BaseSocketResponse;
import net.renleria.assistant.event.device.RyOtaEntry;
import net.renleria.model.TXLicenseEntry;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.RestCodeResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

import renleria.live.entry.AdvertEntry;
import renleria.live.entry.CameraDeviceEntry;
import renleria.live.entry.CameraDeviceGameSideEntry;
import renleria.live.entry.CameraDeviceVersionEntry;
import renleria.live.entry.CreateRoomEntry;
import renleria.live.entry.DevicePreparePictureEntry;
import renleria.live.entry.DeviceStreamInfoEntry;
import renleria.live.entry.DisableMsgEntry;
import renleria.live.entry.GiftInfoEntry;
import renleria.live.entry.LiveAdminEntry;
import renleria.live.entry.LiveDataEntry;
import renleria.live.entry.LiveDynamicEntry;
import renleria.live.entry.LiveHeartEntry;
import renleria.live.entry.LiveHistoryEntry;
import renleria.live.entry.LiveMatchContentEntry;
import renleria.live.entry.LiveMonitorEntry;
import renleria.live.entry.LiveReviewEntry;
import renleria.live.entry.LiveRoomCountEntry;
import renleria.live.entry.LiveRoomEntry;
import renleria.live.entry.LiveRoomListEntry;
import renleria.live.entry.LiveRoomStreamInfoEntry;
import renleria.live.entry.LiveSettingEntry;
import renleria.live.entry.LiveStreamInfoEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.RoomInfoEntry;
import renleria.live.entry.SaveLivePlanEntry;
import renleria.live.entry.ScdStudioInfoEntry;
import renleria.live.entry.StarLiveEntry;
import renleria.live.entry.UserStatusEntry;

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Any new
 * method needs exactly one HTTP-method annotation and an annotation on every parameter, or
 * Retrofit rejects it when the method is first parsed.
 */
public interface ILiveService {

    /**
     * This call is a GET whose only parameter is a primitive int, so liveContentId is sent on
     * every request. The reply is the raw RestCodeResponse, so callers get the envelope without a
     * typed payload.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/replaceOtherLive")
    Observable<RestCodeResponse> replaceOtherLive(@Query("liveContentId") int liveContentId);

    /**
     * The RequestBody is written as-is with its own media type and does not pass through a
     * converter. The caller must therefore serialize the room fields before calling this method.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/save")
    Observable<RestCodeResponse<CreateRoomEntry>> createLiveRoom(@Body RequestBody body);

    //liveStudio/listByCondition
    @POST("https://api.sportsapp.example/appapi/liveStudio/listByCondition")
    Observable<RestCodeResponse<RecordsBean<LiveRoomEntry>>> getLiveRoom(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Body RequestBody body);

    /**
     * This call uses the same liveStudioId query as getLiveRoomStreamInfo, but it reads a
     * different path and parses LiveStreamInfoEntry instead of LiveRoomStreamInfoEntry, so the two
     * calls cannot stand in for each other.
     */
    @GET("https://api.sportsapp.example/external-service/woaoLive/getLiveStreamInfo4LiveStudio")
    Observable<RestCodeResponse<LiveStreamInfoEntry>> getLiveStudioStreamInfo(@Query("liveStudioId") int liveStudioId);

    @GET("https://api.sportsapp.example/external-service/woaoLive/getPushStream4LiveStudio")
    Observable<RestCodeResponse<LiveRoomStreamInfoEntry>> getLiveRoomStreamInfo(@Query("liveStudioId") int liveStudioId);


    //appapi/liveStudio/getDetail
    @GET("https://api.sportsapp.example/appapi/liveStudio/getDetail")
    Observable<RestCodeResponse<LiveRoomEntry>> getRoomDetail(@Query("id")int studioId);

    //appapi/liveStudio/addMonitor
    @POST("https://api.sportsapp.example/appapi/liveStudio/addMonitor")
    Observable<RestCodeResponse> addMonitor(@Body RequestBody params);

    /**
     * This paged query puts the page and size in the URL and the filter in the body. For example,
     * currentPage 2 and pageSize 20 are appended as currentPage=2&pageSize=20, and the result is
     * wrapped in RecordsBean.
     */
    @POST("https://api.sportsapp.example/statistics-service/liveStudio/pageByLeagueId")
    Observable<RestCodeResponse<RecordsBean<LiveRoomListEntry>>> getLiveRoomList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Body RequestBody body);

    @POST("https://api.sportsapp.example/statistics-service/liveStudio/getLiveStudioCountByLeague")
    Observable<RestCodeResponse<LiveRoomCountEntry>> getLiveRoomCount(@Query("league") long leagueId);


    /**
     * This uses the same paging shape as getLiveRoom: both numbers are primitives and always
     * appear in the query string, while the body holds the filter.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/getLivePlans")
    Observable<RestCodeResponse<RecordsBean<LiveHistoryEntry>>> getLiveHistory(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Body RequestBody body);

    //分页返回recordBean

    @GET("https://api.sportsapp.example/appapi/liveStudio/getLivePlanDetail")
    Observable<RestCodeResponse<LiveReviewEntry>> getLivePlanDetail(@Query("livePlanId") int livePlanId,@Query("scheduleId") String id);

    /**
     * Reads the settings that updateLiveSetting writes. Both methods post a caller-built body to
     * the same settings service.
     */
    @POST("https://api.sportsapp.example/competition-service/dataSetting/getSetting")
    Observable<RestCodeResponse<LiveSettingEntry>> getLiveSetting(@Body RequestBody body);


    /**
     * In this multipart call, each map entry becomes one part named by its key and carrying the
     * value's own content type. A null value in the map makes Retrofit throw instead of skipping
     * that part. The reply is parsed as EditRoomTitleResponse, not as the RestCodeResponse
     * envelope.
     */
    @Multipart
    @POST("https://www.zhibo.tv/app/roomThird/updateRoomInfo")
    Observable<EditRoomTitleResponse> updateRoomInfo(@PartMap Map<String, RequestBody> params);

    //appapi/liveStudio/removeMonitor
    @POST("https://api.sportsapp.example/appapi/liveStudio/removeMonitor")
    Observable<RestCodeResponse> removeLiveMonitor(@Body RequestBody params);

    //appapi/liveStudio/zhibotv/getRoomInfo
    @POST("https://api.sportsapp.example/appapi/liveStudio/zhibotv/getRoomInfo")
    Observable<RestCodeResponse<RoomInfoEntry>> getRoomInfo(@Body RequestBody params);

    //appapi/liveStudio/remove
    @POST("https://api.sportsapp.example/appapi/liveStudio/remove")
    Observable<RestCodeResponse> removeRoom(@Body RequestBody params);

    @POST("https://www.zhibo.tv/app/roomThird/notify")
    @FormUrlEncoded
    Observable<NotifyLiveResponse<String>> startNotifyLive(@Field("token") String token,
                                                              @Field("act") String act,
                                                              @Field("serverType") String serverType,
                                                              @Field("orientation") String orientation,
                                                              @Field("live_equipment") String live_equipment,
                                                              @Field("liveId") String liveId);


    /**
     * version is a primitive int and is always sent. The gift list comes back whole, with no
     * paging.
     */
    @GET("https://api.sportsapp.example/appapi/scheduleSupport/getSupportGifts")
    Observable<RestCodeResponse<List<GiftInfoEntry>>> getGiftListInfo(@Query("version") int version);

    /**
     * The reply payload is parsed as StarLiveEntry, unlike endLive, whose reply is declared
     * untyped.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/startLive")
    Observable<RestCodeResponse<StarLiveEntry>> startLive(@Body RequestBody params);

    /**
     * Both content IDs are Strings placed in the query. If either one is null, Retrofit omits it,
     * and the server receives only the other.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/switchContent")
    Observable<RestCodeResponse<RoomInfoEntry>> exchangeMatch(@Query("oldContentId") String oldContentId, @Query("newContentId") String newContentId);

    /**
     * This is the same request as startNotifyLive, except that the reply's data is parsed as
     * NotifyLiveDescResponse instead of String. The caller must pick the method whose reply type
     * matches what the server returns for the act it sends.
     */
    @POST("https://www.zhibo.tv/app/roomThird/notify")
    @FormUrlEncoded
    Observable<NotifyLiveResponse<NotifyLiveDescResponse>> stopNotifyLive(@Field("token") String token,
                                                                       @Field("act") String act,
                                                                       @Field("serverType") String serverType,
                                                                       @Field("orientation") String orientation,
                                                                       @Field("live_equipment") String live_equipment,
                                                                       @Field("liveId") String liveId);


    /**
     * studio and type are both primitive ints, so every request carries both. The list comes back
     * unpaged.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getAllRestrictUsers")
    Observable<RestCodeResponse<List<DisableMsgEntry>>> getDisableList(@Query("studio") int studioId, @Query("type") int type);

    /**
     * Only sourceId is sent. The payload is a bare String inside the envelope.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/zhibotv/getServerType")
    Observable<RestCodeResponse<String>> getServerType(@Query("sourceId")String sourceId);

    //appapi/schedulelive/updateModifyTime
    @GET("https://api.sportsapp.example/appapi/schedulelive/updateModifyTime")
    Observable<RestCodeResponse<LiveHeartEntry>> sendHeartBeat(@Query("liveId") String live_id);

    //liveStudio/liveLater
    @GET("https://api.sportsapp.example/appapi/liveStudio/liveLater")
    Observable<RestCodeResponse> liveLater(@Query("liveContentId") String liveId);


    /**
     * userId and studioId are Strings, and Retrofit omits either one from the query when it is
     * null rather than sending an empty value.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getUserStatus")
    Observable<RestCodeResponse<UserStatusEntry>> getUserStatus(@Query("userId") String userId, @Query("studioId") String Id);

    //liveStudio/userRestrict
    @POST("https://api.sportsapp.example/appapi/liveStudio/userRestrict")
    Observable<RestCodeResponse> disableUser(@Body RequestBody params);

    //liveStudio/creatorTransfer
    @POST("https://api.sportsapp.example/appapi/liveStudio/creatorTransfer")
    Observable<RestCodeResponse> creatorTransfer(@Body RequestBody params);

    //liveroom userreleaseRestrict
    @POST("https://api.sportsapp.example/appapi/liveStudio/releaseUserRestrict")
    Observable<RestCodeResponse> ableUser(@Body RequestBody params);

    /**
     * The end-of-live reply is declared untyped. endLiveContent, by contrast, ends a single
     * content item identified by its ID.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/endLive")
    Observable<RestCodeResponse> endLive(@Body RequestBody params);

    /**
     * This is another POST with no body: the String content ID and the int endType both travel in
     * the query string.
     */
    @POST("https://api.sportsapp.example/statistics-service/liveStudio/endContent")
    Observable<RestCodeResponse> endLiveContent(@Query("liveContentId") String liveContentId, @Query("endType") int endType);

    /**
     * Returns the whole monitor list in one reply, with no paging parameters.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/getAllMonitor")
    Observable<RestCodeResponse<List<LiveMonitorEntry>>> getLiveMonitor(@Body RequestBody params);

    /**
     * The paging mirrors getLiveRoom. The Java parameter is named page here, but it is still sent
     * under the query name currentPage.
     */
    @POST("https://api.sportsapp.example/appapi/league/getAllHavePhoneAdmins")
    Observable<RestCodeResponse<RecordsBean<LiveAdminEntry>>> getAdminList(@Query("currentPage") int page,@Query("pageSize") int pageSize, @Body RequestBody body);



    /**
     * The payload is a list of SaveLivePlanEntry rather than a single entry.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/saveLivePlan")
    Observable<RestCodeResponse<List<SaveLivePlanEntry>>> saveLivePlan(@Body RequestBody params);

    /**
     * getAdvert and clickAdvert both take caller-built bodies, but only the fetch returns a typed
     * list.
     */
    @POST("https://api.sportsapp.example/appapi/advertisement/getAdvs")
    Observable<RestCodeResponse<List<AdvertEntry>>> getAdvert(@Body RequestBody params);
    //appapi/advertisement/addClick
    @POST("https://api.sportsapp.example/appapi/advertisement/addClick")
    Observable<RestCodeResponse> clickAdvert(@Body RequestBody params);

    /**
     * The int is sent under the query name studio, the same name that getDisableList and
     * getLiveHotNews use.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getLiveData")
    Observable<RestCodeResponse<LiveDataEntry>> getLiveData(@Query("studio")int studio);

    /**
     * The query values have mixed types. The long userId is always written as a decimal number,
     * while the two String IDs are dropped when null. The call returns LiveHeartEntry, the same
     * type as sendHeartBeat, which uses a different path and sends only liveId.
     */
    @GET("https://api.sportsapp.example/statistics-service/liveStudio/heartbeat")
    Observable<RestCodeResponse<LiveHeartEntry>> liveHeartbeat(@Query("liveStudioId") String studioId, @Query("userId")long userId, @Query("liveContentId")String contentId);


    /**
     * This call is paged like getLiveRoom. The three parameters are all required by the signature,
     * and the body carries whatever filter the caller builds.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/getSchedules2AddLiveContent")
    Observable<RestCodeResponse<RecordsBean<LiveMatchContentEntry>>> getMatchList(@Query("currentPage")int page, @Query("pageSize")int pageSize, @Body RequestBody params);

    /**
     * lastId is marked nullable. Passing null leaves lastLiveRecordId out of the query entirely,
     * so studio 7 with null produces only studio=7, while a non-null value adds lastLiveRecordId
     * next to it.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getLiveHotNews")
    Observable<RestCodeResponse<LiveDynamicEntry>> getLiveHotNews(@Query("studio") int studio, @Nullable @Query("lastLiveRecordId")String lastId);
    //match-service/match/listAllSubMatch
    @POST("https://api.sportsapp.example/match-service/match/listAllSubMatch")
    Observable<RestCodeResponse<List<MatchListEntry>>> getTeamMatch(@Body RequestBody params);
    //schedule-service/liveReportBarrage/addLiveReportBarrage
    @POST("https://api.sportsapp.example/schedule-service/liveReportBarrage/addLiveReportBarrage")
    Observable<RestCodeResponse> reportBarrage(@Body RequestBody params);

    /**
     * The feedback body is caller-built, and the reply is the untyped envelope.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/submitFeedback")
    Observable<RestCodeResponse> feedbackRoom(@Body RequestBody params);

    /**
     * The int leagueId is always sent. The reply is untyped, so callers get the envelope but no
     * typed payload.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/checkAuthority2CreateStudio")
    Observable<RestCodeResponse> checkAuth(@Query("leagueId")int leagueId);
    //更新比赛数据
    @POST("https://api.sportsapp.example/match-service/match/updateData")
    Observable<RestCodeResponse> updateData(@Body RequestBody params);

    //liveStudioRecord/deleteLastRecord
    @POST("https://api.sportsapp.example/schedule-service/liveStudioRecord/deleteLastRecord")
    Observable<RestCodeResponse> markDelete(@Query("liveStudioId") int liveStudioId);

    //liveStudioRecord/upload
    @POST("https://api.sportsapp.example/schedule-service/liveStudioRecord/upload")
    Observable<RestCodeResponse> markUpload(@Body RequestBody params);

    /**
     * This call uses the RESTResponse envelope instead of RestCodeResponse. Its List<LiveRecord>
     * body, unlike a RequestBody, goes through the configured converter. The token travels as a
     * query parameter, so it appears in the request URL.
     */
    @POST("https://api.sportsapp.example/webapi/upload/schedule/complete.json")
    Observable<RESTResponse<String>> uploadScheduleComplete(@Query("token")String authCode, @Query("scheduleId") long scheduleId, @Body List<LiveRecord> params);

    /**
     * The start call takes a caller-built body, while stopLiveUnBasket takes only a liveStudioId
     * query.
     */
    @POST("https://api.sportsapp.example/statistics-service/liveStudio/startLive4NoBasket")
    Observable<RestCodeResponse> startLiveUnBasket(@Body RequestBody body);

    /**
     * This is a POST with no body, keyed by the int liveStudioId in the query, so Retrofit sends
     * an empty body.
     */
    @POST("https://api.sportsapp.example/statistics-service/liveStudio/stopLive4NoBasket")
    Observable<RestCodeResponse> stopLiveUnBasket(@Query("liveStudioId") int liveStudioId);

    /**
     * Writes the settings that getLiveSetting reads; both calls post to the same settings service.
     */
    @POST("https://api.sportsapp.example/competition-service/dataSetting/edit")
    Observable<RestCodeResponse> updateLiveSetting(@Body RequestBody body);

    /**
     * This shares its URL with getScdStudioInfoNoBasket but leaves out the sportType query.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getScheduleStudioInfo")
    Observable<RestCodeResponse<ScdStudioInfoEntry>> getScdStudioInfo(@Query("scheduleId") long scheduleId);

    /**
     * This adds the int sportType query to the same endpoint as getScdStudioInfo, so scheduleId
     * and sportType are both sent on every request.
     */
    @GET("https://api.sportsapp.example/appapi/liveStudio/getScheduleStudioInfo")
    Observable<RestCodeResponse<ScdStudioInfoEntry>> getScdStudioInfoNoBasket(@Query("scheduleId") long scheduleId,@Query("sportType") int sportType);

    /**
     * The message-switch change is posted as a caller-built body, and the reply is the untyped
     * envelope.
     */
    @POST("https://api.sportsapp.example/appapi/liveStudio/updateLiveStudioMessageSwitch")
    Observable<RestCodeResponse> allSwitchSpeak(@Body RequestBody body);


    @POST("https://api.sportsapp.example/schedule-service/liveCamera/stopLastLive")
    Observable<RestCodeResponse> stopLastLive(@Body RequestBody body);


    /**
     * Takes no parameters. The payload is a boxed Integer, so assigning it to an int unboxes it
     * and throws a NullPointerException if it is null.
     */
    @GET("https://api.sportsapp.example/schedule-service/schedulelive/getMaxLiveBitrate")
    Observable<RestCodeResponse<Integer>> getMaxBitrate();

    //     schedule-service/liveCamera/save
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/save")
    Observable<RestCodeResponse> addDevice(@Body RequestBody body);


    /**
     * A GET keyed only by the long leagueId, returning the whole device list unpaged.
     */
    @GET("https://api.sportsapp.example/schedule-service/liveCamera/v2/listByQuery")
    Observable<RestCodeResponse<List<CameraDeviceEntry>>> getCameraDeviceList(@Query("leagueId") long leagueId);

    /**
     * The parameter order differs from the other paged calls: the body comes first, then page and
     * pageSize. Retrofit binds parameters by annotation, so the order matters only to Java
     * callers.
     */
    @POST("https://api.sportsapp.example/subject-service/aiCamera/pageByQuery")
    Observable<RestCodeResponse<RecordsBean<CameraDeviceVersionEntry>>> getDeviceHasNewVersion(@Body RequestBody body, @Query("currentPage") int page,@Query("pageSize") int pageSize);

    //schedule-service/liveCamera/getDeviceInfo
    @GET("https://api.sportsapp.example/schedule-service/liveCamera/getDeviceInfo")
    Observable<RestCodeResponse<CameraDeviceEntry>> getRYDeviceInfo(@Query("serialNumber") String serialNumber);

    //external-service/woaoLive/getPreLiveStreamInfo
    @GET("https://api.sportsapp.example/external-service/woaoLive/getPreLiveStreamInfo")
    Observable<RestCodeResponse<LiveStreamInfoEntry>> getRYStreamInfo(@Query("scheduleId") long scheduleId);


    //schedule-service/liveCamera/checkDeviceInUse
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/checkDeviceInUse")
    Observable<RestCodeResponse> checkDeviceUse(@Body RequestBody body);

    //schedule-service/liveCamera/cmd
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/cmd")
    Observable<RestCodeResponse<BaseSocketResponse>> ryDeviceCmd(@Body RequestBody body);

    /**
     * Pairs with stopDevicePushRY. Both post caller-built bodies and return untyped envelopes.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/startPushForRy")
    Observable<RestCodeResponse> startDevicePushRY(@Body RequestBody body);

    /**
     * The v2 start call returns an untyped envelope, while its counterpart stopPreLive returns a
     * Boolean payload.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/v2/startPreLive")
    Observable<RestCodeResponse> startPreLive(@Body RequestBody body);

    //schedule-service/liveCamera/ota
    @GET("https://api.sportsapp.example/schedule-service/liveCamera/ota")
    Observable<RestCodeResponse<RyOtaEntry>> ryOTA();

    /**
     * Both the long scheduleId and the int sportType are primitives and are always sent.
     */
    @GET("https://api.sportsapp.example/schedule-service/liveCameraRecord/livingDevice")
    Observable<RestCodeResponse<CameraDeviceEntry>> getLivingCameraDevice(@Query("scheduleId") long scheduleId,@Query("sportType") int sportType);

    /**
     * Keyed only by scheduleId. The payload is parsed as CameraDeviceGameSideEntry.
     */
    @GET("https://api.sportsapp.example/schedule-service/liveCameraRecord/getScheduleGameSide")
    Observable<RestCodeResponse<CameraDeviceGameSideEntry>> getScheduleGameSide(@Query("scheduleId") long scheduleId);

    /**
     * The stop counterpart of startDevicePushRY, with the same body-only shape.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/stopPushForRy")
    Observable<RestCodeResponse> stopDevicePushRY(@Body RequestBody body);

    /**
     * All three query values are primitives and always sent. getLiveRoomCount returns the same
     * LiveRoomCountEntry type but filters by league instead.
     */
    @GET("https://api.sportsapp.example/statistics-service/liveStudio/getLiveStudioCount")
    Observable<RestCodeResponse<LiveRoomCountEntry>> getStudioCount(@Query("competitionId") long competitionId,@Query("compSeasonId") long compSeasonId,@Query("projectType") int projectType);

    /**
     * 获取设备推流信息
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/v2/getPreLiveAddress")
    Observable<RestCodeResponse<DeviceStreamInfoEntry>> getPreUrl(@Body RequestBody body);

    /**
     * 获取推流信息
     */
    @GET("https://api.sportsapp.example/external-service/woaoLive/getLiveStreamInfo")
    Observable<RestCodeResponse<LiveStreamInfoEntry>> getStreamInfo(@Query("sourceId") String sourceId, @Query("sourceType") int sourceType);

    /**
     * This uses the same URL as getStreamInfo and adds sportType. sourceType and sportType are
     * ints and always appear, while a null sourceId is dropped.
     */
    @GET("https://api.sportsapp.example/external-service/woaoLive/getLiveStreamInfo")
    Observable<RestCodeResponse<LiveStreamInfoEntry>> getStreamInfoByBasket(@Query("sourceId") String sourceId, @Query("sourceType") int sourceType,@Query("sportType") int sportType);

    /**
     * The payload is a boxed Boolean, so using it directly in a condition unboxes it and throws a
     * NullPointerException if it is null.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/v2/startPush")
    Observable<RestCodeResponse<Boolean>> startDevicePush(@Body RequestBody body);

    /**
     * Unlike startDevicePush, the stop call's reply is declared untyped.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/stopPush")
    Observable<RestCodeResponse> stopDevicePush(@Body RequestBody body);

    /**
     * This returns a boxed Boolean like startDevicePush, so the same null check applies before
     * unboxing.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCamera/v2/stopPreLive")
    Observable<RestCodeResponse<Boolean>> stopPreLive(@Body RequestBody body);

    /**
     * Takes no parameters. The payload is parsed as TXLicenseEntry.
     */
    @GET("https://api.sportsapp.example/external-service/tencentlive/getLiveSDKLicense")
    Observable<RestCodeResponse<TXLicenseEntry>> getTXLicense();

    /**
     * 获取设备赛事时间切片
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCameraTimePatch/getOneByQuery")
    Observable<RestCodeResponse<TimePatchEntry>> getDeviceTimePatchInfo(@Body RequestBody body);

    /**
     * Saves the record that getDeviceTimePatchInfo fetches. Both calls post caller-built bodies.
     */
    @POST("https://api.sportsapp.example/schedule-service/liveCameraTimePatch/save")
    Observable<RestCodeResponse> updateDeviceTimePatchInfo(@Body RequestBody body);

    /**
     * Returns the whole watermark list unpaged, filtered by the caller-built body.
     */
    @POST("https://api.sportsapp.example/competition-service/compSeasonWatermark/listScheduleWatermark")
    Observable<RestCodeResponse<List<CustomWatermarkEntry>>> getCustomWatermark(@Body RequestBody body);

    /**
     * 获取设备预览截图
     */
    @POST("https://api.sportsapp.example/external-service/liveCamera/getDevicePicture")
    Observable<RestCodeResponse<DevicePreparePictureEntry>> getDevicePreparePicture(@Query("serialNumber") String serialNumber, @Query("type") String type);

}
