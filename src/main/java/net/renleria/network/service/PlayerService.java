/*
 * Exposes player and roster calls as Rx observables. Most calls pass their arguments, usually with
 * the current account token, straight to the HTTP interface and wrap the result with an Obs
 * helper. addPlayerNew and updateSeasonPlayerStateRetire instead build a parameter object,
 * serialize it to JSON with GsonUtil and send it as a UTF-8 JSON body with no token argument. The
 * two deprecated reads parse a Player out of the response message text with Gson. The singleton
 * and the interface instance are created once, when the class loads.
 */
package net.renleria.network.service;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import net.renleria.biz.AccountBiz;
import net.renleria.live.db.Player;
import net.renleria.live.model.ResponseData;
import net.renleria.model.PlayerTeamRank;
import net.renleria.model.SeasonTeamAddPlayerParam;
import net.renleria.model.SeasonTeamRetirePlayerParam;
import net.renleria.mvp.mine.editInfo.JerseyNum;
import net.renleria.network.Account;
import net.renleria.network.Obs;
import net.renleria.network.pojo.UserPlayerStatistics;
import net.renleria.network.response.JsonParsingResponse;
import net.renleria.network.response.RESTResponse;
import net.renleria.pojo.UploadPlayer;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.GsonUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayerService {

    private static PlayerService instance = new PlayerService();

    private static IPlayerService service = HttpHelper.createService(IPlayerService.class);

    private PlayerService() {
    }

    public static PlayerService getInstance() {
        return instance;
    }

    public Observable<Long> addPlayer(SchedulePlayer schedulePlayer) {
        return Obs.dataOrErrAsync(service.addPlayer(Account.token(), schedulePlayer));
    }

    public Observable<Long> addPlayerNew(SchedulePlayer schedulePlayer) {
        SeasonTeamAddPlayerParam.SeasonTeamPlayerInfo seasonTeamPlayerInfo = new SeasonTeamAddPlayerParam.SeasonTeamPlayerInfo();
        {
            seasonTeamPlayerInfo.seasonId = schedulePlayer.getSeasonId();
            seasonTeamPlayerInfo.teamId = schedulePlayer.getTeamId();
            // A null userId is sent as 0 rather than left null.
            seasonTeamPlayerInfo.userId = schedulePlayer.getUserId() == null ? 0 : schedulePlayer.getUserId();
            seasonTeamPlayerInfo.playerName = schedulePlayer.getPlayerName();
            seasonTeamPlayerInfo.headPath = schedulePlayer.getHeadPath();
            seasonTeamPlayerInfo.state = schedulePlayer.getState();
            seasonTeamPlayerInfo.luckyNumber = schedulePlayer.getLuckyNumber();
        }
        SeasonTeamAddPlayerParam param = new SeasonTeamAddPlayerParam();
        {
            param.seasonTeamPlayerInfo = seasonTeamPlayerInfo;
        }
        // The whole wrapper is serialized, so the player info sits one level down inside param
        // rather than at the top level of the JSON.
        String bookStr = GsonUtil.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), bookStr);
        // Uses the RestCode variant of the IO helper. addPlayer and addTeamPlayer use
        // dataOrErrAsync with a token instead.
        return Obs.dataOrErrOnIORestCode(service.addPlayerNew(requestBody));
    }

    /**
     * Overloaded by addTeamPlayer(UploadPlayer), which returns the raw RESTResponse instead of an
     * unwrapped id.
     */
    public Observable<Long> addTeamPlayer(SchedulePlayer schedulePlayer) {
        return Obs.dataOrErrAsync(service.addTeamPlayer(Account.token(), schedulePlayer));
    }

    public Observable<ResponseData>  deleteEngine(String leagueId, String seasonId, String userIds) {
        // The token is the last argument here, whereas most calls put it first.
        return Obs.uiWorker(service.deleteEngine(leagueId, seasonId, userIds, Account.token()));
    }

    public Observable<String> deleteSeasonPlayer(long seasonId, long teamId, long userId) {
        return Obs.dataOrErrAsync(service.deleteSeasonPlayer(Account.token(), seasonId, teamId, userId));
    }

    public Observable<String> deleteTeamPlayer(long teamId, long userId) {
        return Obs.dataOrErrAsync(service.deleteTeamPlayer(Account.token(), teamId, userId));
    }

    public Observable<List<Player>> getClaimedLeagueTeamPlayer(String teamId, String seasonId) {
        // Arguments reach the interface as seasonId then teamId, the reverse of this method's
        // parameter order, so callers must pass teamId first.
        return Obs.dataOrErrAsync(service.getClaimedLeagueTeamPlayer(seasonId, teamId));
    }

    public Observable<List<JerseyNum>> getJerseyList(int offset, String userId, int count) {
        return Obs.dataOrErrAsync(service.getJerseyList(offset, userId, count));
    }

    public Observable<List<PlayerTeamRank>> getLeaguePlayerRank(String leagueId, String seasonId, String stageId, String leagueGroupId,
                                                                String paramName, String pageIndex, String pageSize, String type, String statisticsType) {
        return Obs.dataOrErrAsync(service.getLeaguePlayerRank(leagueId, seasonId, stageId, leagueGroupId, paramName, pageIndex, pageSize, type, statisticsType));
    }

    public Observable<List<Player>> getNotClaimedTeamPlayers(long teamId) {
        return Obs.dataOrErrAsync(service.getNotClaimedTeamPlayer(teamId));
    }

    @Deprecated
    public Observable<Player> getOtherPlayerInfo(String userId) {
        // The response message is itself JSON text, which is parsed into a Player. Any exception
        // thrown while parsing is emitted as onError rather than thrown. subscribeOn(io) and
        // observeOn(main thread) are applied after Obs.uiWorker has wrapped the call.
        return Obs.uiWorker(service.getOtherPlayerInfo(userId)).subscribeOn(Schedulers.io())
                .switchMap(pojo -> {
                    try {
                        Player player = new Gson().fromJson(pojo.getMessage(), Player.class);
                        return Observable.just(player);
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public Observable<Player> getPlayerInfo() {
        // Parses the same way as getOtherPlayerInfo, but here the schedulers and the parsing sit
        // inside Obs.uiWorker. The request is keyed by AccountBiz.queryCurrentCode() instead of a
        // user id.
        return Obs.uiWorker(service.getPlayerInfo(AccountBiz.queryCurrentCode()).subscribeOn(Schedulers.io())
                .switchMap(pojo -> {
                    try {
                        Player player = new Gson().fromJson(pojo.getMessage(), Player.class);
                        return Observable.just(player);
                    } catch (Exception e) {
                        return Observable.error(e);
                    }
                }).observeOn(AndroidSchedulers.mainThread()));
    }

    public Observable<JsonParsingResponse>  getTeamPlayers(String teamId, String page, String number) {
        return Obs.uiWorker(service.getTeamPlayers(teamId, page, number));
    }

    public Observable<UploadPlayer> getTeamplayerInfo(String userId, String teamId) {
        return Obs.dataOrErrAsync(service.getTeamPlayerInfo(userId, teamId));
    }

    public Observable<UserPlayerStatistics> getUserPlayerStatistics(long scheduleId, long userId) {
        return Obs.dataOrErrAsync(service.getUserSchedulePlayerStatistics(scheduleId, userId));
    }

    public Observable<RESTResponse> newUpdatePlayer(UploadPlayer body) {
        return Obs.uiWorker(service.newUpdatePlayer(Account.token(), body));
    }

    public Observable<List<SchedulePlayer>> searchSeasonPlayer(long seasonId, String playerName) {
        return Obs.dataOrErrAsync(service.searchSeasonPlayer(seasonId, playerName));
    }

    public Observable<List<SchedulePlayer>> searchTeamPlayer(long homeTeamId, long awayTeamId, String playerName) {
        return Obs.dataOrErrAsync(service.searchTeamPlayer(homeTeamId, awayTeamId, playerName));
    }

    /**
     * The three flags are passed through unchanged and independently, and no combination is
     * checked here.
     */
    public Observable<String> updatePlayOrFirst(long scheduleId, long teamId, long userId, boolean isPlay, boolean isFirst, boolean playingStatus) {
        return Obs.dataOrErrAsync(service.updatePlayOrFirst(Account.token(), scheduleId, teamId, userId, isPlay, isFirst, playingStatus));
    }

    public Observable<String> updatePlayer(SchedulePlayer schedulePlayer) {
        return Obs.dataOrErrAsync(service.updatePlayer(Account.token(), schedulePlayer));
    }

    public Observable<String> updateSeasonPlayerState(long seasonId, long teamId, long userId, int state) {
        return Obs.dataOrErrAsync(service.updateSeasonPlayerState(Account.token(), seasonId, teamId, userId, state));
    }

    /**
     * 退役选手
     */
    public Observable<String> updateSeasonPlayerStateRetire(long seasonId, long teamId, long userId, int state) {
        SeasonTeamRetirePlayerParam param = new SeasonTeamRetirePlayerParam();
        {
            param.seasonId = seasonId;
            param.teamId = teamId;
            param.userId = userId;
            param.state = state;
        }
        // Serialized and sent like addPlayerNew. updateSeasonPlayerState sends the same four
        // values as separate arguments alongside the token.
        String json = GsonUtil.toJson(param);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return Obs.dataOrErrOnIORestCode(service.updateSeasonPlayerStateRetire(requestBody));
    }

    public Observable<ResponseData>  updateSeasonTeamPlayer(String leagueId, String seasonId, String tid, String stpid, String items, String values) {
        return Obs.uiWorker(service.updateSeasonTeamPlayer(leagueId, seasonId, tid, stpid, items, values, Account.token()));
    }

    public Observable<RESTResponse> updateTeamPlayerInfo(JerseyNum number) {
        return Obs.uiWorker(service.updateTeamPlayerInfo(Account.token(), number));
    }

    public Observable<String> updateTeamPlayerState(long teamId, long userId, int state) {
        return Obs.dataOrErrAsync(service.updateTeamPlayerState(Account.token(), teamId, userId, state));
    }

    public Observable<String> uploadPlayerPortrait(File portrait) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), portrait);
        // Sent under form field "headPath" with no token or type argument, unlike the uploads in
        // PicUploadService.
        MultipartBody.Part body = MultipartBody.Part.createFormData("headPath", portrait.getName(), requestFile);
        return Obs.dataOrErrAsync(service.uploadPlayerPortrait(body));
    }

    /**
     * Overload of addTeamPlayer(SchedulePlayer), chosen by argument type. This one returns the
     * full RESTResponse, so callers read the state themselves.
     */
    public Observable<RESTResponse> addTeamPlayer(UploadPlayer info) {
        return Obs.uiWorker(service.addTeamPlayer(Account.token(), info));
    }

    /**
     * 更新选手信息
     */
    public Observable<ResponseData>  updatePlayer(String teamId, String teamPlayerId, String item, String value) {
        // Overload of updatePlayer(SchedulePlayer) that sends one item name and value for a team
        // and team-player id, with the token last.
        return Obs.uiWorker(service.updatePlayer(teamId, teamPlayerId, item, value, Account.token()));
    }


}
