/*
 * Gives the app one shared entry point for league, season, schedule, competition, subject, page
 * and membership requests, each returned as an RxJava 1 Observable or handed to a DataResult
 * callback. Nearly every method builds the request arguments and passes the interface call to one
 * of the Obs helpers. Building the arguments often means adding the current account token or
 * wrapping a JSON string as an application/json body. A few methods read the responses themselves:
 * they turn status codes into values or typed errors, parse a JSON array out of message text, or
 * fill a DataResult with data plus a NetState. The only state is the two static fields set at
 * class load, and no method in this class requires another to run first.
 */
package net.renleria.network.service;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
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
import net.renleria.biz.AccountBiz;
import net.renleria.db.SeasonTeamRank;
import net.renleria.framework.data.repository.DataResult;
import net.renleria.framework.data.repository.NetState;
import net.renleria.live.db.League;
import net.renleria.live.db.LeaguePrice;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.model.FreePersonEntry;
import net.renleria.live.model.LeagueAdmin;
import net.renleria.live.model.ResponseData;
import net.renleria.message.error.PlayerCountLimitException;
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
import net.renleria.network.Account;
import net.renleria.network.LegacySwichMapUtil;
import net.renleria.network.Obs;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.pojo.LeagueAlbumData;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.ScheduleInfo;
import net.renleria.network.pojo.TeamInfo;
import net.renleria.network.pojo.User;
import net.renleria.network.pojo.WorkersBySeason;
import net.renleria.network.pojo.WorkersBySeasonRes;
import net.renleria.network.pojo.legacy.LeagueEntryNew;
import net.renleria.network.pojo.legacy.UpdateLeagueEntry;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.Nothing;
import net.renleria.network.response.RESTResponse;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import renleria.live.entry.LeagueBasicInfo;
import renleria.live.entry.NonCompLiveInfoEntry;
import renleria.live.entry.RecordsBean;
import renleria.live.entry.param.IdParam;

/**
 * Instances carry no fields of their own; every request goes through the static leagueApi, and
 * callers reach it through getInstance.
 */
public class LeagueService {

    /**
     * Created eagerly during class initialization, which the JVM runs once under its own lock, so
     * getInstance needs no synchronization and never returns null.
     */
    private static LeagueService service = new LeagueService();

    /**
     * Built once by HttpHelper.createService and shared by every method. If building it throws,
     * class initialization fails and this class stays unusable for the rest of the process.
     */
    private static ILeagueService leagueApi =
            HttpHelper.createService(ILeagueService.class);

    /**
     * Private, so the instance held in service is the only one other code can obtain through
     * normal calls.
     */
    private LeagueService() {
    }

    /**
     * Returns the same eagerly built instance on every call.
     */
    public static LeagueService getInstance() {
        return service;
    }


    /**
     * The boxed offset and count accept null, which is forwarded to the API call unchanged.
     */
    public Observable<List<LeagueInfo>> getLeagueByName(String searchKey, Integer offset, Integer count) {
        return Obs.dataOrErrAsync(leagueApi.getLeagueByName(searchKey, offset, count));
    }

    public Observable<LeagueInfo> leagueInfo(long leagueId) {
        return Obs.dataOrErrAsync(leagueApi.leagueInfo(leagueId));
    }

    public Observable<Nothing> setAwards(String prizeName, String leagueId) {
        // Sends the value from AccountBiz.queryCurrentCode() instead of Account.token(). Like the
        // token elsewhere, it is read when setAwards runs, not when the Observable is subscribed.
        return Obs.dataOrErrAsync(leagueApi.setAwards(prizeName, leagueId, AccountBiz.queryCurrentCode()));
    }

    public Observable<List<SeasonTeam>> apiGetSeasonTeam(long seasonId) {
        // Account.token() is evaluated as an argument when this method runs. An Observable built
        // before a login or token change therefore keeps sending the old token if it is subscribed
        // later, and the same holds for every method here that reads the token.
        return Obs.dataOrErrAsync(leagueApi.apiGetSeasonTeam(seasonId, Account.token()));
    }

    public Observable<Nothing> updatePrizeSort(String leagueId, String pwIds, String sorts) {
        // pwIds and sorts travel as two separate strings exactly as given; nothing here checks
        // that their elements line up.
        return Obs.statusDataAndErrorUI(leagueApi.updatePrizeSort(leagueId, pwIds, sorts, Account.token()));
    }

    public Observable<Nothing> deleteHonor(String pwid) {
        return Obs.dataOrErrAsync(leagueApi.deleteHonor(pwid, Account.token()));
    }

    public Observable<HomeSearch> searchTeamOrLeague(String keyword) {
        return Obs.statusDataAndErrorUI(leagueApi.searchTeamOrLeague(keyword, Account.token()));
    }


