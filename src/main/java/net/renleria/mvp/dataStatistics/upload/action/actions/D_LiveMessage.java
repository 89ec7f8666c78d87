/*
 * Deletes a text-live message on the server by its server message id. On success it marks the
 * delete action synced and restarts tasks while other message deletes remain for the schedule.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import java.util.List;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class D_LiveMessage extends JsonEncodeAction<LiveMessage> {

    private final LiveMessage payload;

    public D_LiveMessage(LiveMessage liveMessage) {
        payload = liveMessage;
    }

    @Override
    public LiveMessage getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "delete";
    }

    @Override
    public String target() {
        return "live_message";
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        // The row is reloaded so the check uses the messageId stored in the database, which the
        // create upload sets.
        LiveMessage liveMessage = Daos.liveMessage.load(getPayload().getId());
        // A null messageId means the create upload has not stored a server id; nothing is sent and
        // the action stays unsynced.
        if (liveMessage.getMessageId() != null) {
            LiveService.getInstance().deleteLiveMessage(getPayload().getScheduleId(), liveMessage.getMessageId()).subscribe(nothing -> {
                onDeleteSuccess(actionId, nothing);
            }, throwable -> {
                // On failure the action is not marked synced, so it can be sent again later.
                CLog.error("process", "数据删除失败");
            });
        } else {

            CLog.error("process", "数据异常删除失败");

        }
    }

    private void onDeleteSuccess(long actionId, Object object) {
        Cache.updateLiveActionSync(actionId);
        CLog.error("process", "数据删除成功");
        List LiveActions = Cache.liveActions(payload.getScheduleId(), target(), operation());
        if (!CollectionUtil.isEmpty(LiveActions)) {
            UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }



    }


    @Override
    public long targetId() {
        return payload.getId();
    }

}
