/*
 * Declares a Retrofit service interface. Retrofit generates the implementation from these
 * annotations, and each method maps to exactly one HTTP endpoint. Every annotation carries an
 * absolute URL, so the base URL configured on the Retrofit instance is bypassed for all of them.
 * Each method returns an RxJava 1 Observable; with the usual Rx call adapter the request is only
 * sent when a subscriber attaches, and it is sent again on each new subscription. The methods
 * share no state and need no call order. Results arrive in several different envelope types
 * (RESTResponse, RestCodeResponse, LegacyMsgResp, ResponseData, or none), so callers must unwrap
 * each method according to its declared type.
 */
package net.renleria.network.service;

import androidx.annotation.Nullable;

import java.util.List;

import net.renleria.assistant.event.MatchCountEntry;
import net.renleria.assistant.event.MatchListEntry;
import net.renleria.assistant.event.MatchTypeEntry;
import net.renleria.assistant.event.WrongScheduleEntry;
import net.renleria.chinaSportLive.bean.WatchLiveUserCount;
import net.renleria.db.WatchSchedule;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.model.ResponseData;
import net.renleria.model.CheckScheduleEntry;
import net.renleria.model.ScheduleLive;
import net.renleria.model.ScoreCardTaskEntry;
import net.renleria.model.SpeedLimitArea;
import net.renleria.model.UploadUserAutograph;
import net.renleria.model.UploadVideoCutoff;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.LiveStatus;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.scheduleIntro.NewSchedule;
import net.renleria.mvp.scheduleIntro.ScheduleHistory;
import net.renleria.mvp.scheduleIntro.ScheduleIntroItem;
import net.renleria.mvp.scheduleIntro.dynamicWebView.WebUrl;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.ScheduleBasicInfoResponse;
import net.renleria.network.pojo.ScheduleCountResponse;
import net.renleria.network.pojo.ScoreCardModel;
import net.renleria.network.pojo.UserAutographList;
import net.renleria.network.response.LegacyMsgResp;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.LivePriceListEntry;
import net.renleria.pojo.RestCodeListResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.ScheduleResponse;
import net.renleria.pojo.StatisticsIncomeRecord;
import net.renleria.schedulelive.db.Player;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.watermark.bean.WaterLiveMessage;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import renleria.live.entry.RecordsBean;

/**
 * 赛程请求服务接口
 */
public interface IScheduleService {

    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedulelive/get/liveId")
    Observable<RESTResponse<ScheduleLive>> fetchScheduleLiveId(@Field("scheduleId") long scheduleId, @Query("token") String token);

    /**
     * Paging is by offset plus count, both sent as query parameters. The date string is passed
     * through unchanged, so its format is whatever the caller builds.
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/list/day")
    Observable<RESTResponse<List<Schedule>>> fetchScheduleListByDay(@Query("date") String date, @Query("offset") int offset, @Query("count") int count);

    /**
     * 根据ID查询比赛,脏数据传输LocalId，正式数据传输scheduleId
     */
    @POST("https://assistantapi.sports.example/official/m/schedule/get/{scheduleId}")
    Observable<RESTResponse<Schedule>> getSchedule(@Path("scheduleId") long scheduleID);