    /**
     * Inspects the response state itself instead of relying on an Obs unwrapping helper. This lets
     * states 40113 and 40115 become a PlayerCountLimitException carrying a parsed number.
     */
    public Observable<Nothing> applyLeagueRecruit(long leagueId, long teamId, TeamInfo teamInfo) {
        return Obs.uiWorker(leagueApi.applyLeagueRecruit(Account.token(), leagueId, teamId, teamInfo))
                .switchMap(response -> {
                    // switchMap turns the single response into either one Nothing value or an
                    // error, so subscribers get onNext only for state 1.
                    switch (response.getState()) {
                        case 1: {
                            return Observable.just(new Nothing());
                        }
                        case 40113:
                        case 40115: {
                            // -1 is the fallback when the payload cannot be read as an integer, so
                            // a negative count in the exception means no number was parsed.
                            int maxStandardCount = -1;
                            try {
                                // The cast selects String.valueOf(Object), so a null payload
                                // becomes the text "null", which fails to parse and falls through
                                // to the -1 fallback instead of throwing elsewhere.
                                String value = String.valueOf((Object) response.getObject());
                                // Example: a payload of 12 gives "12" and then 12. A payload
                                // represented as 12.0 gives "12.0", which Integer.valueOf rejects,
                                // also leaving -1.
                                maxStandardCount = Integer.valueOf(value);
                            } catch (NumberFormatException e) {
                                // Only NumberFormatException is caught; the trace is printed and
                                // the method still goes on to emit the limit error below.
                                e.printStackTrace();
                            }
                            return Observable.error(new PlayerCountLimitException(response, maxStandardCount));
                        }
                        default: {
                            // Every other state becomes a BadResponseError built from the whole
                            // response, so subscribers can still read its state.
                            return Observable.error(new BadResponseError(response));
                        }
                    }
                });
    }

    public Observable<List<Stage>> getStage(long seasonId) {
        return Obs.dataOrErrAsync(leagueApi.getStage(seasonId));
    }


    /**
     * isTop is sent as the string passed in; this layer does not validate or convert it.
     */
    public Observable<ResponseData> topMedia(String leagueId, String mediaId, String mediaType, String isTop) {
        return Obs.uiWorker(leagueApi.topMedia(leagueId, mediaId, mediaType, isTop, Account.token()));
    }

    public Observable<ResponseData> deleteMedia(String leagueId, String mediaId, String mediaType) {
        return Obs.uiWorker(leagueApi.deleteMedia(leagueId, mediaId, mediaType, Account.token()));
    }


    /**
     * The helper yields the created Season itself rather than a raw response wrapper, unlike
     * updateSeasonInfo just below.
     */
    public Observable<Season> addSeason(String name, String abbreviation, String lid) {
        return Obs.statusDataAndErrorUI(leagueApi.addSeason(name, abbreviation, lid, Account.token()));
    }


    /**
     * The whole Season object is the request payload, with the token as the first argument.
     * Callers receive the raw RESTResponse rather than extracted data.
     */
    public Observable<RESTResponse> updateSeasonInfo(Season upload) {
        return Obs.uiWorker(leagueApi.updateSeasonInfo(Account.token(), upload));
    }


    public Observable<ResponseData> endSeason(String leagueId, String seasonId) {
        return Obs.uiWorker(leagueApi.endSeason(leagueId, seasonId, Account.token()));
    }


    public Observable<Nothing> activeSeason(Long leagueId, Long seasonId) {
        return Obs.dataOrErrAsync(leagueApi.activeSeason(Account.token(), leagueId, seasonId));
    }


    /**
     * String overload that sends the token. The long overload further down calls a different API
     * overload without a token and returns a typed RestCodeResponse, so the argument type decides
     * which request is made.
     */
    public Observable<StatusResponse> getLeagueInfo(String leagueId) {
        return Obs.uiWorker(leagueApi.getLeagueInfo(leagueId, Account.token()));
    }


    public Observable<RESTResponse> updateLeagueInfo(UploadLeague info) {
        return Obs.uiWorker(leagueApi.updateLeagueInfo(Account.token(), info));
    }


    public Observable<StatusResponse> deleMyLeague(String leagueId) {
        return Obs.uiWorker(leagueApi.deleMyLeague(leagueId, Account.token()));
    }


    /**
     * Sent without Account.token(), unlike the surrounding league management calls.
     */
    public Observable<StatusResponse> setAgainist(String leagueId) {
        return Obs.uiWorker(leagueApi.setAgainist(leagueId));
    }


    public Observable<LeagueInfoModel> leagueInfoModel(String leagueId) {
        return Obs.statusDataAndErrorUI(leagueApi.leagueInfoModel(leagueId, Account.token()));
    }

