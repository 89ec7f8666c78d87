/*
 * Exposes league-season administration calls for seasons, stages, season groups and their teams,
 * honor lists and season copying as RxJava Observables built from one IStageService proxy. Each
 * public method forwards its arguments to the matching proxy method and passes the result to a
 * helper in Obs. Each call that sends Account.token() goes through Obs.uiWorker and returns a raw
 * response type. Each token-free read goes through Obs.dataOrErrAsync or dataOrErrAsyncRestCode
 * and returns the payload type instead. The two group-creation calls choose an endpoint variant by
 * whether a parent season group id is given, and instances are obtained through the lazily created
 * getInstance.
 */
package net.renleria.network.service;

import java.util.List;

import net.renleria.honor.SeasonPlayerHonor;
import net.renleria.honor.SeasonTeamHonor;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.screeningLeague.ChoicePopupItem;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.FilterData;
import net.renleria.pojo.SeasonWithExtraDataResponse;

import rx.Observable;

public class StageService {

    /**
     * Stays null until the first getInstance call and is reused afterwards; getInstance's lock
     * keeps two concurrent first calls from each building one.
     */
    private static StageService instance;
    /**
     * Built from the interface when the instance is constructed, so each StageService holds its
     * own proxy; every method below reads it and none reassigns it.
     */
    private IStageService stageApi = HttpHelper.createService(IStageService.class);

    /**
     * Synchronized on the class so the null check and the assignment happen as one step; later
     * calls still take the lock but only return the stored instance.
     */
    public static synchronized StageService getInstance() {
        if (instance == null) {
            instance = new StageService();
        }
        return instance;
    }


    /**
     * 直接在赛季中添加组别
     *
     * @param leagueId
     * @param sid
     * @param lgIds          组别json数组
     * @param superSeasonGroupId
     */
    public Observable<ResponseData> addExistLeagueGroup(String leagueId, String sid, String lgIds, Long superSeasonGroupId) {
        // A null parent id selects addExistLeagueGroup2, which sends no parent id; otherwise the
        // Long is turned into text by string concatenation, e.g. 42L becomes "42". The suffix is
        // the reverse of createGroup, where the variant ending in 2 is the one that takes the
        // parent id.
        if (superSeasonGroupId == null) {
            return Obs.uiWorker(stageApi.addExistLeagueGroup2(leagueId, sid, lgIds, Account.token()));
        } else {
            return Obs.uiWorker(stageApi.addExistLeagueGroup(leagueId, sid, lgIds, "" + superSeasonGroupId, Account.token()));
        }
    }

    public Observable<ResponseData> addStage(String leagueId, String stageName, String matchType, String dataType, String isStatistics, String isShow, String beginTime, String endTime) {
        // All eight settings travel as strings, so flags such as isStatistics and isShow and the
        // begin and end times must already be formatted by the caller; the token is appended last.
        return Obs.uiWorker(stageApi.addStage(leagueId, stageName, matchType, dataType, isStatistics,isShow,beginTime, endTime, Account.token()));
    }

    public Observable<ResponseData> batchCreateStageGroupTeam(String leagueId, String sid, String stageId, String leagueGroupId, String joinTeamIds, String deleteTeamIds) {
        // joinTeamIds and deleteTeamIds go in one request, so additions and removals for a stage
        // group are sent together rather than as two calls.
        return Obs.uiWorker(
                stageApi.batchCreateStageGroupTeam(leagueId, sid, stageId,
                        leagueGroupId, joinTeamIds, deleteTeamIds
                        , Account.token()));
    }


    /**
     * 绑定线下赛事
     *
     * @param leagueId
     * @param sid
     * @param bindId
     */
    public Observable<ResponseData> bindOutSchedule(String leagueId, String sid, String bindId) {
        return Obs.uiWorker(stageApi.bindOutSchedule(leagueId, sid, bindId, Account.token()));
    }

    /**
     * 创建组别
     *
     * @param leagueId
     * @param sid
     * @param groupName        组别名称
     * @param superSeasonGroupId
     */
    public Observable<ResponseData> createGroup(String leagueId, String sid, String groupName, Long superSeasonGroupId) {
        // A null parent id goes to createGroup without it; a non-null one, e.g. 7L, is sent as "7"
        // through createGroup2.
        if (superSeasonGroupId == null) {
            return Obs.uiWorker(stageApi.createGroup(leagueId, sid, groupName, Account.token()));
        } else {
            return Obs.uiWorker(stageApi.createGroup2(leagueId, sid, groupName, "" + superSeasonGroupId, Account.token()));
        }
    }

    public Observable<ResponseData> deleteGroup(String leagueId, String sid, String seasonGroupId) {
        return Obs.uiWorker(stageApi.deleteGroup(leagueId, sid, seasonGroupId, Account.token()));
    }

    public Observable<ResponseData> deleteStage(String leagueId, String sid, String stageId) {
        return Obs.uiWorker(stageApi.deleteStage(leagueId, sid, stageId, Account.token()));
    }

    /**
     * 获取当前赛季
     *
     * @param leagueId
     */
    public Observable<Season> getCurrentSeason(String leagueId) {
        // Sends no token, and the result type is the Season payload rather than the ResponseData
        // returned by the token-carrying calls.
        return Obs.dataOrErrAsync(stageApi.getCurrentSeason(leagueId));
    }

    public Observable<SeasonWithExtraDataResponse> getCurrentSeasonWithExtraData(String leagueId) {
        return Obs.dataOrErrAsync(stageApi.getCurrentSeasonWithExtraData(leagueId));
    }