    /**
     * 根据LocalId/id,同步脏数据比赛，
     *
     * @param dirtyCode    0
     * @param scheduleData 脏数据比赛scheduleData本地数据库ID/正式数据比赛ID
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/official/m/uploadSchedule")
    Observable<ResponseData> syncSchedule(@Field("code") String dirtyCode, @Field("dirtySchedule") String scheduleData, @Field("serverScheduleId") String serverScheduleId);

    /**
     * 根据ID查询比赛,脏数据传输LocalId，比赛球员
     *
     * @param leagueId 联赛ID
     * @param teamId   球队ID
     * @return 比赛球员
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/player/list.json")
    Observable<RESTResponse<List<Player>>> teamPlayers(@Query("seasonId") long leagueId, @Query("teamId") long teamId);

    /**
     * 获取比赛工作人员
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/workers.json")
    Observable<RESTResponse<List<ScheduleWorker>>> scheduleWorkers(@Query("scheduleId") long scheduleId);

    /**
     * @param scheduleID 比赛ID
     * @return 直播列表
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/get/live/list.json")
    Observable<RESTResponse<List<ScheduleLive>>> getScheduleLive(@Query("scheduleId") long scheduleID);

    //获取赛程直播列表异步任务
    @POST("https://assistantapi.sports.example/webapi/schedule/lives.json")
    Observable<RESTResponse<List<ScheduleLive>>> getSchduleLives(@Body List<Long> body);

    //获取赛程球队统计数据异步任务
    @GET("https://assistantapi.sports.example/webapi/schedule/teamstatistics/list.json")
    Observable<RESTResponse<List<TeamStatistics>>> teamsStat(@Query("scheduleId") long scheduleID);

    /**
     * 获取队员统计数据
     *
     * @param scheduleID 赛程ID
     * @param teamId     球队ID
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/playerstatistics/list.json")
    Observable<RESTResponse<List<PlayerStatistics>>> playerStats(@Query("scheduleId") long scheduleID, @Query("teamId") long teamId);

    /**
     * Unlike most read methods in this interface, this one needs the caller's token as a query
     * parameter along with the schedule id.
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/liverecord/list.json")
    Observable<RESTResponse<List<LiveRecord>>> liveRecords(@Query("token") String token, @Query("scheduleId") long scheduleId);

    /**
     * 比赛头部信息获取
     *
     * @param scheduleId 比赛ID
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/get/head.json")
    Observable<RESTResponse<NewSchedule>> getScheduleHeadInfo(@Query("scheduleId") long scheduleId);

    /**
     * 赛程基本信息获取
     *
     * @param scheduleId 比赛ID
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/intro.json")
    Observable<RESTResponse<ScheduleIntroItem>> getScheduleIntro(@Query("scheduleId") long scheduleId);

    /**
     * 获取赛程图文直播消息
     */
    @GET("https://assistantapi.sports.example/webapi/livemessage/list.json")
    Observable<RESTResponse<List<WatchSchedule>>> getScheduleLiveMessage(@Query("scheduleId") String scheduleId, @Query("status") String status, @Query("direction") @Nullable String direction, @Query("offset") int offset, @Query("lastLiveMessageId") @Nullable String lastLiveMessageId, @Query("count") int count);

    /**
     * 直播水印：lastLiveRecordId 之后的最新直播事件与比分
     */
    @GET("https://assistantapi.sports.example/webapi/livemessage/watermark.json")
    Observable<RESTResponse<WaterLiveMessage>> getLiveMessages(@Query("scheduleId") Long scheduleId, @Query("lastLiveRecordId") int lastLiveRecordId);

    /**
     * 获取赛程Media组件
     *
     * @param offset      下标
     * @param length      限制条数
     * @param scheduleId  比赛ID
     * @return 新闻集合
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedule/contents.json")
    Observable<RESTResponse<List<News>>> getScheduleMedias(@Field("scheduleId") long scheduleId, @Field("offset") int offset, @Field("length") int length);

    /**
     * 获取某个联赛下的赛程列表
     *
     * @param leagueId  联赛ID
     * @param status    状态
     * @param offset    数量区间开始
     * @param length    数量区间结束
     * @param seasonId  赛季ID
     * @param stageId   阶段ID
     * @param groupId   分组ID
     * @param sportsCid 运动中心ID
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedule/get/list.json")
    Observable<RESTResponse<List<Schedule>>> getLeagueSchedule(@Field("leagueId") long leagueId, @Field("status") String status, @Field("offset") int offset, @Field("length") int length, @Field("seasonId") @Nullable String seasonId, @Field("stageId") @Nullable String stageId, @Field("leagueGroupId") @Nullable String groupId, @Field("sportsCenterId") @Nullable String sportsCid);

    /**
     * 获取某个球队的赛程列表
     *
     * @param teamId 球队ID
     * @param status 状态
     * @param offset 下标
     * @param length 限制条数
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedule/team/get/list.json")
    Observable<RESTResponse<List<Schedule>>> getTeamSchedule(@Field("teamId") long teamId, @Field("status") String status, @Field("offset") int offset, @Field("length") int length);


    /**
     * 获取赛程信息
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/get.json")
    Observable<RESTResponse<Schedule>> schedule(@Query("scheduleId") long scheduleId);

    /**
     * 获取赛程统计信息
     *
     * @param teamStatus 球队状态
     * @param offset     下标
     * @param length     限制条数
     */
    @POST("https://assistantapi.sports.example/webapi/schedule/list.json")
    Observable<RESTResponse<List<Schedule>>> getScheduleWithStatus(@Query("status") int teamStatus, @Query("offset") int offset, @Query("count") int length);

