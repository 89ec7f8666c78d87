/*
 * Queued upload action that sends a schedule player's edited details to the server. process
 * reloads the current row by the payload's id and passes it to PlayerService.updatePlayer. On
 * success the live action is marked synced. If Cache still reports live actions for this schedule
 * under this target and operation, all of the schedule's upload tasks are started again. Failures
 * are only logged, which leaves the action unsynced.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.service.PlayerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class U_Player extends JsonEncodeAction<SchedulePlayer> {

    private final SchedulePlayer payload;

    public U_Player(SchedulePlayer player) {
        this.payload = player;
    }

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
        // The request carries the row as it is currently stored, not the payload captured when the
        // action was built.
        SchedulePlayer player = Daos.scdPlayer.load(getPayload().getId());
        PlayerService.getInstance().updatePlayer(player)
                .subscribe(
                        response -> onPlayerUpdated(actionId, response),
                        error -> {
                            CLog.error("process", "更新球员失败");
                        });
    }

    /**
     * targetId is the user id, the same as in D_R_Player.
     */
    @Override public long targetId() {
        return payload.getUserId();
    }

    @Override public SchedulePlayer getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "stp_player";
    }

}
