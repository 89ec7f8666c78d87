/*
 * Declares the HTTP endpoints the app uses for leagues, seasons, competitions, subjects,
 * schedules, honors, media, VIP settings and privileged users, as a Retrofit interface whose
 * annotations fully describe each request. Every method names an absolute URL, so Retrofit ignores
 * the base URL the instance was built with and sends each call to the host written in its
 * annotation. Each method returns an RxJava 1 Observable, so no request is sent until something
 * subscribes, and subscribing twice sends the request twice. Credentials travel per call rather
 * than through shared state: as a token query or form field, a code form field, or a request
 * header. The interface itself holds no state.
 */
package net.renleria.network.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.admin.model.LeagueLabelEntry;
import net.renleria.assistant.event.CompDetailEntry;
import net.renleria.assistant.event.CompGetKeywordEntry;
import net.renleria.assistant.event.CompListEntry;
import net.renleria.assistant.event.CreateScheduleParam;
import net.renleria.assistant.event.DeviceTimeEntry;
import net.renleria.assistant.event.LeagueApplyStatusEntry;
import net.renleria.assistant.event.MemberOrderDetailEntry;
import net.renleria.assistant.event.PcdEntry;
import net.renleria.assistant.event.StatisticsConfigEntry;
import net.renleria.assistant.event.SubjectInfo;
import net.renleria.assistant.event.WAMemberInfo;
import net.renleria.db.SeasonTeamRank;
import net.renleria.live.db.LeaguePrice;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.model.FreePersonEntry;
import net.renleria.live.model.LeagueAdmin;
import net.renleria.live.model.ResponseData;
import net.renleria.model.CompInfoEntry;
import net.renleria.model.CreateLeagueEntry;
import net.renleria.model.CustomMessageEntry;
import net.renleria.model.FindCdContent;
import net.renleria.model.LeagueInfoModel;
import net.renleria.model.PageEntry;
import net.renleria.model.PrizeShowModel;
import net.renleria.model.PublicNoticeEntry;
import net.renleria.model.TencentCosSecretEntry;
import net.renleria.model.WidgetItemEntry;
import net.renleria.model.WorktableTitleEntry;
import net.renleria.mvp.userInfo.league.UserLeague;
import net.renleria.network.pojo.LeagueAlbumData;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.TeamInfo;
import net.renleria.network.pojo.User;
import net.renleria.network.pojo.WorkersBySeason;
import net.renleria.network.pojo.WorkersBySeasonRes;
import net.renleria.network.pojo.legacy.LeagueEntryNew;
import net.renleria.network.pojo.legacy.UpdateLeagueEntry;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.LegacyMsgResp;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.ResultStatusResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.pojo.BodyResponse;
import net.renleria.pojo.HomeSearch;
import net.renleria.pojo.ListAllSubjects;
import net.renleria.pojo.OrderDetailsRes;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.SetVipConfig;
import net.renleria.pojo.ShareInvitationMemberInfo;
import net.renleria.pojo.UploadLeague;
import net.renleria.pojo.VipConfig;
import net.renleria.pojo.VipPrice;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import renleria.live.entry.LeagueBasicInfo;
import renleria.live.entry.NonCompLiveInfoEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.IdParam;

/**
 * The wrapper type depends on the endpoint family: many webapi paths answer with RESTResponse, the
 * official form paths with StatusResponse, ResponseData, JsonParsingResponse or LegacyMsgResp, and
 * the service and most appapi paths with RestCodeResponse, so each caller unwraps by the type its
 * method declares. Two classes named RestCodeResponse appear: the imported pojo one and, for
 * currentSeason and getLabelTree, the one in the response package written out in full.
 */
public interface ILeagueService {

    @GET("https://api.league-app.example/webapi/app/league/user.json")
    Observable<RESTResponse<List<UserLeague>>> getUserLeague(@Query("userId") String userId, @Query("offset") int page, @NonNull @Query("keyword") String keyword, @Query("count") int count);

    /**
     * The league id goes out as the leagueId query value; the Java parameter name longId has no
     * effect on the request.
     */
    @GET("https://api.league-app.example/webapi/app/league/get.json")
    Observable<RESTResponse<LeagueInfo>> leagueInfo(@Query("leagueId") long longId);

    /**
     * Retrofit leaves out a query parameter whose value is null. For example, null type and
     * provinceId with page 0 and count 10 send only offset=0 and count=10.
     */
    @GET("https://api.league-app.example/webapi/app/league/gets.json")
    Observable<RESTResponse<List<LeagueInfo>>> getLeagues(@Query("type") @Nullable String type, @Query("provinceId") @Nullable String provinceId, @Query("offset") int page, @Query("count") int count);