    /**
     * 联赛信息中的联赛（可能为 null）
     */
    public Observable<League> loadLeagueInfo(String leagueId) {
        // RxJava 1 allows null items, so a missing league passes straight through map as
        // onNext(null) rather than as an error.
        return leagueInfoModel(leagueId).map(LeagueInfoModel::getLeague);
    }


    public Observable<StatusResponse> closeLeague(String leagueId, String leagueEntryId) {
        return Obs.uiWorker(leagueApi.closeLeague(leagueId, leagueEntryId, Account.token()));
    }


    public Observable<RestCodeResponse<LeagueEntryNew>> leagueEntry(String leagueId) {
        return Obs.uiWorker(leagueApi.leagueEntry(leagueId, Account.token()));
    }


    /**
     * Arguments go to registeLeague in the same order, with the token appended last. Every limit
     * and the state stay strings, so any number formatting is done by the caller.
     */
    public Observable<StatusResponse> registerLeague(String leagueId, String start, String end, String maxTeamCount, String playerMinAccountValue, String playerMaxAccountValue, String state, String remark) {
        return Obs.uiWorker(leagueApi.registeLeague(leagueId, start, end, maxTeamCount, playerMinAccountValue, playerMaxAccountValue, state, remark, Account.token()));
    }


    public Observable<RestCodeResponse> addFreePerson(String json) {
        // The JSON text becomes the body verbatim with the application/json UTF-8 media type and
        // is neither parsed nor checked here. The same holds for the other methods below that take
        // a JSON string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(leagueApi.addFreePerson(Account.token(), body));
    }

