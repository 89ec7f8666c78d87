/*
 * Wraps the schedule and match HTTP API, built from the IScheduleService interface, as one shared
 * instance whose methods each return an RxJava 1 Observable. Most methods forward their arguments
 * to one API call and wrap the result with an Obs helper. Some add the account token or the stored
 * device number first, and the JSON methods turn a caller-built JSON string into a request body.
 * The list methods that pair schedules with live data work in steps: fetch schedules on the io
 * scheduler, check the response state, fetch the lives for those schedule ids, zip each schedule
 * with its live by position, and deliver the result on the Android main thread.
 */
package net.renleria.network.service;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.renleria.application.RenleriaApplication;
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
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.ScheduleBasicInfoResponse;
import net.renleria.network.pojo.ScheduleCountResponse;
import net.renleria.network.pojo.ScoreCardModel;
import net.renleria.network.pojo.UserAutographList;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.LivePriceListEntry;
import net.renleria.pojo.RestCodeListResponse;
import net.renleria.pojo.RestCodeResponse;
import net.renleria.pojo.ScheduleResponse;
import net.renleria.pojo.StatisticsIncomeRecord;
import net.renleria.schedulelive.db.Player;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.util.AppVersionUtils;
import net.renleria.util.CollectionUtil;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.watermark.bean.WaterLiveMessage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import renleria.live.entry.RecordsBean;

/**
 * Stateless facade: the only fields are static, so every caller of getInstance shares the same API
 * proxy and date formatter.
 */
public class ScheduleService {

    /**
     * Eager singleton created at class load; the constructor does nothing, so it does not matter
     * that scheduleApi is assigned after it.
     */
    private static ScheduleService INSTANCE = new ScheduleService();
    /**
     * API proxy built once for the class and used by every method, including attachLives through
     * getScheduleLives.
     */
    private static IScheduleService scheduleApi = HttpHelper.createService(IScheduleService.class);

    private ScheduleService() {
    }

    /**
     * Returns the same instance on every call; there is no lazy creation or locking.
     */
    public static ScheduleService getInstance() {
        return INSTANCE;
    }