    /**
     * The token here rides in the query string, unlike the form-field or header tokens used by
     * other methods, so it becomes part of the request URL.
     */
    @GET("https://api.league-app.example/webapi/app/league/get/seasonteam.json")
    Observable<RESTResponse<List<SeasonTeam>>> apiGetSeasonTeam(@Query("seasonId") long seasonId, @Query("token") String token);

    /**
     * Returns User records for a season. seasonWorkersNew further down reaches season workers
     * through a POST body with paging in the query.
     */
    @GET("https://api.league-app.example/webapi/worker/season/list.json")
    Observable<RESTResponse<List<User>>> seasonWorkers(@Query("seasonId") long seasonId, @Query("offset") int offset, @Query("count") int count);

    /**
     * The three fields are sent as a URL-encoded form body, so the token stays out of the URL.
     * leagueId is a String here although several other league calls take a long.
     */
    @POST("https://api.league-app.example/webapi/app/prize/add.json")
    @FormUrlEncoded
    Observable<RESTResponse<Nothing>> setAwards(@Field("prizeName") String prizeName, @Field("leagueId") String leagueId, @Field("token") String token);

    /**
     * Only prizeWinnerId and the token are sent; no league id accompanies the delete.
     */
    @POST("https://api.league-app.example/webapi/app/prize/delete.json")
    @FormUrlEncoded
    Observable<RESTResponse<Nothing>> deleteHonor(@Field("prizeWinnerId") String prizeWinnerId, @Field("token") String token);

    /**
     * Takes no arguments, so every call produces the identical request.
     */
    @GET("https://api.league-app.example/webapi/special/list/category.json")
    Observable<RESTResponse<List<LeagueAlbumData>>> getLeagueAlum();

    @GET("https://api.league-app.example/webapi/app/league/get/sportcenter.json")
    Observable<RESTResponse<List<SportsCenter>>> getLeagueSportCenter(@Query("leagueId") long leagueId);

    /**
     * Paging is sent as form fields in a POST, while the similar list calls above send paging as
     * query parameters. The page argument is written into the offset field unchanged.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/app/league/contents/list.json")
    Observable<RESTResponse<List<News>>> getLeagueNews(@Field("leagueId") long leagueId, @Field("offset") int page, @Field("count") int count);

    @GET("https://api.league-app.example/webapi/app/league/get/stage.json")
    Observable<RESTResponse<List<Stage>>> getStage(@Query("seasonId") long seasonId);

    /**
     * A RequestBody argument is sent as given, with its own content type, bypassing Retrofit's
     * converters, so the caller builds and encodes the payload. The result uses the raw
     * RestCodeResponse type, so any payload it carries has no declared type.
     */
    @POST("https://api.league-app.example/appapi/league/updateKeyword")
    Observable<RestCodeResponse> addKeyword(@Body RequestBody param);

    /**
     * index and length are boxed Integers, so passing null leaves that parameter out of the URL
     * instead of sending 0.
     */
    @GET("https://api.league-app.example/webapi/app/league/getsByLeagueName.json")
    Observable<RESTResponse<List<LeagueInfo>>> getLeagueByName(@Query("leagueName") String leagueName, @Query("pageIndex") Integer index, @Query("length") Integer length);

    /**
     * Retrofit URL-encodes query values, so spaces and non-ASCII characters in the name are
     * escaped before sending.
     */
    @GET("https://api.league-app.example/appapi/league/checkLeagueName")
    Observable<RestCodeResponse> checkLeagueName(@Query("name") String name);

    /**
     * This is one of two getLeagueInfo overloads. Java selects this GET for a single long id and
     * selects the form POST below for two Strings; they use different paths and return different
     * wrappers.
     */
    @GET("https://api.league-app.example/competition-service/league/getForAssistant")
    Observable<RestCodeResponse<LeagueInfoModel>> getLeagueInfo(@Query("id") long leagueId);

    /**
     * This form POST overload takes the league id as a String plus a code field, which several
     * official paths below also send, and returns an untyped StatusResponse.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league")
    Observable<StatusResponse> getLeagueInfo(@Field("leagueId") String leagueId, @Field("code") String code);

    @POST("https://api.league-app.example/competition-service/league/updateForAssistant")
    Observable<RestCodeResponse> updateLeagueBasicInfo(@Body RequestBody param);

    /**
     * parentId is an int, unlike the long ids used by most other calls; the result is the list of
     * entries under that parent.
     */
    @GET("https://api.league-app.example/common-service/areaCode/getChileNode")
    Observable<RestCodeResponse<List<PcdEntry>>> queryPcd(@Query("parentId") int parentId);

