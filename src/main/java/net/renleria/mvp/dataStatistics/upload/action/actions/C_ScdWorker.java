/*
 * Adds a worker with a role to a schedule on the server and uses UploadDataManager.taskTimes to
 * keep only one request per action id in flight. On success it marks the action synced, restarts
 * tasks while other worker-create actions remain, and releases the guard.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import java.util.List;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.WorkerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class C_ScdWorker extends JsonEncodeAction<ScheduleWorker> {

    private final ScheduleWorker payload;

    public C_ScdWorker(ScheduleWorker payload) {
        this.payload = payload;
    }

    @Override
    public ScheduleWorker getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "create";
    }

    @Override
    public String target() {
        return "scd_worker";
    }

    @Override
    public long targetId() {
        return payload.getId();
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        // A call for an action id already in taskTimes returns at once.
        if(UploadDataManager.taskTimes.get(actionId) != null) return;
        UploadDataManager.taskTimes.put(actionId,actionId);
        WorkerService.getInstance().addScheduleWorker(getPayload().getScheduleId(), getPayload().getUserId(), getPayload().getRoleId()).subscribe(nothing -> {
            onWorkerAdded(actionId, nothing);
        }, throwable -> {
            // On failure the guard is released and the action stays unsynced, so a later call can
            // send it again.
            UploadDataManager.taskTimes.remove(actionId);
            CLog.error("process", "创建工作人员失败");
        });
    }


    private void onWorkerAdded(long actionId, Nothing nothing) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "创建工作人员成功");
        // Tasks are started again only when Cache.liveActions still returns worker-create actions
        // for this schedule.
        List LiveActions = Cache.liveActions(payload.getScheduleId(), target(), operation());
        if (!CollectionUtil.isEmpty(LiveActions)) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
        UploadDataManager.taskTimes.remove(actionId);
    }

}