    /**
     * The okhttp RequestBody is handed to OkHttp as-is rather than through the converter, so the
     * caller sets both its content and its media type. Paging uses currentPage and pageSize in the
     * query string rather than offset and count, so the page index and the page size are separate
     * values.
     */
    @POST("https://assistantapi.sports.example/schedule-service/schedule/pageSchedulesByLeague")
    Observable<RestCodeResponse<RecordsBean<Schedule>>> getScheduleList(@Body RequestBody body,@Query("currentPage") int page, @Query("pageSize")int size);

    /**
     * 修改赛程场馆
     *
     * @param altId 赛程ID
     * @return 响应码
     */
    @POST("https://assistantapi.sports.example/webapi/schedule/update/sportcenter.json")
    Observable<RESTResponse<Integer>> updateSportsCenter(@Query("token") String token, @Query("scheduleId") long altId, @Body SportsCenter sportsCenter);

    /**
     * 点赞
     *
     * @param scheduleId      比赛ID
     * @param equipmentType   设备类型
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedule/app/support")
    Observable<RESTResponse<Integer>> updateScheduleTeamThumbUpNumber(@Field("token") String token, @Field("team") String team, @Field("scheduleId") long scheduleId, @Field("teamId") long teamId, @Field("equipmentType") int equipmentType);

    /**
     * 获取网页链接
     *
     * @param urlId 链接ID
     */
    @GET("https://assistantapi.sports.example/webapi/common/weburl.json")
    Observable<RESTResponse<WebUrl>> getWebViewUrl(@Query("urlId") int urlId);

    /**
     * 更新比赛信息
     *
     * @param schedule 比赛
     * @return 响应码
     */
    @POST("https://assistantapi.sports.example/webapi/schedule/update.json")
    Observable<RESTResponse<Nothing>> updateScheduleInfo(@Query("token") String token, @Body Schedule schedule);

    /**
     * 获取我的比赛
     *
     * @param admin   正常为0，管理专用为1
     * @param keyword 关键字
     * @return 比赛列表
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/user/search.json")
    Observable<RESTResponse<List<Schedule>>> getUserSchedule(@Query("userId") String admin, @Query("keyword") String keyword, @Query("offset") int page, @Query("count") int size);


    /**
     * 根据队伍名称搜索比赛
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/webapi/schedule/list/search")
    Observable<RESTResponse<List<Schedule>>> searchScheduleByTeamName(@Field("leagueId") long leagueId, @Field("offset") int offset, @Field("length") int length, @Field("teamName") String searchTeamName);

    /**
     * 根据队伍名称搜索比赛
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/getsByTeamName.json")
    Observable<RESTResponse<List<Schedule>>> getScheduleByTeamName(@Query("teamName") String searchTeamName, @Query("pageIndex") Integer offset, @Query("length") Integer length);

    /**
     * 根据赛程id获取赛程历史信息
     */
    @GET("https://assistantapi.sports.example/webapi/schedule/history/list.json")
    Observable<RESTResponse<ScheduleHistory>> getScheduleHistory(@Query("scheduleId") long scheduleId, @Query("offset") int offset, @Query("count") int count);

    /**
     * 获取比赛基本信息
     */
    @GET("https://assistantapi.sports.example/appapi/schedule/getScheduleBasicInfo")
    Observable<RestCodeResponse<ScheduleBasicInfoResponse>> fetchScheduleBasicInfo(@Query("token") String token, @Query("scheduleId") long scheduleId);