    public Observable<List<PrizeShowModel>> getHonor(String leagueId) {
        // Subscribes the call on the io scheduler and delivers on the Android main thread, so the
        // state check in switchMap runs on an io thread.
        return leagueApi.getHonor(leagueId)
                .switchMap(response -> {
                    // State 1 is the only success, and its result list is emitted as is. Any other
                    // state becomes a BadResponseError that carries only that state.
                    if (response != null && response.getState() == 1) {
                        return Observable.just(response.getResult());
                    }
                    return Observable.error(new BadResponseError(response.getState()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<RestCodeResponse> createSchedule(ScheduleInfo info) {
        // stage, home and away are dereferenced without checks, so a ScheduleInfo missing any of
        // them throws NullPointerException here, before the request exists. Only the sports center
        // is optional.
        Stage stage = info.getStage();
        SeasonTeam home = info.getHomeTeam();
        SeasonTeam away = info.getAwayTeam();
        SportsCenter sportsCenter = info.getSportsCenter();
        CreateScheduleParam param = new CreateScheduleParam();
        param.setLeagueId(info.getLeagueId());
        param.setSeasonId(info.getSeasonId());
        param.setStageId(stage.getStageId());
        param.setHomeTeamId(home.getTeamId());
        param.setHomeTeamName(home.getSeasonTeamName());
        param.setAwayTeamId(away.getTeamId());
        param.setAwayTeamName(away.getSeasonTeamName());
        // Appends seconds to the time text, assuming it ends at minutes; for example "19:30"
        // becomes "19:30:00".
        param.setMatchTime(info.getMatchTime() + ":00");
        // A null sports center sends a null id and a null name rather than failing.
        param.setSportsCenterId(sportsCenter == null ? null : sportsCenter.getSportCenterId());
        param.setSportsCenterName(sportsCenter == null ? null : sportsCenter.getSportsCenterName());
        // The coordinates come from the ScheduleInfo, not from the sports center, so they are set
        // even when no center is chosen.
        param.setLatitude(info.getLat());
        param.setLongitude(info.getLng());
        return Obs.uiWorker(leagueApi.createSchedule(param));
    }


    public Observable<List<News>> getLeagueNews(long leagueId, int page, int pageSize) {
        return Obs.dataOrErrAsync(leagueApi.getLeagueNews(leagueId, page, pageSize));
    }


    public Observable<List<User>> seasonWorkers(long seasonId, int page, int pageSize) {
        return Obs.dataOrErrAsync(leagueApi.seasonWorkers(seasonId, page, pageSize));
    }

    public Observable<RestCodeResponse<WorkersBySeasonRes>> seasonWorkersNew(long seasonId, String mSearchKeywordStr, int currentPage, int pageSize) {
        // The long id is turned into text by concatenation, so 42 becomes "42". The keyword
        // travels in the same WorkersBySeason object, while the paging values are separate
        // arguments.
        return Obs.uiWorker(leagueApi.seasonWorkersNew(new WorkersBySeason("" + seasonId, mSearchKeywordStr), currentPage, pageSize));
    }


    public Observable<Season> currentSeason(Long leagueId) {
        // Uses the RestCode variant of the Obs helper, while leagueInfo and the other
        // single-object lookups in this class use dataOrErrAsync.
        return Obs.dataOrErrAsyncRestCode(leagueApi.currentSeason(leagueId));

    }


    public Observable<List<SportsCenter>> getLeagueSportCenter(long leagueId) {
        return Obs.dataOrErrAsync(leagueApi.getLeagueSportCenter(leagueId));
    }

    public Observable<LeaguePrice> getLeaguePrices(String leagueId) {
        return Obs.dataOrErrAsync(leagueApi.getLeaguePrices(leagueId));
    }


    public Observable<JsonParsingResponse> getLeagueSchedule(String leagueId, String length, String status) {
        // A null status selects the two-argument API overload instead of passing null to the
        // three-argument one.
        if (status == null) {
            return Obs.uiWorker(leagueApi.getLeagueSchedule(leagueId, length));
        }
        return Obs.uiWorker(leagueApi.getLeagueSchedule(leagueId, length, status));
    }


    public Observable<JsonParsingResponse> getMoreLeagueSchedule(String leagueId, String length, String time) {
        return Obs.uiWorker(leagueApi.getMoreLeagueSchedule(leagueId, length, time));
    }

    public Observable<JsonParsingResponse> getMoreEndLeagueSchedule(String leagueId, String length, String status, String time) {
        // Calls the four-argument getMoreLeagueSchedule overload, which places status before time;
        // the method above uses the three-argument form.
        return Obs.uiWorker(leagueApi.getMoreLeagueSchedule(leagueId, length, status, time));
    }

    public Observable<StatusResponse> getSchdeule(String leagueId) {
        return Obs.uiWorker(leagueApi.getSchdeule(leagueId));
    }

    /**
     * 获取联赛详情信息(网络版)
     *
     * @param leagueId 联赛id
     * @return LeagueInfoModel
     */
    public Observable<RestCodeResponse<LeagueInfoModel>> getLeagueInfo(long leagueId) {
        return Obs.uiWorker(leagueApi.getLeagueInfo(leagueId));
    }

    /**
     * 根据联赛id和赛季id获取联赛球队信息(网络版)
     */
    public Observable<List<SeasonTeam>> getSeasonTeam(long leagueId, long seasonId) {
        // The team list arrives as JSON text in the response message and is parsed here. Items
        // reach subscribers on the Android main thread through the observeOn at the end of the
        // chain.
        return Obs.io(leagueApi.getSeasonTeam(leagueId, seasonId, Account.token())).switchMap(result -> {
            Gson gson = new Gson();
            List<SeasonTeam> arrayList = new ArrayList<>();
            // Gson returns null for a null message, and the check below turns that into an empty
            // list. Malformed JSON throws JsonSyntaxException inside switchMap, which reaches
            // subscribers as onError.
            JsonArray array = gson.fromJson(result.getMessage(), JsonArray.class);
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    // Each element is converted separately, so one element that cannot become a
                    // SeasonTeam fails the whole list instead of being skipped.
                    arrayList.add(gson.fromJson(array.get(i), SeasonTeam.class));
                }
            }
            return Observable.just(arrayList);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StatusResponse> liveStatus(String scheduleId) {
        return Obs.uiWorker(leagueApi.liveStatus(scheduleId));
    }

    /**
     * 根据学校名与枚举出匹配的学校
     *
     * @param schoolName 学校名
     * @return JsonParsingResponse
     */
    public Observable<JsonParsingResponse> searchSchool(String schoolName) {
        return Obs.uiWorker(leagueApi.searchSchool(schoolName, "1000"));
    }


    public Observable<List<LeagueInfo>> getLeagues(String type, String provinceId, int offset, int count) {
        return Obs.dataOrErrAsync(leagueApi.getLeagues(type, provinceId, offset, count));
    }


    public Observable<List<LeagueInfo>> getPopLeague(String type, String keyword, int offset, int count) {

        return Obs.dataOrErrAsync(leagueApi.getPopLeagues(type, keyword, offset, count));
    }

    public Observable<RestCodeResponse> updateLeagueBasicInfo(String leagueJson) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueJson);
        return Obs.uiWorker(leagueApi.updateLeagueBasicInfo(body));
    }

    public Observable<RestCodeResponse> updateStatisticsConfig(String leagueJson) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueJson);
        return Obs.uiWorker(leagueApi.updateStatisticsConfig(body));
    }

    public Observable<RestCodeResponse<String>> getScheduleExcel(String jsonData) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonData);
        return Obs.uiWorker(leagueApi.getScheduleExcel(body));
    }