    /**
     * Unlike most RequestBody posts here, the result is typed, carrying a CreateLeagueEntry.
     */
    @POST("https://api.league-app.example/appapi/league/addForApp")
    Observable<RestCodeResponse<CreateLeagueEntry>> createLeague(@Body RequestBody param);

    /**
     * Mixes query parameters with a body: token and paging stay in the URL, while the BodyResponse
     * object is serialized by the converter registered on the Retrofit instance.
     */
    @POST("https://api.league-app.example/appapi/league/getUserManageLeagues")
    Observable<RestCodeResponse<HomeSearch>> fetchUserManageLeague(@Query("token") String token, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Body BodyResponse param);

    /**
     * Both ids are primitive longs, so both are always sent and neither can be omitted.
     */
    @GET("https://api.league-app.example/competition-service/leagueApplyTeam/leaguePendingTeamCount")
    Observable<RestCodeResponse<Integer>> getLeaguePendingTeamCount(@Query("leagueId") long leagueId, @Query("seasonId") long seasonId);

    /**
     * Despite the yes-or-no style name, the payload is declared as an Integer.
     */
    @POST("https://api.league-app.example/operation-service/woaoAdd/getAdvRes")
    Observable<RestCodeResponse<Integer>> isLeagueOpenAdv(@Body RequestBody param);

    /**
     * Reads keywords back as plain strings. addKeyword and updateLeagueKeyword write through
     * different paths, each with a caller-built body.
     */
    @POST("https://api.league-app.example/appapi/league/listKeywords")
    Observable<RestCodeResponse<List<String>>> getKeyword(@Body RequestBody param);

    @POST("https://api.league-app.example/competition-service/leagueCompLabelRelation/addForLeague")
    Observable<RestCodeResponse> updateLeagueKeyword(@Body RequestBody param);

    /**
     * subjectId is sent under the query key id.
     */
    @GET("https://api.league-app.example/subject-service/subject/getInfoForAPP")
    Observable<RestCodeResponse<SubjectInfo>> getSubjectInfo(@Query("id") String subjectId);

    /**
     * Paging travels in the query string while the filter travels as a converted BodyResponse
     * body.
     */
    @POST("https://api.league-app.example/subject-service/subject/listAllSubjectsByUserId")
    Observable<RestCodeResponse<ListAllSubjects>> getListAllSubjects(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Body BodyResponse bodyResponse);

    /**
     * This is one of two bindSubject overloads. The other, further down, posts a raw RequestBody
     * to a different path and returns a Boolean instead of a String.
     */
    @POST("https://api.league-app.example/appapi/league/bindSubject")
    Observable<RestCodeResponse<String>> bindSubject(@Query("token") String token, @Body BodyResponse bodyResponse);

    /**
     * leagueId is a String here, though many other calls take it as a long.
     */
    @GET("https://api.league-app.example/appapi/league/getLeagueSubjectInfo")
    Observable<RestCodeResponse<ListAllSubjects.RecordsBean>> getLeagueSubjectInfo(@Query("token") String token, @Query("leagueId") String leagueId);

    @GET("https://api.league-app.example/appapi/league/getByLeagueId")
    Observable<RestCodeResponse<ShareInvitationMemberInfo>> getShareInvitationMemberInfo(@Query("leagueId") String leagueId);

    @GET("https://api.league-app.example/competition-service/userFeedbackContent/leagueUnReadMsgCount")
    Observable<RestCodeResponse<Integer>> getLeagueFeedbackCount(@Query("leagueId") long leagueId);

    /**
     * A POST with no parameters and no body. Retrofit sends an empty request body for it.
     */
    @POST("https://api.league-app.example/appapi/common/code/leagueCreateSelect")
    Observable<RestCodeResponse> getSelectableData();

    /**
     * 查询赛事信息
     *
     * @param longId
     * @return
     */
    @GET("https://api.league-app.example/competition-service/compSeason/getCurrentOrRecentSeason")
    Observable<RestCodeResponse<IdParam>> getCompInfo(@Query("competitionId") long longId);

    /**
     * 查询赛事详情
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/competition-service/competition/getForAssistant")
    Observable<RestCodeResponse<CompDetailEntry>> getCompDetail(@Body RequestBody param);

    /**
     * 获取赛事信息接口
     *
     * @param compId
     * @param compSeasonId
     * @return
     */
    @GET("https://api.league-app.example/competition-service/competition/getCompetitionHomePageCompInfo")
    Observable<RestCodeResponse<CompInfoEntry>> getCompSeasonInfo(@Query("compId") long compId, @Query("compSeasonId") long compSeasonId);