    /**
     * 获取比赛直播状态
     */
    @GET("https://assistantapi.sports.example/schedule-service/schedulelive/getScheduleLiveStatus")
    Observable<RestCodeResponse<Integer>> getScheduleLiveStatus(@Query("scheduleId") String scheduleId);

    /**
     * The schedule id is typed as a String here, where most other methods use long. The value is
     * placed in the query exactly as given.
     */
    @GET("https://assistantapi.sports.example/appapi/schedule/internation/stats/export")
    Observable<RestCodeResponse<ScoreCardModel>> fetchScheduleInternationStatsExport(@Query("token") String token, @Query("scheduleId") String scheduleId);

    /**
     * The payload is nested twice: the outer RestCodeResponse wraps a RestCodeListResponse, which
     * in turn holds the List of ScheduleResponse. Callers unwrap both levels to reach the rows.
     * Paging uses currentPage and pageSize.
     */
    @GET("https://assistantapi.sports.example/appapi/schedule/getScheduleListOrderByStatus")
    Observable<RestCodeResponse<RestCodeListResponse<List<ScheduleResponse>>>> fetchScheduleOrderByStatus(@Query("leagueId") long leagueId, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * Takes the schedule id as a String query parameter and returns a single WrongScheduleEntry
     * inside a RestCodeResponse.
     */
    @GET("https://assistantapi.sports.example/schedule-service/abnormalSchedule/getAbnormalSchedule")
    Observable<RestCodeResponse<WrongScheduleEntry>> getWrongScheduleInfo(@Query("scheduleId") String scheduleId);

    /**
     * Takes no parameters at all, so every subscription issues the identical GET and returns the
     * full list of SpeedLimitArea entries.
     */
    @GET("https://assistantapi.sports.example/appapi/liveSpeedLimit/getLimitArea")
    Observable<RestCodeResponse<List<SpeedLimitArea>>> getLimitArea();

    /**
     * The Java parameter is scheduleId, but the wire name comes from the annotation, so the server
     * receives the query keys schedule and equipment.
     */
    @GET("https://assistantapi.sports.example/appapi/schedule/checkoutSchedule")
    Observable<RestCodeResponse<CheckScheduleEntry>> checkoutLiveStatistics(@Query("schedule") long scheduleId, @Query("equipment") String equipment);

    /**
     * The payload is a boxed Boolean. Unboxing it into a primitive boolean without a null check
     * throws a NullPointerException if the envelope carries no value.
     */
    @GET("https://assistantapi.sports.example/subject-service/subjectUploadLiveWhiteList/checkoutShow")
    Observable<RestCodeResponse<Boolean>> isShowLiveStatistics(@Query("userId") long userId, @Query("leagueId") long leagueId);

    /**
     * Uses the same request shape as getScheduleList, a raw RequestBody plus currentPage and
     * pageSize queries, and yields the same RecordsBean of Schedule type, only from a different
     * path.
     */
    @POST("https://assistantapi.sports.example/schedule-service/abnormalSchedule/pageAbnormalSchedulesByQuery")
    Observable<RestCodeResponse<RecordsBean<Schedule>>> getWrongScheduleList(@Body RequestBody body, @Query("currentPage") int page, @Query("pageSize") int size);

    /**
     * The league id is the only input. The counts come back as one ScheduleCountResponse.
     */
    @GET("https://assistantapi.sports.example/schedule-service/schedule/getScheduleCount")
    Observable<RestCodeResponse<ScheduleCountResponse>> fetchScheduleCount(@Query("leagueId") long leagueId);

    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/scheduleVideoRecord/videoCutOff")
    Observable<RestCodeResponse> uploadScheduleTime(@Field("schedule") long scheduleId, @Field("startTime") @Nullable String startTime, @Field("endTime") @Nullable String endTime, @Field("sourcePlatform") int sourcePlatform, @Field("appVersion") String appVersion);

    /**
     * Token and scheduleId both travel as form fields in the POST body, not in the query string.
     * The result is a WatchLiveUserCount.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/onlineUserCount/count")
    Observable<RestCodeResponse<WatchLiveUserCount>> updateOnlineUserCount(@Field("token") String token, @Field("scheduleId") long scheduleId);

    /**
     * Same endpoint as the form overload above, but the UploadVideoCutoff object is serialized by
     * the configured converter, so the wire format follows that converter rather than form
     * encoding.
     */
    @POST("https://assistantapi.sports.example/appapi/scheduleVideoRecord/videoCutOff")
    Observable<RestCodeResponse> uploadScheduleTime(@Body UploadVideoCutoff body);

    /**
     * Sends the same three form fields as forceUserLogout but to a different path. The schedule
     * value is a String here, unlike the long used elsewhere.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/scheduleUploadOperator/allow/upload")
    Observable<RestCodeResponse> verifyUploadOperator(@Field("token") String token, @Field("equipment") String equipment, @Field("schedule") String schedule);

    /**
     * A GET whose only input is the schedule id in the query. The response envelope is untyped.
     */
    @GET("https://assistantapi.sports.example/subject-service/equitySetting/restoreSubjectSchedule")
    Observable<RestCodeResponse> restoreSubjectSchedule(@Query("schedule") long schedule);

    /**
     * 设定购票(赞助)配置
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/scheduleConfig/setSchedulePrice")
    Observable<RestCodeResponse<String>> setScheduleConfigPrice(@Field("token") String token, @Field("priceCoin") String priceCoin, @Field("scheduleId") long schedule);

    /**
     * 取得比赛的计费金额
     */
    @GET("https://assistantapi.sports.example/appapi/scheduleConfig/getScheduleLivePrice")
    Observable<RestCodeResponse> getScheduleLivePrice(@Query("scheduleId") long schedule);


    /**
     * 取得计费区间
     */
    @GET("https://assistantapi.sports.example/appapi/scheduleConfig/getLivePriceList")
    Observable<RestCodeResponse<List<LivePriceListEntry>>> getLivePriceList();

    /**
     * Form fields match verifyUploadOperator exactly (token, equipment, schedule as a String);
     * only the path differs. Callers can therefore reuse the same three values for both calls.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/scheduleUploadOperator/remove/other")
    Observable<RestCodeResponse> forceUserLogout(@Field("token") String token, @Field("equipment") String equipment, @Field("schedule") String schedule);

    /**
     * The caller builds the complete RequestBody, including its media type; Retrofit forwards it
     * without conversion.
     */
    @POST("https://assistantapi.sports.example/schedule-service/scheduleLocation/addLocation")
    Observable<RestCodeResponse> addLocation(@Body RequestBody body);

    /**
     * The UploadUserAutograph object goes through the configured converter as the POST body. The
     * reply is a UserAutographList.
     */
    @POST("https://assistantapi.sports.example/appapi/userAutograph/worker/role/list")
    Observable<RestCodeResponse<UserAutographList>> userAutograph(@Body UploadUserAutograph uploadUserAutograph);

    /**
     * 上传签名
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/schedule/uploadAutograph")
    Observable<RestCodeResponse> uploadAutograph(@Field("token") String token, @Field("autographImgUrl") String url, @Field("scheduleId") long schedule, @Field("role") String role, @Field("userId") String userId);

    /**
     * Returns a ScoreCardTaskEntry. It is the only method in this interface that returns that
     * type, while getScoreCardLink below looks a result up by a numeric taskId.
     */
    @POST("https://assistantapi.sports.example/statistics-service/excelTask/exportFromAssistant")
    Observable<RestCodeResponse<ScoreCardTaskEntry>> getScoreCardTask(@Body RequestBody body);

    /**
     * Takes the task id as a long query parameter and yields a String payload.
     */
    @GET("https://assistantapi.sports.example/statistics-service/excelTask/getByTaskId")
    Observable<RestCodeResponse<String>> getScoreCardLink(@Query("taskId")long taskId);

    /**
     * Pages through the records for one schedule using currentPage and pageSize query parameters.
     */
    @GET("https://assistantapi.sports.example/appapi/virtualOrder/getIncomeDetail")
    Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchIncomeDetailRecord(@Query("scheduleId") long scheduleId,@Query("currentPage")int currentPage,@Query("pageSize")int pageSize);

    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/appapi/virtualOrder/month/getIncomeRecords")
    Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchIncomeStaticsRecord(@Field("leagueId") long leagueId, @Field("month") @Nullable String month, @Field("currentPage")int currentPage,@Field("pageSize")int pageSize);

    /**
     * Takes the same inputs as fetchIncomeStaticsRecord but sends every value as a query parameter
     * on a POST with no body of its own. A null month is dropped from the URL.
     */
    @POST("https://assistantapi.sports.example/appapi/virtualOrder/month/getLeagueMonthIncomeRecords")
    Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchIncomeStaticsRecordNew(@Query("leagueId")long leagueId,@Query("month") @Nullable String month,@Query("currentPage")int currentPage,@Query("pageSize")int pageSize);
    @Deprecated
    @POST("https://assistantapi.sports.example/official/m/team/schedule/delete")
    @FormUrlEncoded
    Observable<LegacyMsgResp<String>> deleteBattleSchedule(@Field("code") String code, @Field("scheduleId") long schedule);


    /**
     * Same field names (code, scheduleId) and the same LegacyMsgResp envelope as
     * deleteBattleSchedule, but a different path.
     */
    @FormUrlEncoded
    @POST("https://assistantapi.sports.example/official/m/deleteRedundantSchedule")
    Observable<LegacyMsgResp<String>> deleteSchedule(@Field("code") String code, @Field("scheduleId") long schedule);

    /**
     * The response type is written fully qualified because the imported RestCodeResponse comes
     * from net.renleria.pojo. This one is a different class in net.renleria.network.response that shares
     * the simple name, so dropping the package would change the parsed type.
     */
    @GET("https://assistantapi.sports.example/base-service/schedule/forfeit")
    Observable<net.renleria.network.response.RestCodeResponse<String>> forfeitSchedule(@Query("scheduleId") long scheduleId,@Query("teamId")long teamId);

    /**
     * Takes a raw RequestBody whose content and media type come entirely from the caller. The
     * response envelope is untyped.
     */
    @POST("https://assistantapi.sports.example/schedule-service/scheduleLivePart/part")
    Observable<RestCodeResponse> changePart(@Body RequestBody body);

    /**
     * Takes the filter as a raw RequestBody and returns a MatchCountEntry. It is a POST even
     * though it only reads data.
     */
    @POST("https://assistantapi.sports.example/match-service/match/getCountForStatus")
    Observable<RestCodeResponse<MatchCountEntry>> getMatchCount(@Body RequestBody body);

    /**
     * Carries the filter in a raw RequestBody and the page position in currentPage and pageSize
     * queries, the same pattern as getScheduleList, and yields a RecordsBean of MatchListEntry.
     */
    @POST("https://assistantapi.sports.example/match-service/match/pageMatchForAssistant")
    Observable<RestCodeResponse<RecordsBean<MatchListEntry>>> getMatchList(@Body RequestBody body,@Query("currentPage")int currentPage,@Query("pageSize")int pageSize);

    /**
     * Returns a List of MatchTypeEntry inside a RestCodeResponse, selected by a caller-built
     * RequestBody.
     */
    @POST("https://assistantapi.sports.example/competition-service/compSeasonEntryProjectConfig/listSelect")
    Observable<RestCodeResponse<List<MatchTypeEntry>>> getListSelect(@Body RequestBody body);

    /**
     * The id to remove is not a method parameter; it must be encoded by the caller inside the
     * RequestBody.
     */
    @POST("https://assistantapi.sports.example/match-service/match/removeById")
    Observable<RestCodeResponse> deleteMatch(@Body RequestBody body);

    /**
     * Returns LiveStatus directly, with no response envelope, so there is no response code wrapper
     * to check before reading it.
     */
    @GET("https://assistantapi.sports.example/official/m/schedule/live/status")
    Observable<LiveStatus> getLiveStatus(@Query("scheduleId") long scheduleId);

    /**
     * A POST whose only input is the scheduleId query parameter. No body is declared, and the
     * response envelope is untyped.
     */
    @POST("https://assistantapi.sports.example/statistics-service/liveStudio/endLiveByScheduleId")
    Observable<RestCodeResponse> endLiveByScheduleId(@Query("scheduleId") long scheduleId);
}
