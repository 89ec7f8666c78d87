/*
 * Queued upload action that sends a schedule player's removal to the server. process reloads the
 * stored player row and the schedule, then chooses one of four PlayerService calls. A payload
 * flagged deleted goes to a season or team delete; any other payload goes to a season or team
 * state update with state 3. The season variants are used when the schedule is a league schedule.
 * Each success marks the live action synced through Cache.updateLiveActionSync, but only the team
 * state update also restarts the schedule's pending uploads. target() and operation() identify
 * this kind of action when Cache.liveActions looks up remaining work.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.PlayerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class D_R_Player extends JsonEncodeAction<SchedulePlayer> {

    private final SchedulePlayer payload;

    public D_R_Player(SchedulePlayer player) {
        this.payload = player;
    }

    /**
     * Success path for the team state update only. It marks the action synced and logs. If Cache
     * still lists live actions for this schedule under this target and operation, it asks
     * UploadDataManager to start every task for the schedule so the queue keeps draining.
     */
    private void onPlayerUpdated(long actionId, String response) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "更新球员成功");
        if (!CollectionUtil.isEmpty(Cache.liveActions(payload.getScheduleId(),
                target(), operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        // Reads the stored row by the payload's id; the server calls below send this row's user
        // id, not the payload's.
        SchedulePlayer player = Daos.scdPlayer.load(getPayload().getId());
        Schedule scd = Daos.scd.load(getPayload().getScheduleId());
        // Deleted players are removed from the season or team roster; all other players are sent
        // state 3 instead of being removed.
        if (getPayload().getIsDelete()) {
            //删除联赛赛程球员
            if (scd.isLeagueSchedule()) {
                PlayerService.getInstance().deleteSeasonPlayer(getPayload().getSeasonId(),
                        getPayload().getTeamId(),
                        player.getUserId())
                        .subscribe(status -> Cache.updateLiveActionSync(actionId),
                                error -> {
                                });
            } else {
                //删除普通赛程球员
                PlayerService.getInstance().deleteTeamPlayer(getPayload().getTeamId(),
                        player.getUserId())
                        .subscribe(status -> Cache.updateLiveActionSync(actionId),
                                error -> {
                                });
            }
        } else {
            //联赛请求接口
            if (scd.isLeagueSchedule()) {
                PlayerService.getInstance().updateSeasonPlayerStateRetire(getPayload().getSeasonId(),
                        getPayload().getTeamId(),
                        player.getUserId(), 3)
                        .subscribe(status -> Cache.updateLiveActionSync(actionId),
                                error -> {
                                });
            } else {
                //非联赛请求接口
                PlayerService.getInstance().updateTeamPlayerState(getPayload().getTeamId(),
                        player.getUserId(), 3)
                        .subscribe(
                                response -> onPlayerUpdated(actionId, response),
                                error -> {
                                    CLog.error("process", "更新球员失败");
                                });
            }
        }
    }

    /**
     * targetId reports the player's user id, not the database row id.
     */
    @Override public long targetId() {
        return payload.getUserId();
    }

    @Override public SchedulePlayer getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "delete";
    }

    @Override public String target() {
        return "stp_player";
    }

}