    /**
     * 获取直播视频和录像
     *
     * @param liveId
     * @return
     */
    @GET("https://api.league-app.example/statistics-service/liveStudio/getNonScheduleLivePlayback")
    Observable<RestCodeResponse<List<String>>> getNonCompPlayback(@Query("liveId") String liveId);

    /**
     * 获取赛事关键字列表
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/competition-service/keyWord/listByQuery")
    Observable<RestCodeResponse<List<CompGetKeywordEntry>>> getCompKeyword(@Body RequestBody param);

    /**
     * liveId is an int here but a String in getNonCompPlayback, so callers convert the id to match
     * each method.
     */
    @GET("https://api.league-app.example/statistics-service/liveContent/getInfoByLiveId")
    Observable<RestCodeResponse<NonCompLiveInfoEntry>> getInfoByLiveId(@Query("liveId") int liveId);

    /**
     * 更新赛事关键字
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/competition-service/keyWord/updateCompKeyword")
    Observable<RestCodeResponse> updateCompKeyword(@Body RequestBody param);

    @POST("https://api.league-app.example/operation-service/leagueApplyDispose/getCustomizationMessage")
    Observable<RestCodeResponse<CustomMessageEntry>> isShowAppLogo(@Body RequestBody param);

    @POST("https://api.league-app.example/competition-service/compLeague/queryAssistantLeagueBasicInfo")
    Observable<RestCodeResponse<LeagueBasicInfo>> getLeagueBasicInfo(@Body RequestBody param);

    /**
     * Reads a static JSON file from the static file host rather than the API host, and the result
     * is not wrapped in a response envelope. The time value changes the URL on each call, so a
     * cache keyed by URL cannot return an older copy.
     */
    @GET("https://static.league-cdn.example/wa_scoreboard.json")
    Observable<WidgetItemEntry> getDeviceHref(@Query("time") long time);

    /**
     * Posts a caller-built body. getWorktableOtherProject returns the same entry list type through
     * a GET keyed by competition and season ids.
     */
    @POST("https://api.league-app.example/appapi/assistantIcon/iconListForAndroid")
    Observable<RestCodeResponse<List<WorktableTitleEntry>>> getWorktable(@Body RequestBody param);

    /**
     * subjectId is sent under the query key id, as in getSubjectInfo.
     */
    @GET("https://api.league-app.example/subject-service/subject/getRemainingTimes")
    Observable<RestCodeResponse<DeviceTimeEntry>> getDeviceTime(@Query("id") String subjectId);

    /**
     * Sends the same form fields as the String getLeagueInfo overload, but to a different path,
     * and the result is typed as StatusResponse of LeagueInfoModel.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/info")
    Observable<StatusResponse<LeagueInfoModel>> leagueInfoModel(@Field("leagueId") String leagueId, @Field("code") String code);

    /**
     * sid is sent as a String form field alongside leagueId and code.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/season/end")
    Observable<ResponseData> endSeason(@Field("leagueId") String leagueId, @Field("sid") String sid, @Field("code") String code);

    /**
     * maxLength is a String form field, so the caller formats any numeric limit as text, for
     * example "10".
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/schools")
    Observable<JsonParsingResponse> searchSchool(@Field("key") String searchKey, @Field("maxLength") String newMaxLength);

    /**
     * All nine values are sent as String form fields, so times, counts and state are formatted by
     * the caller. Retrofit omits any field whose value is null.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/leagueEntry/createOrUpdate")
    Observable<StatusResponse> registeLeague(@Field("leagueId") String leagueId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("maxTeamCount") String maxTeamCount, @Field("minTeamPlayerCount") String minTeamPlayerCount, @Field("maxTeamPlayerCount") String maxTeamPlayerCount, @Field("state") String state, @Field("remark") String remark, @Field("code") String code);

    /**
     * searchKey goes in the form body, so the search text is not placed in the URL.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/user/manage")
    Observable<StatusResponse<HomeSearch>> searchTeamOrLeague(@Field("searchKey") String searchKey, @Field("code") String code);

    /**
     * This is a form POST to a webapi price path, and the result is a single LeaguePrice inside
     * RESTResponse.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/price/menu.json")
    Observable<RESTResponse<LeaguePrice>> getLeaguePrices(@Field("leagueId") String leagueId);

    /**
     * This two-argument overload sends no status field. The three-argument overload below adds
     * status on the same path.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/schedule/loadLatest")
    Observable<JsonParsingResponse> getLeagueSchedule(@Field("leagueId") String leagueId, @Field("length") String size);

    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/schedule/loadLatest")
    Observable<JsonParsingResponse> getLeagueSchedule(@Field("leagueId") String leagueId, @Field("length") String size, @Field("status") String status);

    /**
     * This three-argument version posts to the same path with the same fields as the
     * three-argument getLeagueSchedule. The four-argument overload below switches to the
     * loadBottom path and adds time.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/schedule/loadLatest")
    Observable<JsonParsingResponse> getMoreLeagueSchedule(@Field("leagueId") String leagueId, @Field("length") String size, @Field("status") String status);

    /**
     * time is a String, so its format is set by the caller before it is added to the form body.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/schedule/loadBottom")
    Observable<JsonParsingResponse> getMoreLeagueSchedule(@Field("leagueId") String leagueId, @Field("length") String size, @Field("status") String status, @Field("time") String time);

    /**
     * Uses the same gets.json path as getLeagues, but as a form POST with keyword in place of
     * provinceId. A null type or keyword is left out of the body.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/app/league/gets.json")
    Observable<RESTResponse<List<LeagueInfo>>> getPopLeagues(@Field("type") @Nullable String type, @Field("keyword") @Nullable String keyword, @Field("offset") int page, @Field("count") int count);

    /**
     * 检查主题是否可以绑定赛事
     *
     * @param subjectId
     * @return
     */
    @GET("https://api.league-app.example/subject-service/equitySetting/bindLeagueCheck")
    Observable<RestCodeResponse> subjectIsCreateLeague(@Query("subjectId") String subjectId);

