/*
 * Queued upload action that sends a sports center to the server for the schedule its live action
 * belongs to. process reads the schedule id from the stored live action row, not from the payload,
 * and marks that action synced on success. Unlike the other actions in this package, it does not
 * restart other upload tasks. Failures are logged with the sports center name and leave the action
 * pending.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.live.db.SportsCenter;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.util.CLog;

public class U_ScdSportCenter extends JsonEncodeAction<SportsCenter> {

    private final SportsCenter payload;

    public U_ScdSportCenter(SportsCenter sportsCenter) {
        this.payload = sportsCenter;
    }

    private void onSportsCenterUpdateFailed(Throwable e) {
        CLog.error("process", "更新场地失败：" + getPayload().getSportsCenterName());
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        // Daos.liveAction.load(actionId) must find the action row, because its schedule id is read
        // directly from the result.
        ScheduleService.getInstance()
                .updateSportsCenter(getPayload(),
                        Daos.liveAction.load(actionId).getScheduleId())
                .subscribe(
                        result -> {
                            Cache.updateLiveActionSync(actionId);
                            CLog.error("process", "更新场地成功");
                        },
                        e -> onSportsCenterUpdateFailed(e));
    }

    @Override public SportsCenter getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "sportcenter";
    }

    /**
     * No target id is tracked for this action, so it reports 0.
     */
    @Override public long targetId() {
        return 0;
    }

}
