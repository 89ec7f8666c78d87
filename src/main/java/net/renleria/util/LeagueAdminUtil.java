/*
 * Sends league-management edits (league, season, stage, group, team and player changes) through
 * the Rx service singletons. Every outcome ends as onSuccess or onFail on the shared static
 * listener. Both fields are static, so only the page that set them last gets results, even for a
 * request another page started. Success is judged per response type: status 1 for ResponseData,
 * state 1 for RESTResponse, and a non-null season for addSeason.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;

import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.live.model.ResponseData;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.LeagueService;
import net.renleria.network.service.PlayerService;
import net.renleria.network.service.StageService;
import net.renleria.network.service.TeamService;
import net.renleria.pojo.UploadLeague;
import net.renleria.pojo.UploadTeam;
import net.renleria.view.CustomProgressDialog;

import rx.Observable;

/**
 * 联赛管理的各项修改请求。
 * 结果通过静态的 listener 回报给最近一次设置了 context 和 listener 的页面：
 * 请求发出前由页面设置这两个字段，页面已关闭时不再回调。
 */
public class LeagueAdminUtil {

    public interface RequestLinstener {
        void onFail();

        void onSuccess();
    }

    /**
     * Set by the page before a request; it also decides whether a progress dialog can be shown and
     * whether the page is still open.
     */
    public static Context context;
    public static RequestLinstener listener;

    /** Releases the page and its listener when that page is the one set last. */
    public static void release(Context page) {
        // Identity check, so a page that closes late does not clear a newer page's listener.
        if (context == page) {
            context = null;
            listener = null;
        }
    }

    private static boolean alive() {
        // Only an Activity can be judged closed, so a null or non-Activity context counts as
        // alive; isDestroyed is not checked here, unlike ContextUtils.checkContext.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static void success() {
        // The listener runs on whatever thread the request observable emits on; nothing here
        // switches threads.
        if (listener != null && alive()) listener.onSuccess();
    }

    private static void fail() {
        if (listener != null && alive()) listener.onFail();
    }

    /**
     * 状态为 1 的 ResponseData 为成功
     */
    private static void send(Observable<ResponseData> request) {
        // A network error and a status other than 1 both end in fail, so the listener cannot tell
        // them apart.
        request.subscribe(response -> {
            if (response != null && response.getStatus() == 1) success();
            else fail();
        }, throwable -> {
            throwable.printStackTrace();
            fail();
        });
    }

    /**
     * state 为 1 的 RESTResponse 为成功
     */
    private static void sendRest(Observable<RESTResponse> request, Runnable onSuccess) {
        request.subscribe(response -> {
            if (response != null && response.getState() == 1) {
                // The local side effect runs before onSuccess, so the listener already sees the
                // updated local data.
                if (onSuccess != null) onSuccess.run();
                success();
            } else {
                fail();
            }
        }, throwable -> {
            throwable.printStackTrace();
            fail();
        });
    }

    /**
     * 修改联赛名称；成功后本地的 league 也改为新名称
     */
    public static void updateLeagueName(String name, League league) {
        UploadLeague uploadLeague = new UploadLeague();
        // The id is turned into text and parsed back as an int for UploadLeague.
        uploadLeague.setLeagueId(Integer.parseInt("" + league.getLeagueId()));
        uploadLeague.setLeagueName(name);
        // The local name changes only after the server answers with state 1; on failure league
        // keeps its old name.
        sendRest(LeagueService.getInstance().updateLeagueInfo(uploadLeague), () -> league.setLeagueName(name));
    }

    public static void updateLeague(UploadLeague uploadLeague) {
        sendRest(LeagueService.getInstance().updateLeagueInfo(uploadLeague), null);
    }

    public static void updateSeason(Season season) {
        sendRest(LeagueService.getInstance().updateSeasonInfo(season), null);
    }

    public static void updateTeamInfo(UploadTeam uploadTeam) {
        sendRest(TeamService.getInstance().updateTeamInfo(uploadTeam), null);
    }

    /**
     * 新建赛季（简称与名称相同）
     */
    public static void addSeason(String name, League league) {
        LeagueService.getInstance().addSeason(name, name, String.valueOf(league.getLeagueId()))
                .subscribe(season -> {
                    // addSeason emits the created season rather than a status, so any non-null
                    // season counts as success.
                    if (season != null) success();
                    else fail();
                }, throwable -> {
                    throwable.printStackTrace();
                    fail();
                });
    }