    /**
     * 检查赛事是否可以创建赛程
     *
     * @param leagueId
     * @return
     */
    @GET("https://api.league-app.example/subject-service/equitySetting/canLeagueCreateSchedule")
    Observable<RestCodeResponse> leagueIsCreateSchedule(@Query("leagueId") long leagueId);

    /**
     * Both ids are primitive longs, so both are always sent.
     */
    @GET("https://api.league-app.example/operation-service/appPageWidgetItem/assistant/newIconList")
    Observable<RestCodeResponse<List<WorktableTitleEntry>>> getWorktableOtherProject(@Query("competitionId") long competitionId, @Query("compSeasonId") long compSeasonId);

    /**
     * Parameter order in the signature does not matter to Retrofit: token goes into the URL and
     * UpdateLeagueEntry is serialized as the body.
     */
    @POST("https://api.league-app.example/appapi/league/updateLeagueEntry")
    Observable<RestCodeResponse<String>> updateLeagueEntry(@Body UpdateLeagueEntry updateLeagueEntry, @Query("token") String token);

    /**
     * This GET reads a LeagueEntryNew by leagueId and token, while updateLeagueEntry writes an
     * UpdateLeagueEntry to a different path.
     */
    @GET("https://api.league-app.example/appapi/league/getLeagueentry")
    Observable<RestCodeResponse<LeagueEntryNew>> leagueEntry(@Query("leagueId") String leagueId, @Query("token") String token);

    /**
     * Returns a raw RESTResponse, so callers can read its status but get no typed data.
     */
    @POST("https://api.league-app.example/webapi/app/league/update.json")
    Observable<RESTResponse> updateLeagueInfo(@Query("token") String token, @Body UploadLeague uploadLeague);

    /**
     * Sends leagueEntryId together with leagueId and code, so the caller needs both ids.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/leagueEntry/close")
    Observable<StatusResponse> closeLeague(@Field("leagueId") String leagueId, @Field("leagueEntryId") String leagueEntryId, @Field("code") String code);

    /**
     * token, leagueId and teamId travel in the URL, while the TeamInfo object is serialized as the
     * body.
     */
    @POST("https://api.league-app.example/webapi/app/playermessage/teamapplytojoinleague/apply.do.json")
    Observable<RESTResponse> applyLeagueRecruit(@Query("token") String token, @Query("leagueId") long leagueId, @Query("teamId") long teamId, @Body TeamInfo teamInfo);

    /**
     * scheduleId replaces the placeholder in the path. Retrofit URL-encodes the substituted value.
     */
    @GET("https://api.league-app.example/official/m/schedule/get/{scheduleId}")
    Observable<StatusResponse> getSchdeule(@Path("scheduleId") String scheduleId);

