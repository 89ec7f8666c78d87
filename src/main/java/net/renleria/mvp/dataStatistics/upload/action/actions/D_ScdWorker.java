/*
 * Queued upload action that deletes a schedule worker on the server by schedule id and user id. On
 * success the live action is marked synced. If Cache still holds live actions for this schedule
 * with this target and operation, UploadDataManager then restarts all of the schedule's tasks. On
 * failure, a BadResponseError with status 40127 also marks the action synced; any other error is
 * only logged and leaves the action pending.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.WorkerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class D_ScdWorker extends JsonEncodeAction<ScheduleWorker> {

    private final ScheduleWorker payload;

    public D_ScdWorker(ScheduleWorker worker) {
        this.payload = worker;
    }

    private void onWorkerDeleted(long actionId, Nothing nothing) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "删除工作人员成功");
        if (!CollectionUtil.isEmpty(Cache.liveActions(payload.getScheduleId(),
                target(), operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }

    /**
     * The status check runs before the log line, so a 40127 response is settled as synced even
     * though the failure is still logged.
     */
    private void onWorkerDeleteFailed(long actionId, Throwable e) {
        if (e instanceof BadResponseError) {
            handleDeleteBadResponse(actionId, (BadResponseError) e);
        }
        CLog.error("process", "删除工作人员失败 工作人员用户编号：" + getPayload().getUserId());
    }

    private void handleDeleteBadResponse(long actionId, BadResponseError error) {
        if (error.getStatus() == 40127) {
            Cache.updateLiveActionSync(actionId);
        }
    }

    @Override public void process(long actionId) {
        super.process(actionId);
        WorkerService.getInstance()
                .deleteScheduleWorker(getPayload().getScheduleId(), getPayload().getUserId())
                .subscribe(
                        nothing -> onWorkerDeleted(actionId, nothing),
                        e -> {
                            onWorkerDeleteFailed(actionId, e);
                        });

    }

    /**
     * The delete request sends the user id, but targetId reports the worker row id.
     */
    @Override public long targetId() {
        return payload.getId();
    }

    @Override public ScheduleWorker getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "delete";
    }

    @Override public String target() {
        return "scd_worker";
    }

}
