/*
 * Wraps team endpoints of an ITeamService proxy as RxJava Observables, covering team creation and
 * editing, media, season rosters, schedules, rankings, player data and joining teams and leagues.
 * Most methods forward their arguments, usually with Account.token(), and pass the call to an Obs
 * helper. They use uiWorker for raw response types and dataOrErrAsync or statusDataAndErrorUI for
 * payload types. The deprecated getTeamInfo(long) builds its scheduler chain by hand instead. The
 * singleton and the proxy are both created in a static initializer when the class loads. A few
 * methods fill in fixed values or choose an endpoint variant from their input, and createTeam,
 * deleteTeam and getTeamInfo are each overloaded onto different endpoints.
 */
package net.renleria.network.service;

import android.text.TextUtils;

import java.util.List;

import net.renleria.admin.model.CopyTeam;
import net.renleria.biz.AccountBiz;
import net.renleria.db.MyTeam;
import net.renleria.model.TeamModel;
import net.renleria.live.db.TeamPlayerPss;
import net.renleria.live.model.ResponseData;
import net.renleria.model.LeagueDataContent;
import net.renleria.model.PlayerTeamRank;
import net.renleria.model.TeamData;
import net.renleria.mvp.userInfo.team.UserTeam;
import net.renleria.network.Account;
import net.renleria.network.LegacySwichMapUtil;
import net.renleria.network.Obs;
import net.renleria.network.pojo.News;
import net.renleria.network.pojo.PlayerWithClaimResponse;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.response.StatusResponse;
import net.renleria.pojo.SeasonAndTeamModel;
import net.renleria.pojo.TeamBaseInfo;
import net.renleria.pojo.TeamSetUp;
import net.renleria.pojo.UploadPlayer;
import net.renleria.pojo.UploadTeam;
import net.renleria.schedulelive.db.TeamBase;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeamService {

    /**
     * Both static fields are set once in the static block below; instance is assigned before
     * teamApi, which works because the private constructor does not touch teamApi.
     */
    private static TeamService instance;
    private static ITeamService teamApi;

    static {
        instance = new TeamService();
        teamApi = HttpHelper.createService(ITeamService.class);
    }

    /**
     * Private, so getInstance is the only way to reach the object.
     */
    private TeamService() {
    }

    /**
     * Needs no lock because the static initializer has already run by the time any static method
     * is called.
     */
    public static TeamService getInstance() {
        return instance;
    }


    /**
     * 添加球队名称
     */

    public Observable<RESTResponse> addTeamName(String teamName, long leagueId, long seasonId) {
        return Obs.uiWorker(teamApi.addTeamName(teamName, leagueId, seasonId, Account.token()));
    }

    /**
     * 申请解除绑定数据
     */

    public Observable<RESTResponse> applyUnBindData(long sourceUserId, long userId) {
        // The token is the first argument here, ahead of the two user ids, unlike most calls in
        // this class, where it comes last.
        return Obs.uiWorker(teamApi.applyUnBindData(Account.token(), sourceUserId, userId));

    }


    /**
     * 添加新球队
     */
    public Observable<JsonParsingResponse> createTeam(String name, String shortName, String
            playerCount, String logoUrl, String longitude, String latitude, String province,String provinceId,String city,String cityId,String district,String districtId) {
        return Obs.uiWorker(teamApi.createTeam(name,
                shortName,
                playerCount,
                logoUrl, longitude, latitude, province,provinceId,city,cityId,district,districtId,Account.token()));
    }


    public Observable<StatusResponse> deleMyTeam(String teamId) {
        return Obs.uiWorker(teamApi.deleMyTeam( teamId, Account.token()));
    }

    public Observable<ResponseData> deleteMedia(String teamId, String mediaId, String mediaType) {
        return Obs.uiWorker(teamApi.deleteMedia(teamId, mediaId, mediaType, Account.token()));
    }

    public Observable<ResponseData> deleteSeasonTeamPlayer(String leagueId, String sid, String tid, String stp_id) {
        return Obs.uiWorker(teamApi.deleteSeasonTeamPlayer(leagueId, sid, tid, stp_id, Account.token()));

    }

    public Observable<ResponseData> deleteTeam(String teamId) {
        return Obs.uiWorker(teamApi.deleteTeam(teamId, Account.token()));
    }

    public Observable<RESTResponse<PlayerWithClaimResponse[]>> fetchPlayerWithClaim(int teamId) {
        String token = Account.token();
        // TextUtils.isEmpty is true for both null and "", so either case selects
        // fetchPlayerWithOutTokenClaim, while any non-empty token selects the variant that sends
        // the token first.
        if (TextUtils.isEmpty(token)) {
            return Obs.uiWorker(teamApi.fetchPlayerWithOutTokenClaim(teamId));
        } else {
            return Obs.uiWorker(teamApi.fetchPlayerWithTokenClaim(token,teamId));
        }
    }

    public Observable<JsonParsingResponse> getAgainistPlans(String leagueId, String sid, String stageId, String leagueGroupId) {
        return Obs.uiWorker(teamApi.getAgainistPlans(leagueId, sid, stageId, leagueGroupId, Account.token()));
    }


    public Observable<List<CopyTeam>> getCopyTeams(String leagueId, int offset, int size) {
        // Offset and size page the list of copyable teams; no token is sent.
        return Obs.dataOrErrAsync(teamApi.getCopyTeams( leagueId, offset, size));
    }

    public Observable<MyTeam> getHeadTeamInfo(String teamId) {
        // Returns the MyTeam payload type through statusDataAndErrorUI, unlike the uiWorker calls
        // that return a raw response type.
        return Obs.statusDataAndErrorUI(teamApi.getHeadTeamInfo(teamId, Account.token()));
    }


    /**
     * 获取联赛数据菜单列表
     *
     * @param leagueId
     */
    public Observable<LeagueDataContent> getLeagueDataMenuList(String leagueId) {
        return Obs.dataOrErrAsync(teamApi.getLeagueDataMenuList( leagueId));
    }

    public Observable<List<PlayerTeamRank>> getLeagueTeamRank(String leagueId, String seasonId, String stageId, String leagueGroupId, String paramName, String pageIndex, String pageSize, String type, String statisticsType) {
        // All nine filters and paging values are strings and are forwarded in the same order with
        // no token.
        return Obs.dataOrErrAsync(teamApi.getLeagueTeamRank(leagueId, seasonId, stageId, leagueGroupId,
                paramName, pageIndex, pageSize, type, statisticsType));
    }

    public Observable<ResponseData> getLeagueTeams(String leagueID, String seasonId) {
        return Obs.uiWorker(teamApi.getLeagueTeams(leagueID, seasonId, Account.token()));
    }


    public Observable<ResponseData> getSeasonTeamInfo(String leagueId, String sid, String tid) {
        return Obs.uiWorker(teamApi.getSeasonTeamInfo(leagueId, sid, tid, Account.token()));
    }

    /**
     * 按名称查询球队
     *
     * @param searchKey 名称输入的参数
     * @param pageIndex 分页索引
     * @param length    每页长度
     */
    public Observable<List<TeamModel>> getTeamByName(String searchKey,Integer pageIndex,Integer length) {
        // pageIndex and length are boxed Integers and are passed through as given.
        return Obs.dataOrErrAsync(teamApi.getTeamByName(searchKey,pageIndex,length));
    }


    /**
     * 获取球队数据
     */

    public Observable<TeamData> getTeamData(String teamId) {
        return Obs.statusDataAndErrorUI(teamApi.getTeamData(teamId, Account.token()));
    }


    public Observable<List<News>> getTeamFeeds(String teamId, int count, int offset) {
        // The teamId, count, offset order is kept when calling getMoreFeed, so a swap here would
        // page incorrectly.
        return Obs.dataOrErrAsync(teamApi.getMoreFeed( teamId, count, offset));

    }

    @Deprecated
    public Observable<TeamBase> getTeamInfo(long teamId) {
        // Subscribes on the io scheduler, maps each response through
        // LegacySwichMapUtil.messageOrError, re-emits each result unchanged via
        // switchMap(Observable::just) and delivers on the Android main thread. Because it
        // overloads getTeamInfo(String), a call with a long argument lands here.
        return teamApi.getTeamInfo(teamId, Account.token())
                .subscribeOn(Schedulers.io())
                .switchMap(LegacySwichMapUtil::messageOrError)
                .switchMap(Observable::just)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JsonParsingResponse> getTeamLists(String teamId, String length) {
        return Obs.uiWorker(teamApi.getTeamLists(teamId, length, Account.token()));
    }


    /**
     * 返回球队球员全部数据
     *
     * @param teamId 球队ID
     * @param page   页码
     */

    public Observable<TeamPlayerPss> getTeamPlayerData(String teamId, String method, String stype, int page) {
        // The value after page is fixed at Integer.MAX_VALUE, so callers cannot choose it; method
        // and stype are forwarded unchanged and no token is sent.
        return Obs.statusDataAndErrorUI(teamApi.getTeamPlayerData(page, Integer.MAX_VALUE, teamId, method, stype));
    }


    public Observable<JsonParsingResponse> getTeamPrices(String teamId, String statisticsType) {
        return Obs.uiWorker(teamApi.getTeamPrices( teamId, statisticsType, Account.token()));

    }

    public Observable<JsonParsingResponse> getTeamSchedule(String time, String teamId, String length) {
        // A null time calls getTeamSchedule without a time; any non-null time, even an empty one,
        // goes to getMoreTeamSchedule with time as the first argument.
        if (time == null) {
            return Obs.uiWorker(teamApi.getTeamSchedule(teamId, length, Account.token()));

        } else {
            return Obs.uiWorker(teamApi.getMoreTeamSchedule(time, teamId, length
                    , Account.token()));
        }
    }

    public Observable<List<UserTeam> > getUserTeams(String keyword, int offset, String userId, int count) {
        return Obs.dataOrErrAsync(teamApi.getUserTeams( keyword, offset, userId, count));
    }

    public Observable<StatusResponse> joinLeague(String teamId, String leagueId) {
        // Adds the current user id from AccountBiz and a fixed "0" between the ids and the token,
        // so callers supply only the team and the league.
        return Obs.uiWorker(teamApi.joinLeague( teamId, leagueId,
                AccountBiz.queryCurrentUserId(),
                "0",
                Account.token()));
    }

    public Observable<ResponseData> joinTeam(String teamId) {
        return Obs.uiWorker(teamApi.joinTeam( teamId,  Account.token()));
    }

    public Observable<SeasonAndTeamModel> loadTeam(String seaonId) {
        return Obs.statusDataAndErrorUI(teamApi.loadTeam(seaonId, Account.token()));
    }



    /**
     * 修改球队简介
     */

    public Observable<StatusResponse> refrshIntroduction(String data, String tid) {
        // The item name is fixed to "introduction", so this call edits only that field of team
        // tid.
        return Obs.uiWorker(teamApi.refrshIntroduction("introduction", data, tid, Account.token()));
    }


    /**
     * 用户请求手机验证
     */

    public Observable<StatusResponse> requestPhone() {
        return Obs.uiWorker(teamApi.requestPhone( Account.token()));
    }

    public Observable<StatusResponse> resetAgainist(String leagueId, String sid, String stageId, String leagueGroupId) {
        return Obs.uiWorker(teamApi.resetAgainist( leagueId, sid, stageId,  leagueGroupId, Account.token()));
    }

    public Observable<JsonParsingResponse> searchTeam(String searchKey, String page, String length) {
        return Obs.uiWorker(teamApi.searchTeam( searchKey, page, length, Account.token()));
    }




    /**
     * 获取球队设置信息
     */

    public Observable<TeamSetUp> setTeamInfo(String teamId) {
        return Obs.statusDataAndErrorUI(teamApi.setTeamInfo(teamId, Account.token()));
    }

    /**
     * 同意加入球队
     */

    public Observable<ResponseData> sureToJoin(String teamId, String seasonId) {
        return Obs.uiWorker(teamApi.sureToJoin(teamId, seasonId, Account.token()));
    }


    public Observable<ResponseData> topMedia(String teamId, String mediaId, String mediaType, String isSetTop) {
        return Obs.uiWorker(teamApi.topMedia( teamId, mediaId,  mediaType,
                isSetTop, Account.token()));
    }

    /**
     * 修改球队信息.
     * @param uploadTeam 球队信息
     */
    public Observable<RESTResponse> updateTeamInfo(UploadTeam uploadTeam) {
        // Sends the whole UploadTeam object, with the token first.
        return Obs.uiWorker(teamApi.updateTeamInfo(Account.token(), uploadTeam));
    }

    /**
     * @param player 球队球员信息
     */
    public Observable<RESTResponse> updateTeamPlayer(UploadPlayer player){
        return Obs.uiWorker(teamApi.updateTeamPlayer(player, Account.token()));
    }



    /**
     * Shares its name with deleteTeam(String) but calls a different interface method that also
     * takes league and season ids.
     */
    public Observable<ResponseData> deleteTeam(String lid, String sid, String team) {
        return Obs.uiWorker(teamApi.deleteTeam( lid, sid, team, Account.token()));
    }


    /**
     * 添加新球队
     */
    public Observable<JsonParsingResponse> createTeam(String name, String shortName, String longitude, String latitude) {
        // The shorter overload passes "0" and "" in the third and fourth slots and "" after
        // latitude, calling an eight-argument createTeam on the interface rather than the
        // thirteen-argument one used above.
        return Obs.uiWorker(teamApi.createTeam(name,
                shortName, "0", "", longitude, latitude,"", Account.token()));

    }

    /**
     * 获取球队基本信息
     *
     * @param teamId    球队id
     */
    public Observable<TeamBaseInfo> getTeamInfo(String teamId) {
        // A token-free read returning TeamBaseInfo through Obs.dataOrErrAsync, unlike the
        // deprecated long overload with its own scheduler chain.
        return Obs.dataOrErrAsync(teamApi.getTeamInfo(teamId));
    }


}