    /**
     * Takes the same scheduleId, sent instead as a query parameter on an appapi path, and returns
     * a StatusResponse.
     */
    @GET("https://api.league-app.example/appapi/schedule/live/status")
    Observable<StatusResponse> liveStatus(@Query("scheduleId") String scheduleId);


    /**
     * Only leagueId is sent in the form body.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/rank/stage/against/queryAll/allSeason")
    Observable<StatusResponse> setAgainist(@Field("leagueId") String leagueId);

    /**
     * pwIds and sorts are each sent as a single String field, so the caller joins the ids and
     * their sort values into two strings before calling.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/honor/updatePrizeWinnerSort")
    Observable<StatusResponse<Nothing>> updatePrizeSort(@Field("leagueId") String leagueId,
                                                        @Field("pwIds") String pwIds,
                                                        @Field("sorts") String sorts,
                                                        @Field("code") String code);

    /**
     * All four values are sent as String form fields, the same set topMedia sends apart from its
     * isTop flag.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/media/delete")
    Observable<ResponseData> deleteMedia(@Field("leagueId") String leagueId,
                                         @Field("mediaId") String mediaId,
                                         @Field("mediaType") String mediaType,
                                         @Field("code") String code);

    /**
     * Returns ResultStatusResponse even though the path is under webapi, so this result is
     * unwrapped differently from the RESTResponse calls.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/seasongroup/teamSort.json")
    Observable<ResultStatusResponse<List<SeasonTeamRank>>> getTopItem(@Field("leagueId") String leagueId);

    @Deprecated
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/season/teams")
    Observable<ResponseData> getSeasonTeam(@Field("leagueId") long leagueId,
                                           @Field("sid") long sid,
                                           @Field("code") String code);

    /**
     * Like getTopItem, this returns ResultStatusResponse rather than RESTResponse.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/app/prize/list.json")
    Observable<ResultStatusResponse<List<PrizeShowModel>>> getHonor(@Field("leagueId") String leagueId);

    /**
     * 创建赛程列表
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/schedule-service/schedule/createForAssistant")
    Observable<RestCodeResponse> createSchedule(@Body CreateScheduleParam param);

    /**
     * isTop is a String, so the caller supplies its textual form.
     */
    @POST("https://api.league-app.example/official/m/league/media/top")
    @FormUrlEncoded
    Observable<ResponseData> topMedia(@Field("leagueId") String leagueId,
                                      @Field("mediaId") String mediaId,
                                      @Field("mediaType") String mediaType,
                                      @Field("isTop") String isTop,
                                      @Field("code") String code);

    /**
     * Java selects this bindSubject overload when given a RequestBody. It posts to a different
     * path from the query-based overload and returns a Boolean.
     */
    @POST("https://api.league-app.example/subject-service/subject/bindSubjectForAssistant")
    Observable<RestCodeResponse<Boolean>> bindSubject(@Body RequestBody requestBody);

    @GET("https://api.league-app.example/user-service/sysUserRole/getUserOneSubjectRandom")
    Observable<RestCodeResponse<String>> getUserSubject();

    /**
     * 查询当前赛季
     *
     * @param leagueId
     * @return
     */
    @GET("https://api.league-app.example/competition-service/season/currentSeason")
    Observable<net.renleria.network.response.RestCodeResponse<Season>> currentSeason(@Query("leagueId") Long leagueId);

    /**
     * Creates a season from form fields and returns it typed as Season inside StatusResponse.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/league/season/create")
    Observable<StatusResponse<Season>> addSeason(@Field("seasonName") String seasonName,
                                                 @Field("abbreviation") String abbreviation,
                                                 @Field("leagueId") String leagueId,
                                                 @Field("code") String code);

    /**
     * Sends the whole Season object through the converter as the request body, with the token in
     * the URL.
     */
    @POST("https://api.league-app.example/webapi/season/update.json")
    Observable<RESTResponse> updateSeasonInfo(@Query("token") String token, @Body Season season);

    /**
     * leagueId and seasonId are boxed Longs, so a null value is left out of the form body rather
     * than sent as 0.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/webapi/season/update/status.json")
    Observable<RESTResponse<Nothing>> activeSeason(@Field("token") String token, @Field("leagueId") Long leagueId, @Field("seasonId") Long seasonId);

    /**
     * The int is written as decimal text into the length field; for example, 5 becomes length=5.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/content")
    Observable<LegacyMsgResp<List<FindCdContent>>> getExploreAds(@Field("length") int size);

    /**
     * Only leagueId and code are sent; no user id appears in the request.
     */
    @FormUrlEncoded
    @POST("https://api.league-app.example/official/m/admin/leagueAdmin/deleteMyself")
    Observable<StatusResponse> deleMyLeague(@Field("leagueId") String leagueId, @Field("code") String code);