    public Observable<FilterData> getFilterList(String leagueId, String sid, String stageId) {
        return Obs.dataOrErrAsync(stageApi.getFilterList(leagueId, sid, stageId));
    }

    public Observable<ResponseData> getGroupTeams(String leagueId, String sid, String stageId,
                                                  String leagueGroupId) {
        return Obs.uiWorker(stageApi.getGroupTeams(leagueId, sid, stageId, leagueGroupId, Account.token()));
    }


    public Observable<ResponseData> getSeasonGroup(String seasonGroupId) {
        return Obs.uiWorker(stageApi.getSeasonGroup(seasonGroupId, Account.token()));

    }

    /**
     * 获取赛季列表
     * @param leagueId
     * @param offset 偏移量
     * @param size 个数
     */
    public Observable<List<ChoicePopupItem>> getSeasonList(String leagueId ,int offset , int size) {
        // Offset and size are passed straight through as paging values, e.g. offset 20 and size 10
        // for the third page of ten; the interface method called is getSeasonS.
        return Obs.dataOrErrAsync(stageApi.getSeasonS(leagueId, offset, size));
    }

    /**
     * 获取赛季球员荣誉列表
     * @param seasonId
     * @param offset
     * @param length
     * @param keyword
     */
    public Observable<List<SeasonPlayerHonor>> getSeasonPlayList(String seasonId, int offset, int length,
                                                                 String keyword) {
        // offset, length and keyword are forwarded unchanged with no token, so paging and
        // filtering happen entirely on the request side.
        return Obs.dataOrErrAsync(stageApi.getSeasonPlayList(seasonId, offset, length, keyword));
    }

    /**
     * 根据赛季ID和阶段ID获取列表
     *
     * @param seasonId
     * @param stageId
     */
    public Observable<List<SeasonGroup>> getSeasonStageGroup(String seasonId, String stageId) {
        return Obs.dataOrErrAsync(stageApi.getSeasonStageGroup(seasonId, stageId));
    }
    public Observable<List<SeasonGroup>> getSeasonStageGroupNew(String seasonId, String stageId) {
        // Takes the same arguments as getSeasonStageGroup but calls getSeasonStageGroupNew and
        // unwraps with Obs.dataOrErrAsyncRestCode, so switching between the two changes which
        // response shape is expected.
        return Obs.dataOrErrAsyncRestCode(stageApi.getSeasonStageGroupNew(seasonId, stageId));
    }

    /**
     * 获取赛季球队荣誉列表
     * @param seasonId
     * @param offset
     * @param size
     * @param keyword
     */
    public Observable<List<SeasonTeamHonor>> getSeasonTeamList(String seasonId, int offset, int size,
                                                               String keyword) {
        return Obs.dataOrErrAsync(stageApi.getSeasonTeamList(seasonId, offset, size,keyword));
    }

    public Observable<ResponseData> getSeasons(String leagueId) {
        return Obs.uiWorker(stageApi.getSeasons(leagueId, Account.token()));
    }

    /**
     * @param sort 排序参数
     * @param seasonGroupId
     */
    public Observable<RESTResponse> getSort(String sort, String seasonGroupId) {
        // Despite the get prefix this calls sortSeasonStageGroup, sending the sort value for the
        // given season group, and returns a RESTResponse rather than ResponseData.
        return Obs.uiWorker(stageApi.sortSeasonStageGroup(sort, seasonGroupId, Account.token()));
    }

    public Observable<ResponseData> getStage(String leagueID, String sid, String stageId) {
        return Obs.uiWorker(stageApi.getStage(leagueID, sid, stageId, Account.token()));
    }


    public Observable<ResponseData> getStageList(String leagueId, String sid) {
        return Obs.uiWorker(stageApi.getStageList(leagueId, sid, Account.token()));
    }

    public Observable<JsonParsingResponse> getStageSchedule(String leagueId, String sid, String stageId) {
        return Obs.uiWorker(stageApi.getStageSchedule(leagueId, sid, stageId, Account.token()));
    }

    public Observable<Boolean> hasCopySeason(String leagueId) {
        // Returns a Boolean payload through Obs.dataOrErrAsync and sends no token.
        return Obs.dataOrErrAsync(stageApi.hasCopySeason(leagueId));

    }

    public Observable<ResponseData> initLeague(String leagueId) {
        return Obs.uiWorker(stageApi.initLeague(leagueId, Account.token()));
    }

    public Observable<ResponseData> updateGroup(String leagueId, String sid, String seasonGroupId, String item, String value) {
        return Obs.uiWorker(stageApi.updateGroup(leagueId, sid, seasonGroupId, item, value, Account.token()));
    }

    /**
     * Parameter order differs from updateGroup: item and value come first here, then leagueId, sid
     * and stageId, matching the order of the interface call.
     */
    public Observable<ResponseData> updateStage(String item, String value, String leagueId, String sid, String stageId) {
        return Obs.uiWorker(stageApi.updateStage(item, value, leagueId, sid, stageId, Account.token()));
    }


    /**
     * @param leagueId
     * @param copystage 是否复制赛程
     * @param copyteam 复制球队方式
     * @param name 新赛季名称
     * @param arr 复制的球队id列表
     */
    public Observable<RESTResponse> uploadCopyTeamIds(String leagueId, int copystage, int copyteam, String name, List<Integer> arr) {
        // copystage and copyteam are sent as ints and arr as a list of Integer team ids, together
        // with the new season name and the token.
        return Obs.uiWorker(stageApi.uploadCopyTeamIds(leagueId, copystage, copyteam, name, arr, Account.token()));
    }



}
