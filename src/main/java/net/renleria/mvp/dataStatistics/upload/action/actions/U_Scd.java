/*
 * Queued upload action that sends a schedule's information to the server through
 * ScheduleService.updateScheduleInfo. On success it marks the live action synced and logs. If
 * Cache still lists live actions for this schedule under this target and operation, it asks
 * UploadDataManager to start all of the schedule's tasks. A failure is only logged, so the action
 * stays unsynced.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class U_Scd extends JsonEncodeAction<Schedule> {

    private final Schedule payload;

    public U_Scd(Schedule schedule) {
        this.payload = schedule;
    }

    private void onScheduleUpdated(long actionId, Nothing nothing) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "更新赛程信息结束");
        if (!CollectionUtil.isEmpty(Cache.liveActions(payload.getScheduleId(),
                target(), operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        // No reload happens here: the Schedule captured at construction is sent as it is.
        ScheduleService.getInstance().updateScheduleInfo(getPayload())
                .subscribe(
                        nothing -> onScheduleUpdated(actionId, nothing),
                        error -> {
                            CLog.error("process", "赛程更新失败");
                        });
    }

    @Override
    public long targetId() {
        // For schedules, targetId is the schedule id.
        return payload.getScheduleId();
    }

    @Override
    public Schedule getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "scd";
    }

}