    /**
     * Takes the league id as a long with no token, while getVipConfig below takes both the token
     * and the league id as Strings.
     */
    @GET("https://api.league-app.example/appapi/woaoVip/getLeagueWoaoVipInfo")
    Observable<RestCodeResponse<WAMemberInfo>> getWAMemberInfo(@Query("leagueId") long leagueId);

    @POST("https://api.league-app.example/appapi/woaoVip/setLeagueWoaoVipInfo")
    Observable<RestCodeResponse> setWAMemberConfig(@Body RequestBody param);

    /**
     * 查询一个赛事的赛程展示配置信息
     *
     * @param leagueId
     * @return
     */
    @GET("https://api.league-app.example/competition-service/leagueStatisticsConfig/getLeagueStatisticsConfigByLeagueId")
    Observable<RestCodeResponse<StatisticsConfigEntry>> getStatisticsConfig(@Query("leagueId") long leagueId);

    /**
     * 更新一个赛事的赛程展示配置信息
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/competition-service/leagueStatisticsConfig/saveOrUpdateStatisticsConfig")
    Observable<RestCodeResponse> updateStatisticsConfig(@Body RequestBody param);

    /**
     * 查询赛事vip配置信息
     *
     * @param leagueId
     * @return
     */
    @GET("https://api.league-app.example/appapi/compAndLeagueVip/getVipConfig")
    Observable<RestCodeResponse<VipConfig>> getVipConfig(@Query("token") String token, @Query("leagueId") String leagueId);

    /**
     * 设置赛事Vip配置信息
     *
     * @param vipConfig
     * @return
     */
    @POST("https://api.league-app.example/appapi/compAndLeagueVip/configVip")
    Observable<RestCodeResponse<String>> configVip(@Query("token") String token, @Body SetVipConfig vipConfig);

    /**
     * 查询vip套餐价格表
     *
     * @return
     */
    @GET("https://api.league-app.example/appapi/compAndLeagueVip/getVipPrices")
    Observable<RestCodeResponse<List<VipPrice>>> getVipPrices();

    /**
     * 查询腾讯云Cos密钥
     *
     * @param dirTop
     * @return
     */
    @GET("https://api.league-app.example/external-service/tencentcos/getUpToken")
    Observable<RestCodeResponse<TencentCosSecretEntry>> getTencentCosSecret(@Header("Woao-Authorization") String dirTop);

    /**
     * 赛季工作人员
     *
     * @param page
     * @param count
     * @return
     */
    @POST("https://api.league-app.example/appapi/schedule/getWorkersBySeasonId")
    Observable<RestCodeResponse<WorkersBySeasonRes>> seasonWorkersNew(@Body WorkersBySeason s, @Query("currentPage") int page, @Query("pageSize") int count);


    /**
     * 获取用户管理的赛事
     *
     * @return
     */
    @POST("https://api.league-app.example/competition-service/compUserRole/getUserChargeComp")
    Observable<RestCodeResponse<RecordsBean<CompListEntry>>> getUserManagerComp(@Body RequestBody param,
                                                                                @Query("keywords") String keywords, @Query("currentPage") int offset, @Query("pageSize") int pageSize);

    /**
     * 获取免费全场数
     *
     * @return
     */
    @GET("https://api.league-app.example/subject-service/subject/getFreeSubjectCount")
    Observable<RestCodeResponse<Integer>> getFreeSubjectCount();

    /**
     * The Java parameter is leagueId, but the query key is league, so the URL carries league=
     * followed by the id.
     */
    @GET("https://api.league-app.example/statistics-service/compPrivilegedUser/getLastAddCount")
    Observable<RestCodeResponse<Integer>> getFreePersonCount(@Query("league") String leagueId);

    /**
     * Returns the same secret entry type with the same authorization header as the GET secret call
     * above, but through a POST on a different path. The dirTop value becomes that header's value,
     * and Retrofit skips a header whose value is null.
     */
    @POST("https://api.league-app.example/external-service/tencentcos/getObjectToken")
    Observable<RestCodeResponse<TencentCosSecretEntry>> getTencentCosSecretNoToken(@Header("Woao-Authorization") String dirTop);

    /**
     * 检查赛事是否可以开启直播
     *
     * @return
     */
    @GET("https://api.league-app.example/subject-service/equitySetting/canLeagueStartLive")
    Observable<RestCodeResponse<Boolean>> checkCanStartLive(@Query("leagueId") long leagueId);

