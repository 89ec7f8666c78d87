/*
 * Uploads a schedule's pending text-live messages to the server in batches of at most 50 and
 * stores the server ids it returns. A string flag in shared preferences works as a lock: process
 * sets it to "upload" before queuing work on the thread pool, and it goes back to "finish" on
 * success, on error, or when nothing is pending. uploadPendingMessages queries and sends one
 * batch, then onUploadSuccess or onUploadError handles the reply; when more than 50 were pending,
 * success starts all tasks for the schedule again so the next batch goes out.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import com.annimon.stream.Stream;
import com.umeng.umcrash.UMCrash;

import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.network.service.LiveService;
import net.renleria.pojo.MessageUploadEvent;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.schedulelive.db.LiveMessageDao;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ThreadPool;

import org.greenrobot.eventbus.EventBus;

public class C_LiveMessage extends JsonEncodeAction<LiveMessage> {


    private final LiveMessage payload;

    public C_LiveMessage(LiveMessage payload) {
        this.payload = payload;
    }


    /**
     * Key of the upload flag in shared preferences; its value is "upload" while a batch is in
     * flight and "finish" otherwise.
     */
    public static final String preferenceKey = "C_LiveMessage_key";



    @Override
    public LiveMessage getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "create";
    }

    @Override
    public String target() {
        return "live_message";
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        // Without a schedule id the pending query has nothing to match on, so the call only logs.
        if (payload.getScheduleId() != null) {
            String uploading = SharedPreferencesUtil.getString(preferenceKey);
            CLog.d("process", "文字直播上开始====" + actionId + "===状态==" + uploading);
            // A batch is already in flight, so this call returns without starting a second one.
            if (uploading.equals("upload")) {
                return;
            } else {
                // The flag is set before the work is handed to the thread pool, so a call that
                // arrives while the batch runs sees "upload" and returns.
                SharedPreferencesUtil.setString(preferenceKey, "upload");
                ThreadPool.execute(()->{
                    uploadPendingMessages();
                });
            }

        } else {
            KLog.e(">>>>>文字直播上传失败>>>>" + payload.getScheduleId());
            CLog.error("process", "文字直播上传失败");
        }
    }




    @Override
    public long targetId() {
        return payload.getId();
    }

    private void uploadPendingMessages() {
        // Pending means messageId is still null. Ordering by part, then id, sends messages in recorded
        // order.
        List pendingMessages = Daos.liveMessage.queryBuilder()
                .where(LiveMessageDao.Properties.scheduleIdProperty.eq(payload.getScheduleId()), LiveMessageDao.Properties.messageIdProperty.isNull())
                .orderAsc(LiveMessageDao.Properties.partProperty, LiveMessageDao.Properties.idProperty)
                .list();
        if (!CollectionUtil.isEmpty(pendingMessages)) {
            // The batch is sent with a null messageId. This change is in memory only; unsent rows
            // keep a null messageId in the database.
            Stream.of(pendingMessages).forEach(item -> {
                ((LiveMessage) item).setMessageId(null);
            });
            List batchMessages = pendingMessages;
            // With 120 pending messages, only the first 50 are sent now; onUploadSuccess sees that
            // 120 is above 50 and restarts the tasks for the rest.
            if (batchMessages.size() > 50)
                batchMessages = batchMessages.subList(0, 50);
            final List finalBatchMessages = batchMessages;
            LiveService.getInstance().uploadLiveMessages((List<LiveMessage>) finalBatchMessages).subscribe(messageIdList -> {
                onUploadSuccess(finalBatchMessages, pendingMessages, messageIdList);
            }, throwable -> {
                onUploadError(throwable);
            });
        } else {
            SharedPreferencesUtil.setString(preferenceKey, "finish");
        }
    }

    /**
     * A failed batch posts an event with the failure text and resets the flag so the next process
     * call can retry. It also records a custom crash log with the schedule id, the message text,
     * the error and the network state.
     */
    private void onUploadError(Throwable throwable) {
        KLog.e(">>>>>文字直播上传失败>>>>");
        throwable.printStackTrace();
        EventBus.getDefault().post(new MessageUploadEvent("文字直播上传失败"));
        SharedPreferencesUtil.setString(preferenceKey, "finish");
        UMCrash.generateCustomLog("scheduleId=" + payload.getScheduleId()  + "==动作====" + payload.getMessage() + "=失败原因===" + throwable.getMessage()+"==网络是否正常==="+ NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context()),
                "文字直播上传失败");
    }

    /**
     * The result maps each message's idemfactor to its server id. Messages with no idemfactor, or
     * whose id comes back as 0, keep a null messageId and stay pending.
     */
    private void onUploadSuccess(List finalBatchMessages, List pendingMessages, Map messageIdList) {
        // The flag is reset first, so it is released even when the reply map is empty.
        SharedPreferencesUtil.setString(preferenceKey, "finish");
        if (!CollectionUtil.isEmpty(messageIdList)) {
            for (LiveMessage liveMessage : (List<LiveMessage>) finalBatchMessages) {
                if (liveMessage.getIdemfactor() == null)
                    continue;
                // Values are cast to Long; an idemfactor missing from the map gives null and
                // leaves that message pending.
                Long messageId = (Long) messageIdList.get(liveMessage.getIdemfactor());
                if (messageId != null && messageId != 0) {
                    liveMessage.setMessageId(messageId);
                    // Persisting a non-null id removes the row from the pending query on the next
                    // round.
                    Daos.liveMessage.update(liveMessage);
                    //update live actions referred this LiveMessage
                    Cache.syncFinishLiveActions(liveMessage.getId(), "live_message");
                }
            }
            CLog.d("process", "文字直播上传成功===数量==" + pendingMessages.size() + "===状态==finish");
            // More than 50 pending means some rows were left out of this batch, so all tasks are
            // started again; the flag is already "finish", so the next process call can start a
            // batch.
            if (pendingMessages.size() > 50)
                UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
        }
    }
}
