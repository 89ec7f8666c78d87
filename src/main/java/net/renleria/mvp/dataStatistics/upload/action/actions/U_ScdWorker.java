/*
 * Queued upload action that sends a schedule worker's head path to the server. process builds an
 * UpadteWorkerHeadParam from the worker's user id and head path, serialises it with Gson and posts
 * it through WorkerService.updateWorkerHead. On success the action is marked synced. The
 * schedule's uploads restart if Cache still lists live actions of this target and operation, and a
 * MessageEvent with code 3 is posted on the default EventBus. Failures are logged, and only a
 * status 40127 response changes local state. U_Portrait records this action after a worker
 * portrait upload.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import com.google.gson.Gson;

import net.renleria.assistant.event.MessageEvent;
import net.renleria.model.UpadteWorkerHeadParam;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.response.Nothing;
import net.renleria.network.service.WorkerService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

import org.greenrobot.eventbus.EventBus;

public class U_ScdWorker extends JsonEncodeAction<ScheduleWorker> {

    private final ScheduleWorker payload;

    public U_ScdWorker(ScheduleWorker worker) {
        this.payload = worker;
    }

    private void onWorkerHeadUpdated(long actionId, Nothing nothing) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "更新工作人员头像成功");
        if (!CollectionUtil.isEmpty(Cache.liveActions(payload.getScheduleId(),
                target(), operation()))) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
        // The event is posted only on the success path, after the restart check.
        EventBus.getDefault().post(new MessageEvent(3));
    }

    private void onWorkerHeadUpdateFailed(long actionId, Throwable e) {
        e.printStackTrace();
        CLog.error("process", "更新工作人员头像失败，工作人员用户编号：" + getPayload().getUserId());
        // The stack trace and user id are logged for every failure; only a BadResponseError goes
        // on to the status check.
        if (e instanceof BadResponseError) {
            CLog.error("process", "更新工作人员头像失败，BadResponseError：");
            handleWorkerHeadBadResponse(actionId, (BadResponseError) e);
        }
    }

    private void handleWorkerHeadBadResponse(long actionId, BadResponseError error) {
        // On status 40127 the error is shown, the scdWorker row keyed by targetId() is deleted, and
        // the action is marked synced so it is not retried. Other errors leave the action pending.
        if (error.getStatus() == 40127) {
            ErrorUtil.toast(error);
            Daos.scdWorker.deleteByKey(targetId());
            Cache.updateLiveActionSync(actionId);
        }
    }

    @Override
    public void process(long actionId) {
        super.process(actionId);
        CLog.error("process", "工作人员, ScheduleId:" + getPayload().getScheduleId()
                + ", UserId:" + getPayload().getUserId() + ", RoleId:" + getPayload().getRoleId()
                + ", HeadPath:" + getPayload().getHeadPath());
        // getUserId() returns a boxed value that is narrowed with intValue(), so the payload's
        // user id must not be null.
        UpadteWorkerHeadParam param = new UpadteWorkerHeadParam(getPayload().getUserId().intValue(),
                getPayload().getHeadPath());
        WorkerService.getInstance().updateWorkerHead(new Gson().toJson(param))
                .subscribe(
                        response -> onWorkerHeadUpdated(actionId, response),
                        e -> {
                            onWorkerHeadUpdateFailed(actionId, e);
                        });
    }

    /**
     * targetId is the worker row id, which handleWorkerHeadBadResponse uses as the key for its
     * delete.
     */
    @Override public long targetId() {
        return payload.getId();
    }

    @Override public ScheduleWorker getPayload() {
        return payload;
    }

    @Override public String operation() {
        return "updateSportsCenter";
    }

    @Override public String target() {
        return "scd_worker";
    }

}
