/*
 * Queued upload action that reports a player's isPlay and isFirst flags for a schedule. process
 * loads the stored statistics row by targetId(), which is the statistics id. It sends the
 * payload's schedule id, team id, isPlay and isFirst, together with the stored row's user id and
 * playing status, to PlayerService.updatePlayOrFirst. On success the action is marked synced, and
 * the schedule's uploads start again if Cache still has live actions for this schedule under this
 * target and operation. Errors are ignored and leave the action pending.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.network.service.PlayerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.util.CollectionUtil;

public class U_Pss extends JsonEncodeAction<PlayerStatistics> {

    private final PlayerStatistics payload;

    public U_Pss(PlayerStatistics pss) {
        this.payload = pss;
    }

    private void onStatisticsUpdated(long actionId, String response) {
        Cache.updateLiveActionSync(actionId);
        if (!CollectionUtil.isEmpty(
                Cache.liveActions(payload.getScheduleId(), target(),
                        operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        // The flags come from the payload, but the user id and playing status come from the stored
        // row, so the values sent are those in the database when the action runs.
        PlayerStatistics pss = Daos.pssDao.load(targetId());
        PlayerService.getInstance().updatePlayOrFirst(getPayload().getScheduleId(),
                getPayload().getTeamId(),
                pss.getUserId(), getPayload().getIsPlay(),
                getPayload().getIsFirst(), pss.getPlayingStatus())
                .subscribe(
                        onSuccess -> onStatisticsUpdated(actionId, onSuccess),
                        onError -> {

                        });
    }

    /**
     * targetId is the statistics row id, and process uses it as the load key.
     */
    @Override public long targetId() {
        return payload.getPlayerStatisticsId();
    }

    @Override public PlayerStatistics getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "pss";
    }

}