    public static void endSeason(Long leagueId, Long seasonId) {
        // Ids are sent as strings; a null Long becomes the text "null".
        send(LeagueService.getInstance().endSeason(String.valueOf(leagueId), String.valueOf(seasonId)));
    }

    /**
     * 新建赛段：参与数据统计并显示，不设起止时间
     */
    public static void addStage(Long leagueId, String stageName, String matchType, String dataType) {
        send(StageService.getInstance().addStage(String.valueOf(leagueId), stageName, matchType, dataType, "true", "true", "", ""));
    }

    public static void updateStage(String item, String value, String leagueId, Long seasonId, Long stageId) {
        // Unlike the other methods, leagueId arrives as a String and is passed through unchanged.
        send(StageService.getInstance().updateStage(item, value, leagueId, String.valueOf(seasonId), String.valueOf(stageId)));
    }

    /**
     * 新建组别；parentSeasonGroupId 为 null 时是一级组别
     */
    public static void createGroup(League league, Long seasonId, String groupName, Long parentSeasonGroupId) {
        send(StageService.getInstance().createGroup(String.valueOf(league.getLeagueId()), String.valueOf(seasonId), groupName, parentSeasonGroupId));
    }

    /**
     * 把联赛已有的组别加入赛季
     */
    public static void addExistLeagueGroup(League league, Long seasonId, Long leagueGroupId, Long parentSeasonGroupId) {
        send(StageService.getInstance().addExistLeagueGroup(String.valueOf(league.getLeagueId()), String.valueOf(seasonId),
                "[" + leagueGroupId + "]", parentSeasonGroupId));
    }

    public static void updateGroup(String item, String value, League league, Long seasonId, Long seasonGroupId) {
        // The argument order differs from updateStage: the ids come first and item and value come
        // last.
        send(StageService.getInstance().updateGroup(String.valueOf(league.getLeagueId()), String.valueOf(seasonId),
                String.valueOf(seasonGroupId), item, value));
    }

    public static void deleteGroup(Long leagueId, Long seasonId, Long seasonGroupId) {
        send(StageService.getInstance().deleteGroup(String.valueOf(leagueId), String.valueOf(seasonId), String.valueOf(seasonGroupId)));
    }

    /**
     * 调整组别里的球队；showProgressDialog 为 true 时请求期间显示加载框
     */
    public static void batchCreateStageGroupTeam(Long leagueId, Long seasonId, Long stageId, Long leagueGroupId,
                                                 String joinTeamIds, String deleteTeamIds, Boolean showProgressDialog) {
        // A dialog is made only when requested and the current context is an Activity that is not
        // finishing; otherwise the request runs without one.
        final CustomProgressDialog dialog = Boolean.TRUE.equals(showProgressDialog) && context instanceof Activity && alive()
                ? CustomProgressDialog.createDialog(context, true) : null;
        if (dialog != null) dialog.show();
        StageService.getInstance().batchCreateStageGroupTeam(String.valueOf(leagueId), String.valueOf(seasonId),
                String.valueOf(stageId), String.valueOf(leagueGroupId), joinTeamIds, deleteTeamIds)
                .subscribe(response -> {
                    // The dialog is dismissed before the listener runs, on both the result path
                    // and the error path.
                    if (dialog != null) dialog.dismiss();
                    if (response != null && response.getStatus() == 1) success();
                    else fail();
                }, throwable -> {
                    throwable.printStackTrace();
                    if (dialog != null) dialog.dismiss();
                    fail();
                });
    }

    public static void deleteTeam(Long leagueId, Long seasonId, Long seasonTeamId) {
        send(TeamService.getInstance().deleteTeam(String.valueOf(leagueId), String.valueOf(seasonId), String.valueOf(seasonTeamId)));
    }

    /**
     * 修改赛季球队里某个球员的一项属性（如 state = active / retired）
     */
    public static void updateSeasonTeamPlayer(Long leagueId, Long seasonId, Long teamId, Long seasonTeamPlayerId, String item, String value) {
        send(PlayerService.getInstance().updateSeasonTeamPlayer(String.valueOf(leagueId), String.valueOf(seasonId),
                String.valueOf(teamId), String.valueOf(seasonTeamPlayerId), item, value));
    }
}