    /**
     * 将主体绑定到联赛
     *
     * @param subjectId subject
     * @param leagueId  league
     */
    public Observable<RestCodeResponse<String>> bindSubject(String subjectId, String leagueId) {
        // BodyResponse acts as a general request holder. Only subject and league are set for this
        // call, and its other fields keep their defaults.
        BodyResponse json = new BodyResponse();
        json.setSubject(subjectId);
        json.setLeague(leagueId);
        return Obs.uiWorker(leagueApi.bindSubject(Account.token(), json));
    }

    public Observable<RestCodeResponse<Boolean>> checkCanStartLive(long leagueId) {
        return Obs.uiWorker(leagueApi.checkCanStartLive(leagueId));
    }

    public Observable<RestCodeResponse> getSelectableData() {
        return Obs.uiWorker(leagueApi.getSelectableData());
    }

    /**
     * 客户端请求用户管理的联赛信息
     * @param searchKey 搜索的关键字
     * @return HomeSearch
     */
    public Observable<RestCodeResponse<HomeSearch>> fetchUserManageLeague(String searchKey, int currentPage, int pageSize) {
        // Only the search key goes into the body; the paging values and the token are separate
        // arguments.
        BodyResponse json = new BodyResponse();
        json.setSearchKey(searchKey);
        return Obs.uiWorker(leagueApi.fetchUserManageLeague(Account.token(), currentPage, pageSize, json));
    }

    /**
     * 获取联赛基本信息
     * @return LeagueBasicInfo
     */
    public Observable<RestCodeResponse<LeagueBasicInfo>> getLeagueBasicInfo(String id) {
        // The id string itself is the whole body, not quoted or wrapped, so any JSON structure
        // must already be in the text passed in. The other methods here that put a single id into
        // a body behave the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), id);
        return Obs.uiWorker(leagueApi.getLeagueBasicInfo(body));
    }