    /**
     * 赛程
     * 大赛seasonId, 分站stageId, 分组leagueGroupId, 地点placeId,参数都是可为空的
     */
    public Observable<List<Pair<Schedule, ScheduleLive>>> getLeagueScheduleAndLive(long leagueId, String status,
                                                                                   int offset, int length, @Nullable String seasonId,
                                                                                   @Nullable String stageId, @Nullable String leagueGroupId,
                                                                                   @Nullable String placeId) {
        // Chooses how the response is unpacked. For STATUS_AFTER the server list passes through
        // untouched; for any other status each schedule gets serverScheduleId and liveStatus
        // filled in. Status must be non-null because equals is called on it.
        Func1<RESTResponse<List<Schedule>>, Observable<List<Schedule>>> obsFactory
                = status.equals(STATUS_AFTER) ?
                this::toScheduleList :
                this::parseScheduleResponse;
        // The request is subscribed on io, unpacked, paired with lives in a second request, then
        // observed on the main thread. Because the source emits one response, switchMap here acts
        // like a plain map into a new Observable.
        return scheduleApi.getLeagueSchedule(leagueId, status, offset, length, seasonId,
                stageId, leagueGroupId, placeId)
                .subscribeOn(Schedulers.io())
                .switchMap(obsFactory)
                .switchMap(this::attachLives)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public Observable<String> deleteBattleSchedule(long scheduleId) {
        // Emits the server message when status is 1; any other status becomes a BadResponseError
        // carrying that status and message.
        return Obs.io(scheduleApi.deleteBattleSchedule(Account.token(), scheduleId))
                .switchMap(resp -> resp.getStatus() == 1 ?
                        Observable.just(resp.getMessage()) :
                        Observable.error(new BadResponseError(resp.getStatus(), resp.getMessage())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> deleteSchedule(long scheduleId) {
        // Same success rule as deleteBattleSchedule, status 1 means success, but it calls the
        // separate deleteSchedule endpoint.
        return Obs.io(scheduleApi.deleteSchedule(Account.token(), scheduleId))
                .switchMap(resp -> resp.getStatus() == 1 ?
                        Observable.just(resp.getMessage()) :
                        Observable.error(new BadResponseError(resp.getStatus(), resp.getMessage())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播价格列表
     */
    public Observable<RestCodeResponse<List<LivePriceListEntry>>> getLivePriceList() {
        // No arguments and no token; the API result is handed straight to Obs.uiWorker.
        return Obs.uiWorker(scheduleApi.getLivePriceList());
    }


    /**
     * 添加地点
     */
    public Observable<RestCodeResponse> addLocation(String json) {
        // The caller must pass already serialized JSON. It is sent as is, with an application/json
        // UTF-8 content type, and is not checked here.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.addLocation(body));
    }

    /**
     * 查询比赛列表
     */
    public Observable<RestCodeResponse<RecordsBean<Schedule>>> getScheduleList(String json,int currentPage,int pageSize) {
        // Same JSON body rule as addLocation. currentPage and pageSize go to the API as separate
        // arguments and are not part of the JSON.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.getScheduleList(body,currentPage,pageSize));
    }

    /**
     * 查询比赛详情列表
     */
    public Observable<RestCodeResponse<RecordsBean<MatchListEntry>>> getMatchList(String json, int currentPage, int pageSize) {
        // Matches getScheduleList, but the records hold MatchListEntry rows instead of Schedule
        // objects.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.getMatchList(body,currentPage,pageSize));
    }

    /**
     * 查询比赛数量
     */
    public Observable<RestCodeResponse<MatchCountEntry>> getMatchCount(String json) {
        // Only the JSON filter is sent; there are no paging arguments because the result is a
        // single count entry.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.getMatchCount(body));
    }

    /**
     * 查询比赛分类
     */
    public Observable<RestCodeResponse<List<MatchTypeEntry>>> getListSelect(String json) {
        // JSON filter body with no paging; the response is a flat list of match type entries.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.getListSelect(body));
    }

    /**
     * 查询错误比赛列表
     */
    public Observable<RestCodeResponse<RecordsBean<Schedule>>> getWrongScheduleList(String json,int currentPage,int pageSize) {
        // Same body and paging pattern as getScheduleList, aimed at the wrong-schedule endpoint.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.getWrongScheduleList(body,currentPage,pageSize));
    }

    /**
     * 修改比赛
     */
    public Observable<RestCodeResponse> changePart(String json) {
        // Sends the JSON body as is; the response is untyped, so callers read only the generic
        // RestCodeResponse fields.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.changePart(body));
    }

    /**
     * 删除
     */
    public Observable<RestCodeResponse> deleteMatch(String json) {
        // Deletion is described entirely by the JSON body, unlike deleteSchedule, which takes an
        // id and the account token.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(scheduleApi.deleteMatch(body));
    }

    /**
     * 获取错误比赛信息
     */
    public Observable<RestCodeResponse<WrongScheduleEntry>> getWrongScheduleInfo(String scheduleId) {
        // The id is sent as a string with no token.
        return Obs.uiWorker(scheduleApi.getWrongScheduleInfo(scheduleId));
    }

    public Observable<RestCodeResponse<ScoreCardModel>> fetchScheduleInternationStatsExport(String scheduleId) {
        // Adds the account token to the request for the score card model of one schedule.
        return Obs.uiWorker(scheduleApi.fetchScheduleInternationStatsExport(Account.token(), scheduleId));
    }

    /**
     * 查询直播状态
     */
      public Observable<RestCodeResponse<Integer>> getScheduleLiveStatus(String scheduleId){
    	  // The Integer payload is the server's status code and is passed on unchanged.
    	  return Obs.uiWorker(scheduleApi.getScheduleLiveStatus(scheduleId));
      }

    public Observable<RestCodeResponse<List<SpeedLimitArea>>> getLimitArea() {
        // Takes no arguments and returns the server's speed limit area list.
        return Obs.uiWorker(scheduleApi.getLimitArea());
    }

    public Observable<RestCodeResponse> getScheduleLivePrice(long scheduleId){
        // Unlike getLivePriceList, this targets one schedule, and the response is untyped.
        return Obs.uiWorker(scheduleApi.getScheduleLivePrice(scheduleId));
    }
    /**
     * 手动结束直播
     */
    public Observable<RestCodeResponse> endLiveByScheduleId(long scheduleID){
        // Forwards the schedule id alone, with no token or device number.
        return Obs.uiWorker(scheduleApi.endLiveByScheduleId(scheduleID));
    }
    /**
     * 取消专题赛事联盟
     */
    public Observable<RestCodeResponse> restoreSubjectSchedule(long scheduleId){
        // Id-only call with an untyped response, like endLiveByScheduleId.
        return Obs.uiWorker(scheduleApi.restoreSubjectSchedule(scheduleId));
    }

	/**
	 * 获取记分卡任务
	 */
	public Observable<RestCodeResponse<ScoreCardTaskEntry>> getScoreCardTask(String json) {
		// The JSON body is sent unchanged; the returned task entry carries the id that
		// getScoreCardLink expects.
		RequestBody body = RequestBody.create(
				MediaType.parse("application/json;charset=UTF-8"), json);
		return Obs.uiWorker(scheduleApi.getScoreCardTask(body));
	}

	/**
	 * 获取记分卡链接
	 */
	public Observable<RestCodeResponse<String>> getScoreCardLink(long taskId){
		// The String payload is the link the server returns for the given task id.
		return Obs.uiWorker(scheduleApi.getScoreCardLink(taskId));
	}

    /**
     * NEW
     * 获取联赛统计信息
     */
    public Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchLiveIncomeStaticsNew(long leagueId, String monthWithYearStr, int currentPage, int pageSize) {
        // Same arguments as fetchLiveIncomeStatics; only the endpoint differs. The month string is
        // forwarded in whatever format the caller built.
        return Obs.uiWorker(
                scheduleApi.fetchIncomeStaticsRecordNew(leagueId, monthWithYearStr, currentPage, pageSize));
    }

    /**
     * OLD
     * 获取联赛统计信息
     */
    public Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchLiveIncomeStatics(long leagueId, String monthWithYearStr, int currentPage, int pageSize) {
        // Older endpoint for the same query, kept beside the NEW variant with identical
        // parameters.
        return Obs.uiWorker(
                scheduleApi.fetchIncomeStaticsRecord(leagueId, monthWithYearStr, currentPage, pageSize));
    }

    /**
     * 获取比赛收入明细
     */
    public Observable<RestCodeResponse<StatisticsIncomeRecord>> fetchLiveIncomeDetail(long scheduleId, int currentPage, int pageSize) {
        // Pages the income records of a single schedule rather than a whole league month.
        return Obs.uiWorker(
                scheduleApi.fetchIncomeDetailRecord(scheduleId , currentPage, pageSize));
    }


    /**
     * 上传电子签名
     */
    public Observable<RestCodeResponse> uploadAutograph(String autographImgUrl,long scheduleId, String role, String userId) {
        // The signature image is sent as a URL string, so it must be uploaded elsewhere first. The
        // account token is added here.
        return Obs.uiWorker(
                scheduleApi.uploadAutograph(Account.token(),autographImgUrl,scheduleId,role,userId));
    }

    /**
     * 获取比赛电子签名
     */
    public Observable<RestCodeResponse<UserAutographList>> userAutograph(String matchStatus, String scheduleId, String teamId) {
        // The three filters are wrapped in an UploadUserAutograph object instead of being sent as
        // separate parameters.
        return Obs.uiWorker(
                scheduleApi.userAutograph(new UploadUserAutograph(matchStatus,scheduleId,teamId)));
    }

    /**
     * 获取比赛基本信息
     */
    public Observable<RestCodeResponse<ScheduleBasicInfoResponse>> fetchScheduleBasicInfo(long scheduleId) {
        // Adds the account token to the basic info request for one schedule.
        return Obs.uiWorker(
                scheduleApi.fetchScheduleBasicInfo(Account.token(),scheduleId));
    }

    public Observable<RestCodeResponse<ScheduleCountResponse>> fetchScheduleCount(long leagueId) {
        // League-scoped count request with no token.
        return Obs.uiWorker(
                scheduleApi.fetchScheduleCount(leagueId));
    }

    /**
     * 获取比赛列表 order by status
     */
    public Observable<RestCodeResponse<RestCodeListResponse<List<ScheduleResponse>>>> fetchScheduleListOrderByStatus(long leagueId, int offSet, int pageSize) {
        // Offset based paging; the list comes nested in a RestCodeListResponse inside the
        // RestCodeResponse.
        return Obs.uiWorker(
                scheduleApi.fetchScheduleOrderByStatus(leagueId,offSet,pageSize));
    }

    /**
     * 比赛日期
     */
    public Observable<RESTResponse<List<Schedule>>> fetchScheduleListByDay(Date date,int offSet,int pageSize) {
        // Only the calendar day is sent, as a four-digit year, two-digit month and two-digit day
        // joined by hyphens. Any time of day in date is dropped.
        String timeYMD= DATE_FORMAT.format(date);
        return Obs.uiWorker(
                scheduleApi.fetchScheduleListByDay(timeYMD,offSet,pageSize));
    }

    /**
     * 上传比赛结束时间
     */
    public Observable<RestCodeResponse> uploadScheuleTime(long scheduleId,String endTimeStr) {
        // Logs the arguments at error level before building the request.
        Log.e("testuser","uploadScheuleTime------ scheduleId="+scheduleId + "  endTimeStr="+endTimeStr);
        UploadVideoCutoff uploadVideoCutoff = new UploadVideoCutoff();
        uploadVideoCutoff.setSchedule(scheduleId);
        uploadVideoCutoff.setEndTime(endTimeStr);
        // The app version string is read from the application context on each call.
        uploadVideoCutoff.setAppVersion(AppVersionUtils.getLocalVersionName(RenleriaApplication.context()));
        // Every upload from this class sets source platform 2, as does the overload below.
        uploadVideoCutoff.setSourcePlatform(2);
        return Obs.uiWorker(
                scheduleApi.uploadScheduleTime(uploadVideoCutoff));
    }
    /**
     * Sends either a start or an end time for the schedule, picked by isStartTime. The other field
     * is set to null so each request carries only one of the two times.
     */
    public Observable<RestCodeResponse> uploadScheuleTime(long scheduleId,boolean isStartTime,String formatTime) {
        Log.e("testuser","uploadScheuleTime------ scheduleId="+scheduleId + "  isStart="+isStartTime+"  formatTime="+formatTime);
        UploadVideoCutoff uploadVideoCutoff = new UploadVideoCutoff();
        uploadVideoCutoff.setSchedule(scheduleId);
        uploadVideoCutoff.setAppVersion(AppVersionUtils.getLocalVersionName(RenleriaApplication.context()));
        uploadVideoCutoff.setSourcePlatform(2);
        // Both branches build the same request apart from which time field holds formatTime.
        if (isStartTime){
            uploadVideoCutoff.setStartTime(formatTime);
            uploadVideoCutoff.setEndTime(null);
            return Obs.uiWorker(
                    scheduleApi.uploadScheduleTime(uploadVideoCutoff));
        }else {
            uploadVideoCutoff.setStartTime(null);
            uploadVideoCutoff.setEndTime(formatTime);
            return Obs.uiWorker(
                    scheduleApi.uploadScheduleTime(uploadVideoCutoff));
        }
    }

    /**
     * 为每个比赛配对对应的直播信息
     */
    private Observable<List<Pair<Schedule, ScheduleLive>>> attachLives(List<Schedule> schedules) {
        // An empty schedule list skips the live request and emits an empty list at once.
        if (CollectionUtil.isEmpty(schedules))
            return Observable.just(Collections.emptyList());
        // Zips by position, so it relies on getScheduleLives returning exactly one entry per
        // schedule in the same order. A schedule with no live is paired with null. toList gathers
        // the pairs into one list once both streams complete.
        return Observable.zip(
                Observable.from(schedules),
                getScheduleLives(schedules).switchMap(Observable::from),
                Pair::create).toList();
    }

    /**
     * Fetches the lives of a single schedule through Obs.dataOnIoObsOnUi, unlike the batch
     * getScheduleLives.
     */
    public Observable<List<ScheduleLive>> getScheduleLive(long scheduleId) {
        return Obs.dataOnIoObsOnUi(
                scheduleApi.getScheduleLive(scheduleId));
    }

    /**
     * Public batch lookup that attachLives depends on for order and size. It sets no scheduler of
     * its own, so it runs wherever it is subscribed.
     */
    public Observable<List<ScheduleLive>> getScheduleLives(List<Schedule> schedules) {
        List<Long> scheduleIds = new ArrayList<>();
        for (Schedule schedule : schedules) {
            scheduleIds.add(schedule.getScheduleId());
        }
        // All ids go in one request, so a batch of N schedules costs one call.
        return ScheduleService.scheduleApi.getSchduleLives(scheduleIds)
                .switchMap(resp -> {
                    // State 1 is success; any other state ends the stream with a BadResponseError
                    // built from the whole response.
                    if (resp.getState() == 1) {
                        List<ScheduleLive> result = new ArrayList<>();
                        // Walks the requested ids rather than the response, so the result matches
                        // the input order and length. For ids [5, 7, 9] and a response holding
                        // lives for 9 and 5, the result is [live5, null, live9].
                        for (long scheduleId : scheduleIds) {
                            ScheduleLive live = null;
                            // Linear search over the response for each id. The break keeps the
                            // first live that matches, so duplicates for the same id are ignored.
                            for (ScheduleLive obj : resp.getObject()) {
                                if (scheduleId == obj.getScheduleId()) {
                                    live = obj; break;
                                }
                            }
                            // Adds null when nothing matched, which keeps the positions aligned
                            // for the zip in attachLives.
                            result.add(live);
                        }
                        return Observable.just(result);
                    } else {
                        return Observable.error(new BadResponseError(resp));
                    }
                });
    }

    /**
     * 用户赛程
     */
    public Observable<List<Schedule>> getUserSchedule(String userId, String keyword,
                                                      int offset, int length) {
        // Keyword search over one user's schedules, with offset and length paging.
        return Obs.dataOrErrAsync(
                scheduleApi.getUserSchedule(userId, keyword, offset, length));
    }

    public Observable<List<LiveRecord>> liveRecords(long scheduleId) {
        // Adds the account token to the live record request.
        return Obs.dataOrErrAsync(
                scheduleApi.liveRecords(Account.token(), scheduleId));
    }

    public Observable<Schedule> liveSchedule(long scheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.schedule(scheduleId));
    }

    public Observable<List<PlayerStatistics>> playerStats(long scheduleId, long teamId) {
        return Obs.dataOrErrAsync(
                scheduleApi.playerStats(scheduleId, teamId));
    }

    public Observable<List<ScheduleWorker>> scheduleWorkers(long scheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.scheduleWorkers(scheduleId));
    }

    public Observable<List<TeamStatistics>> teamsStat(long scheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.teamsStat(scheduleId));
    }

    public Observable<List<Schedule>> getScheduleWithStatus(int status, int offset, int pageSize) {
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleWithStatus(status,offset,pageSize));
    }

    public Observable<LiveStatus> getLiveStatus(long scheduleId) {
        // switchMap with Observable::just re-emits each LiveStatus unchanged before moving to the
        // main thread. No state check is made here, unlike the dataOrErrAsync methods.
        return Obs.io(scheduleApi.getLiveStatus(scheduleId))
                .switchMap(Observable::just)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ScheduleIntroItem> getScheduleIntro(long scheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleIntro(scheduleId));
    }

    public Observable<ScheduleHistory> getScheduleHistory(long scheduleId, int offset, int count){
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleHistory(scheduleId, offset, count));
    }

    public Observable<NewSchedule> getScheduleHeadInfo(long scheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleHeadInfo(scheduleId));
    }

    public Observable<List<Pair<Schedule, ScheduleLive>>> searchScheduleByTeam(
            long leagueId, int offset, int length, String searchKeyword) {
        // Same chain as getLeagueScheduleAndLive, except that it always uses the
        // parseScheduleResponse path and does no status-based choice.
        return scheduleApi.searchScheduleByTeamName(leagueId, offset, length, searchKeyword)
                .subscribeOn(Schedulers.io())
                .switchMap(this::parseScheduleResponse)
                .switchMap(this::attachLives)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<News>> getScheduleMedias(long scheduleId, int offset, int length) {
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleMedias(scheduleId, offset, length));
    }

    public Observable<List<Pair<Schedule, ScheduleLive>>> getTeamSchedule(long teamID, String status,
                                                                          int offset, int length) {
        // The same STATUS_AFTER rule as getLeagueScheduleAndLive. parseScheduleResponseAlt does
        // the same work as parseScheduleResponse, so the two chains unpack in the same way.
        Func1<RESTResponse<List<Schedule>>, Observable<List<Schedule>>> obsFactory =
                status.equals(STATUS_AFTER) ?
                        ScheduleService.this::toScheduleList :
                        ScheduleService.this::parseScheduleResponseAlt;
        return scheduleApi.getTeamSchedule(teamID, status, offset, length)
                .subscribeOn(Schedulers.io())
                .switchMap(obsFactory)
                .switchMap(this::attachLives)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 大赛seasonId, 分站stageId, 分组leagueGroupId, 地点placeId,参数都是可为空的
     */
    public Observable<List<Schedule>> getLeagueSchedule(long leagueId, String status,
                                                        int offset, int length,
                                                        @Nullable String seasonId, @Nullable String stageId,
                                                        @Nullable String leagueGroupId, @Nullable String placeId) {
        // Same query as getLeagueScheduleAndLive but without pairing lives. Each nullable filter
        // is forwarded as given, null included.
        return Obs.dataOrErrAsync(
                scheduleApi.getLeagueSchedule(leagueId, status, offset, length,
                        seasonId, stageId, leagueGroupId, placeId));
    }

    public Observable<List<Schedule>> getScheduleByTeamName(String teamName, Integer offset, Integer length) {
        // The Integer paging values are boxed, so the caller may pass null.
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleByTeamName(teamName, offset, length));
    }

    /**
     * Method reference target for the pairing chains; it delegates to extractSchedules.
     */
    private Observable<List<Schedule>> parseScheduleResponse(RESTResponse<List<Schedule>> response) {
        return extractSchedules(response);
    }

    /**
     * Same body as parseScheduleResponse; used only by getTeamSchedule.
     */
    private Observable<List<Schedule>> parseScheduleResponseAlt(RESTResponse<List<Schedule>> response) {
        return extractSchedules(response);
    }

    @NonNull
    private Observable<List<Schedule>> extractSchedules(RESTResponse<List<Schedule>> response) {
        List<Schedule> list = new ArrayList<>();
        if (response.getState() == 1) {
            List<Schedule> schedules = response.getObject();
            // Guards against an empty payload so the loop never runs on it; list then stays empty.
            if (!CollectionUtil.isEmpty(schedules)) {
                for (Schedule schedule : schedules) {
                    // Changes the server's Schedule objects in place before copying them. The
                    // server id is copied into serverScheduleId and the match status into
                    // liveStatus, the fields that the STATUS_AFTER path leaves unset.
                    schedule.setServerScheduleId(schedule.getScheduleId());
                    schedule.setLiveStatus(schedule.getMatchStatus());
                    list.add(schedule);
                }
            }
            return Observable.just(list);
        } else {
            return Observable.error(new BadResponseError(response));
        }
    }

    /**
     * Unpacking for finished schedules: on state 1 the server list is emitted unchanged, with no
     * copy and no field set.
     */
    private Observable<List<Schedule>> toScheduleList(RESTResponse<List<Schedule>> response) {
        if (response.getState() == 1) {
            return Observable.just(response.getObject());
        } else {
            return Observable.error(new BadResponseError(response));
        }
    }


    /**
     * Message paging takes an offset, a last message id and a count together with the direction
     * string, and all of them are forwarded unchanged.
     */
    public Observable<List<WatchSchedule>> getLiveMessage(String scheduleId, String status, String direction
            , int offset, String lastLiveMessageId, int count) {
        return Obs.dataOrErrAsync(
                scheduleApi.getScheduleLiveMessage(scheduleId, status, direction, offset, lastLiveMessageId, count));
    }

    /**
     * 设置付费模式
     */
    public Observable<RestCodeResponse<String>> setScheduleConfigPrice(String priceCoin, long scheduleId) {
        // The price is sent as a string next to the account token and the schedule id.
        return Obs.uiWorker(
                scheduleApi.setScheduleConfigPrice(Account.token(), priceCoin, scheduleId));
    }

    public Observable<WebUrl> getWebViewUrl(int typeId) {
        return Obs.dataOrErrAsync(
                scheduleApi.getWebViewUrl(typeId));
    }

    public Observable<WaterLiveMessage> getLiveMessages(Long scheduleId, int lastLiveRecordId) {
        // Resumes from lastLiveRecordId; the boxed scheduleId is passed as given.
        return Obs.dataOrErrAsync(scheduleApi.getLiveMessages(scheduleId, lastLiveRecordId));
    }

    public Observable<RestCodeResponse<WatchLiveUserCount>> updateOnlineUserCount(long scheduleId) {
        // Uses Obs.io instead of uiWorker, so the scheduler it returns on depends on that helper
        // alone.
        return Obs.io(scheduleApi.updateOnlineUserCount(Account.token(), scheduleId));
    }

    /**
     * Status values compared with equals in the pairing chains; only STATUS_AFTER picks the
     * pass-through path.
     */
    public static final String STATUS_BEFORE = "before";
    public static final String STATUS_AFTER = "after";
    /**
     * Shared day formatter used by fetchScheduleListByDay; its pattern sets the date string the
     * server receives.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Team side values defined on this class.
     */
    public static final String SIDE_HOME = "home";
    public static final String SIDE_AWAY = "away";

    public Observable<List<Player>> teamPlayers(long seasonId, long teamId) {
        return Obs.dataOrErrAsync(
                scheduleApi.teamPlayers(seasonId, teamId));
    }

    public Observable<Nothing> updateScheduleInfo(Schedule schedule) {
        return Obs.dataOrErrAsync(
                scheduleApi.updateScheduleInfo(Account.token(), schedule));
    }

    /**
     * The argument order differs from the API call, where the schedule id comes before the center.
     */
    public Observable<Integer> updateSportsCenter(SportsCenter center, long ScheduleId) {
        return Obs.dataOrErrAsync(
                scheduleApi.updateSportsCenter(Account.token(), ScheduleId, center));
    }

    /**
     * The schedule data is sent as a string together with the server schedule id and the account
     * token.
     */
    public Observable<ResponseData> syncSchedule(String dirtySchedule, String serverScheduleId) {
        return Obs.uiWorker(
                scheduleApi.syncSchedule(Account.token(), dirtySchedule, serverScheduleId));
    }

    public Observable<RESTResponse<ScheduleLive>> fetchScheduleLiveId(long scheduleId) {
        // Here the token follows the schedule id, the reverse of the usual order in this class.
        return Obs.uiWorker(
                scheduleApi.fetchScheduleLiveId(scheduleId, Account.token()));
    }

    public Observable<RestCodeResponse> forceUserLogout(String schduleId) {
        // The stored device number is sent with the token, so the server can tell which device the
        // request came from.
        String equip = SharedPreferencesUtil.getDeviceNumber();
        return Obs.uiWorker(
                scheduleApi.forceUserLogout(Account.token(), equip, schduleId));
    }


    public Observable<RESTResponse<Integer>> updateScheduleTeamThumbUpNumber(String team, long scheduleID, long teamID) {

        // The last argument is a fixed 2 on every call; the team side string and both ids come
        // from the caller.
        return Obs.uiWorker(
                scheduleApi.updateScheduleTeamThumbUpNumber(
                        Account.token(),
                        team,
                        scheduleID,
                        teamID,
                        2));
    }


    /**
     * 校验上传比赛管理员
     */
    public Observable<RestCodeResponse> verifyUploadOperator(String schduleId){
        // Same token and device number pairing as forceUserLogout, used to check who may upload
        // the schedule.
        String equip=SharedPreferencesUtil.getDeviceNumber();
        return Obs.uiWorker(
                scheduleApi.verifyUploadOperator(Account.token(), equip, schduleId)
        );
    }

    public Observable<String> forfeitSchedule(long scheduleId, long teamId){
        // Uses the dataOrErrAsyncRestCode helper and has a String result; no token is added.
        return Obs.dataOrErrAsyncRestCode(scheduleApi.forfeitSchedule(scheduleId,teamId));
    }

    public Observable<RestCodeResponse<CheckScheduleEntry>> checkoutLiveStatistics(long scheduleId) {
        // Sends the device number with the schedule id but not the account token.
        return Obs.uiWorker(
                scheduleApi.checkoutLiveStatistics(scheduleId , SharedPreferencesUtil.getDeviceNumber()));
    }


    public Observable<RestCodeResponse<Boolean>> isShowLiveStatistics(long userId , long leagueId){
        // Takes both the user id and the league id from the caller rather than from the logged-in
        // account.
        return Obs.uiWorker(scheduleApi.isShowLiveStatistics(userId , leagueId));
    }

}