    /**
     * The token goes in the old-token header rather than the query, and the filter is the
     * caller-built RequestBody. The add and remove calls that follow take the same pair.
     */
    @POST("https://api.league-app.example/appapi/compPrivilegedUser/listAllByCondition")
    Observable<RestCodeResponse<List<FreePersonEntry>>> getFreePersonList(@Header("old-token") String token, @Body RequestBody param);

    /**
     * Differs from removeFreePerson only in path; both take the old-token header and a
     * caller-built body.
     */
    @POST("https://api.league-app.example/appapi/compPrivilegedUser/add")
    Observable<RestCodeResponse> addFreePerson(@Header("old-token") String token, @Body RequestBody param);

    @POST("https://api.league-app.example/appapi/compPrivilegedUser/remove")
    Observable<RestCodeResponse> removeFreePerson(@Header("old-token") String token, @Body RequestBody param);

    /**
     * 获取赛事直播配置host
     *
     * @return
     */
    @GET("https://api.league-app.example/external-service/liveCamera/getHost")
    Observable<RestCodeResponse<String>> getDeviceHost();

    /**
     * 赛事主界面标签
     *
     * @return
     */
    @GET("https://api.league-app.example/competition-service/leagueLabelOption/listOptionTree")
    Observable<net.renleria.network.response.RestCodeResponse<List<LeagueLabelEntry>>> getLabelTree();


    /**
     * Because the result is wrapped in retrofit2.Response, the Observable emits for any HTTP
     * status, with the code and headers available. The unwrapped methods instead fail with an
     * HttpException on non-2xx codes.
     */
    @POST("https://api.league-app.example/operation-service/appModule/getPageDraw")
    Observable<Response<RestCodeResponse<PageEntry>>> getPageDraw(@Body RequestBody param);

    /**
     * Takes the same body and returns the same PageEntry type as getPageDraw, but without the
     * Response wrapper, so non-2xx codes arrive as errors.
     */
    @POST("https://api.league-app.example/appapi/appModule/getPageInfo")
    Observable<RestCodeResponse<PageEntry>> getPageInfo(@Body RequestBody param);

    /**
     * environment and pageId both fill placeholders in the file name on the static host; for
     * pageId 12, the name ends in _12.json. timestamp keeps the URL distinct between calls.
     */
    @GET("https://static.league-cdn.example/operation-service_appModule_getPageDraw_{environment}_{pageId}.json")
    Observable<RestCodeResponse<PageEntry>> getPageDrawFile(@Path("environment") String environment, @Path("pageId") int pageId, @Query("timestamp") long timestamp);

    /**
     * 获取公告
     *
     * @param timestamp
     * @return
     */
    @GET("https://static.league-cdn.example/public_notice.json")
    Observable<RestCodeResponse<PublicNoticeEntry>> getPublicNotice(@Query("time") long timestamp);


    /**
     * The RequestBody parameter is named compId, but its content is whatever the caller encodes
     * into the body.
     */
    @POST("https://api.league-app.example/operation-service/leagueApplyDispose/getAuditLeague")
    Observable<RestCodeResponse<LeagueApplyStatusEntry>> getLeagueApplyStatus(@Body RequestBody compId);

    /**
     * 赛程表
     *
     * @param param
     * @return
     */
    @POST("https://api.league-app.example/statistics-service/schedule/downloadSchedules")
    Observable<RestCodeResponse<String>> getScheduleExcel(@Body RequestBody param);

    /**
     * 查询会员收益明细
     *
     * @param tradeNo
     * @return
     */
    @POST("https://api.league-app.example/appapi/virtualOrder/getWoaoVipIncomeDetail")
    Observable<RestCodeResponse<List<MemberOrderDetailEntry>>> getMemberIncomeDetail(@Body RequestBody tradeNo);

    /**
     * 查询赛事账户收益明细
     *
     * @return
     */
    @POST("https://api.league-app.example/appapi/virtualOrder/getLeagueAccountIncomeDetail")
    Observable<RestCodeResponse<OrderDetailsRes>> getLeagueAccountIncomeDetail(@Body BodyResponse param, @Query("currentPage") int page, @Query("pageSize") int pageSize);

    /**
     * 查询赛事管理员
     *
     * @return
     */
    @POST("https://api.league-app.example/competition-service/leagueadmin/pageLeagueAdmin")
    Observable<RestCodeResponse<RecordsBean<LeagueAdmin>>> getLeagueAdmin(@Body RequestBody param, @Query("currentPage") int page, @Query("pageSize") int pageSize);
}