    public Observable<RestCodeResponse<List<String>>> getKeyword(String leagueId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueId);
        return Obs.uiWorker(leagueApi.getKeyword(body));
    }

    public Observable<RestCodeResponse> updateLeagueKeyword(String leagueKeyword) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueKeyword);
        return Obs.uiWorker(leagueApi.updateLeagueKeyword(body));
    }

    public Observable<RestCodeResponse> addKeyword(String addKey) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), addKey);
        return Obs.uiWorker(leagueApi.addKeyword(body));
    }

    public Observable<RestCodeResponse<Integer>> getFreePersonCount(String leagueId) {
        return Obs.uiWorker(leagueApi.getFreePersonCount(leagueId));
    }

    public Observable<RestCodeResponse<List<FreePersonEntry>>> getFreePersonList(String leagueId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueId);
        return Obs.uiWorker(leagueApi.getFreePersonList(Account.token(), body));
    }

    public Observable<RestCodeResponse> removeFreePerson(String pid) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pid);
        return Obs.uiWorker(leagueApi.removeFreePerson(Account.token(), body));
    }

    public Observable<RestCodeResponse<List<String>>> getNonCompPlayback(String liveId) {
        return Obs.uiWorker(leagueApi.getNonCompPlayback(liveId));
    }

    public Observable<RestCodeResponse<CompInfoEntry>> getCompSeasonInfo(long compId, long compSeasonId) {
        return Obs.uiWorker(leagueApi.getCompSeasonInfo(compId, compSeasonId));
    }

    public Observable<RestCodeResponse<String>> getDeviceHost() {
        return Obs.uiWorker(leagueApi.getDeviceHost());
    }

    public Observable<RestCodeResponse<SubjectInfo>> getSubjectInfo(String subjectInfo) {
        return Obs.uiWorker(leagueApi.getSubjectInfo(subjectInfo));
    }

    public Observable<RestCodeResponse<ListAllSubjects.RecordsBean>> getLeagueSubjectInfo(String leagueId) {
        return Obs.uiWorker(leagueApi.getLeagueSubjectInfo(Account.token(), leagueId));
    }

    public Observable<RestCodeResponse<RecordsBean<LeagueAdmin>>> getLeagueAdmin(String id) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), id);
        // The paging arguments are fixed at 1 and 200, so callers cannot ask this method for any
        // other page.
        return Obs.uiWorker(leagueApi.getLeagueAdmin(body, 1, 200));
    }

    /**
     * Fully qualified because this request answers with the RestCodeResponse from
     * network.response, while the imported RestCodeResponse comes from pojo.
     */
    public Observable<net.renleria.network.response.RestCodeResponse<List<LeagueLabelEntry>>> getLabelTree() {
        return Obs.uiWorker(leagueApi.getLabelTree());
    }

    public Observable<List<SeasonTeamRank>> getTopItem(String leagueId) {
        // subscribeOn applies to the whole chain wherever it is placed, so the call and the
        // switchMap both run on the io scheduler, and results return on the main thread.
        return leagueApi.getTopItem(leagueId)
                .subscribeOn(Schedulers.io())
                .switchMap(arrayListNetResponse ->
                {
                    switch (arrayListNetResponse.getState()) {
                        case 1: {
                            return Observable.just(arrayListNetResponse.getResult());
                        }
                        default: {
                            // A failure keeps both the state and the server message in the
                            // BadResponseError, whereas getHonor keeps only the state.
                            return Observable.error(new BadResponseError(arrayListNetResponse.getState(), arrayListNetResponse.getMessage()));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getShareInvitationMemberInfo(String leagueId, DataResult<ShareInvitationMemberInfo> dataResult) {
        // Subscribes at once and returns nothing, so the request starts as soon as this method is
        // called and the caller gets no Subscription to cancel.
        Obs.uiWorker(leagueApi.getShareInvitationMemberInfo(leagueId)).subscribe(response -> {
            // Code 200 is the only success; the data is passed on with a NetState built without a
            // message.
            if (response.getCode() == 200) {
                dataResult.setResult(response.getData(), new NetState());
            } else {
                // Any other code still hands the callback a freshly built
                // ShareInvitationMemberInfo, with the server message in the NetState. Success and
                // failure are told apart by the NetState, not by the data.
                dataResult.setResult(new ShareInvitationMemberInfo(), new NetState(response.getMessage()));
            }
        }, throwable -> {
            // Transport and parsing errors take the same shape, carrying the throwable's message
            // instead of the server's.
            dataResult.setResult(new ShareInvitationMemberInfo(), new NetState(throwable.getMessage()));

        });
    }

    /**
     * 获取用户的联赛
     */
    public Observable<List<UserLeague>> getUserLeague(String userId, int offset, String keyword, int count) {
        return Obs.dataOrErrAsync(leagueApi.getUserLeague(userId, offset, keyword, count));
    }

    public Observable<RestCodeResponse<Integer>> getFreeSubjectCount() {
        return Obs.uiWorker(leagueApi.getFreeSubjectCount());
    }

    public Observable<RestCodeResponse> subjectIsCreateLeague(String id) {
        return Obs.uiWorker(leagueApi.subjectIsCreateLeague(id));
    }

    public Observable<RestCodeResponse> leagueIsCreateSchedule(long leagueId) {
        return Obs.uiWorker(leagueApi.leagueIsCreateSchedule(leagueId));
    }

    public Observable<RestCodeResponse> checkLeagueName(String leagueName) {
        return Obs.uiWorker(leagueApi.checkLeagueName(leagueName));
    }

    public Observable<RestCodeResponse<CreateLeagueEntry>> createLeague(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(leagueApi.createLeague(body));
    }

    public Observable<RestCodeResponse<WAMemberInfo>> getWAMemberInfo(long leagueId) {
        return Obs.uiWorker(leagueApi.getWAMemberInfo(leagueId));
    }

    public Observable<RestCodeResponse<TencentCosSecretEntry>> getTencentCosSecret(String header) {
        return Obs.uiWorker(leagueApi.getTencentCosSecret(header));
    }

    public Observable<WidgetItemEntry> getDeviceHref() {
        // Sends the current time in whole seconds through integer division, so 1234567 ms becomes
        // 1234. getPublicNotice and getPageDrawFile compute their time argument the same way.
        return Obs.uiWorker(leagueApi.getDeviceHref(System.currentTimeMillis() / 1000L));
    }

    public Observable<RestCodeResponse<String>> getUserSubject() {
        return Obs.uiWorker(leagueApi.getUserSubject());
    }

    public Observable<RestCodeResponse> setWAMemberConfig(String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return Obs.uiWorker(leagueApi.setWAMemberConfig(body));
    }

    public Observable<RestCodeResponse<Integer>> isLeagueOpenAdv(String leagueId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueId);
        return Obs.uiWorker(leagueApi.isLeagueOpenAdv(body));
    }

    public Observable<RestCodeResponse<PublicNoticeEntry>> getPublicNotice() {
        return Obs.uiWorker(leagueApi.getPublicNotice(System.currentTimeMillis() / 1000L));
    }

    public Observable<RestCodeResponse<RecordsBean<CompListEntry>>> getUserManagerComp(String json, String keywords, int currentPage, int pageSize) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(leagueApi.getUserManagerComp(body, keywords, currentPage, pageSize));
    }

    public Observable<RestCodeResponse> updateCompKeyword(String compKeyword) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), compKeyword);
        return Obs.uiWorker(leagueApi.updateCompKeyword(body));
    }

    public Observable<RestCodeResponse<String>> updateLeagueEntry(String endTime, String leagueEntryId, String leagueId, String maxTeamCount, String maxTeamPlayerCount, String minTeamPlayerCount, String remark, String startTime, String state) {
        // Values are handed to UpdateLeagueEntry positionally, so this argument order must match
        // that constructor's parameter order. All values stay strings.
        UpdateLeagueEntry json = new UpdateLeagueEntry(endTime, leagueEntryId, leagueId, maxTeamCount, maxTeamPlayerCount, minTeamPlayerCount, remark, startTime, state);
        return Obs.uiWorker(leagueApi.updateLeagueEntry(json, Account.token()));
    }

    public Observable<RestCodeResponse<List<WorktableTitleEntry>>> getWorktable(String compId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), compId);
        return Obs.uiWorker(leagueApi.getWorktable(body));
    }

    public Observable<RestCodeResponse<TencentCosSecretEntry>> getTencentCosSecretNoToken(String header) {
        // Same argument as getTencentCosSecret, but sent through the separate
        // getTencentCosSecretNoToken API method.
        return Obs.uiWorker(leagueApi.getTencentCosSecretNoToken(header));
    }

    public Observable<RestCodeResponse<Integer>> getLeaguePendingTeamCount(long leagueId, long seasonId) {
        return Obs.uiWorker(leagueApi.getLeaguePendingTeamCount(leagueId, seasonId));
    }

    public Observable<RestCodeResponse<LeagueApplyStatusEntry>> getLeagueApplyStatus(String leagueId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), leagueId);
        return Obs.uiWorker(leagueApi.getLeagueApplyStatus(body));
    }

    public Observable<RestCodeResponse<DeviceTimeEntry>> getDeviceTime(String compId) {
        return Obs.uiWorker(leagueApi.getDeviceTime(compId));
    }

    public Observable<RestCodeResponse<List<CompGetKeywordEntry>>> getCompKeyword(String compId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), compId);
        return Obs.uiWorker(leagueApi.getCompKeyword(body));
    }

    public Observable<RestCodeResponse<NonCompLiveInfoEntry>> getInfoByLiveId(int liveId) {
        return Obs.uiWorker(leagueApi.getInfoByLiveId(liveId));
    }

    /**
     * Returns the retrofit Response wrapper around the body, so callers also see HTTP-level
     * details such as the status code, not only the RestCodeResponse.
     */
    public Observable<Response<RestCodeResponse<PageEntry>>> getPageDraw(String pdid) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pdid);
        return Obs.uiWorker(leagueApi.getPageDraw(body));
    }

    public Observable<RestCodeResponse<PageEntry>> getPageInfo(String pid) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), pid);
        return Obs.uiWorker(leagueApi.getPageInfo(body));
    }

    public Observable<RestCodeResponse<PageEntry>> getPageDrawFile(String environment, int pageId) {
        return Obs.uiWorker(leagueApi.getPageDrawFile(environment, pageId, System.currentTimeMillis() / 1000L));
    }

    public Observable<RestCodeResponse<CompDetailEntry>> getCompDetail(String compDetail) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), compDetail);
        return Obs.uiWorker(leagueApi.getCompDetail(body));
    }

    public Observable<RestCodeResponse<CustomMessageEntry>> isShowAppLogo(String subjectId) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), subjectId);
        return Obs.uiWorker(leagueApi.isShowAppLogo(body));
    }

    public Observable<RestCodeResponse<List<MemberOrderDetailEntry>>> getMemberIncomeDetail(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.uiWorker(leagueApi.getMemberIncomeDetail(body));
    }

    public Observable<List<FindCdContent>> getExploreAd(int count) {
        // Raw responses go through LegacySwichMapUtil::messageOrError on the io scheduler, and the
        // outcome is delivered on the main thread.
        return leagueApi.getExploreAds(count).subscribeOn(Schedulers.io())
                .switchMap(LegacySwichMapUtil::messageOrError)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RestCodeResponse<List<PcdEntry>>> queryPcd(int parentId) {
        return Obs.uiWorker(leagueApi.queryPcd(parentId));
    }

    public Observable<RestCodeResponse<Integer>> getLeagueFeedbackCount(long leagueId) {
        return Obs.uiWorker(leagueApi.getLeagueFeedbackCount(leagueId));
    }

    public Observable<RestCodeResponse<List<WorktableTitleEntry>>> getWorktableOtherProject(long compId, long seasonId) {
        return Obs.uiWorker(leagueApi.getWorktableOtherProject(compId, seasonId));
    }

    public Observable<RESTResponse<List<LeagueAlbumData>>> getLeagueAlbum() {
        return Obs.uiWorker(leagueApi.getLeagueAlum());
    }

    public Observable<RestCodeResponse<StatisticsConfigEntry>> getStatisticsConfig(long leagueId) {
        return Obs.uiWorker(leagueApi.getStatisticsConfig(leagueId));
    }


    public void getListAllSubjects(String keyWord, int currentPage, int pageSize, DataResult<ListAllSubjects> result) {
        BodyResponse json = new BodyResponse();
        json.setKeyWord(keyWord);
        // superAdmin is filled with the current user id from AccountBiz, read when this method
        // runs.
        json.setSuperAdmin(AccountBiz.queryCurrentUserId());

        // Follows the same callback pattern as getShareInvitationMemberInfo. Code 200 passes the
        // data with a no-argument NetState; anything else, including a thrown error, passes a new
        // ListAllSubjects with the message.
        Obs.uiWorker(leagueApi.getListAllSubjects(currentPage, pageSize, json)).subscribe(response -> {
            if (response.getCode() == 200) {
                result.setResult(response.getData(), new NetState());
            } else {
                result.setResult(new ListAllSubjects(), new NetState(response.getMessage()));
            }
        }, throwable -> {
            result.setResult(new ListAllSubjects(), new NetState(throwable.getMessage()));

        });
    }

    public Observable<RestCodeResponse<IdParam>> getCompInfo(long compId) {
        return Obs.uiWorker(leagueApi.getCompInfo(compId));
    }

    public void getLeagueAccountIncomeDetail(String leagueId, String month, int currentPage, int pageSize, DataResult<OrderDetailsRes> dataResult) {
        BodyResponse json = new BodyResponse();
        // The month text is forwarded unchanged; its format is whatever the caller supplies.
        json.setLeagueId(leagueId);
        json.setMonth(month);
        // Both a non-200 code and a thrown error deliver a newly built OrderDetailsRes with the
        // matching message, so failures never pass the server data through.
        Obs.uiWorker(leagueApi.getLeagueAccountIncomeDetail(json, currentPage, pageSize)).subscribe(response -> {
            if (response.getCode() == 200) {
                dataResult.setResult(response.getData(), new NetState());
            } else {
                dataResult.setResult(new OrderDetailsRes(), new NetState(response.getMessage()));
            }
        }, throwable -> dataResult.setResult(new OrderDetailsRes(), new NetState(throwable.getMessage())));
    }

    /**
     * One-string overload of bindSubject. The two-string overload builds a BodyResponse and sends
     * the token, while this one sends the text as the body without a token and returns a Boolean
     * result.
     */
    public Observable<RestCodeResponse<Boolean>> bindSubject(String subjectInfo) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), subjectInfo);
        return Obs.uiWorker(leagueApi.bindSubject(body));
    }

    public void getVipInfo(String leagueId, DataResult<Pair<RestCodeResponse<List<VipPrice>>, RestCodeResponse<VipConfig>>> d) {
        // Observable.zip waits for one item from each request and pairs them with Pair.create, so
        // nothing is delivered until both finish. If either request fails, zip errors and the
        // throwable branch runs.
        Obs.uiWorker(Observable.zip(leagueApi.getVipPrices(), leagueApi.getVipConfig(Account.token(), leagueId), Pair::create)).subscribe(
                result -> {
                    // If either half is null, the callback gets a pair of two nulls instead of the
                    // partial result, so consumers see either both halves filled or neither.
                    if (result.first == null || result.second == null) {
                        d.setResult(new Pair<RestCodeResponse<List<VipPrice>>, RestCodeResponse<VipConfig>>(null, null), new NetState(""));
                        return;
                    }
                    d.setResult(result, new NetState());
                }
                ,
                throwable -> {
                    // The error path reports the same pair of nulls and also prints the stack
                    // trace.
                    d.setResult(new Pair<RestCodeResponse<List<VipPrice>>, RestCodeResponse<VipConfig>>(null, null), new NetState(""));
                    throwable.printStackTrace();
                }
        );
    }

    public void setVipConfig(String league, String id, boolean liveVipOnly, String priceConfig, boolean turnOnVip, DataResult<String> d) {

        // The five settings go into one SetVipConfig in the order given, sent with the token read
        // at call time.
        Obs.uiWorker(leagueApi.configVip(Account.token(), new SetVipConfig(league, id, liveVipOnly, priceConfig, turnOnVip)))
                .subscribe(response -> {
                    // Only the NetState tells the outcome apart; the same string payload is passed
                    // in every branch, with the server message or the throwable message added on
                    // failure.
                    if (response.getCode() == 200) {
                        d.setResult("", new NetState());
                    } else {
                        d.setResult("", new NetState(response.getMessage()));

                    }
                }, throwable -> d.setResult("", new NetState(throwable.getMessage())));


    }
}
