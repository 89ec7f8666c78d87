/*
 * Uploads a schedule's pending live records, those whose liveRecordId is 0 in the database, in
 * batches of at most 50 and saves the server ids that come back. A preference flag and a static
 * in-process flag keep two batches from running at once. The preference flag is set to "upload"
 * before work is queued and reset to "finish" on every outcome. Only a reply with state 1 leads to
 * stored ids; other states and request errors become toasts or crash logs, and status 403 shows an
 * insufficient-balance message. When more than 50 were pending, a successful batch starts all
 * tasks for the schedule again.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import com.annimon.stream.Stream;
import com.hjq.toast.Toaster;
import com.umeng.umcrash.UMCrash;

import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.framework.utils.KLog;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.error.BadResponseError;
import net.renleria.network.response.RESTResponse;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ThreadPool;

public class C_LiveRecord extends JsonEncodeAction<LiveRecord> {


    private final LiveRecord payload;
    public static final String preferenceKey = "C_LiveRecord_key";

    /**
     * Starts false in each new process, so an "upload" value left in preferences by an earlier
     * process does not block uploads; only a batch started in this process does.
     */
    private static volatile boolean uploadStartedInProcess;

    public C_LiveRecord(LiveRecord payload) {
        this.payload = payload;
    }

    @Override
    public LiveRecord getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "create";
    }

    @Override
    public String target() {
        return "live_record";
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        if (payload.getScheduleId() != null) {
            String uploading = SharedPreferencesUtil.getString(preferenceKey);
            KLog.d("zzz", "开始上传数据===" + actionId + "===状态==" + uploading);
            // Both conditions must hold to skip: the stored flag says a batch is running, and this
            // process started one.
            if (uploading.equals("upload") && uploadStartedInProcess) {
                return;
            } else {
                uploadStartedInProcess = true;
                SharedPreferencesUtil.setString(preferenceKey, "upload");
                ThreadPool.execute(()->{
                    try {
                        uploadPendingRecords();
                    } catch (Exception e) {
                        SharedPreferencesUtil.setString(preferenceKey, "finish");
                        KLog.e("zzz", "批量数据上传失败");
                    }
                });
            }
        } else {
            KLog.e("zzz", "动作异常");
        }
    }

    private void uploadPendingRecords() {
        List<LiveRecord> pendingRecords = Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(payload.getScheduleId()), LiveRecordDao.Properties.liveRecordIdProperty.eq(0)).orderAsc(LiveRecordDao.Properties.partProperty, LiveRecordDao.Properties.idProperty).list();
       if(!CollectionUtil.isEmpty(pendingRecords)){
           Stream.of(pendingRecords).forEach(item->{
               // Only the in-memory copies change before sending; the database rows keep 0, so
               // records the server does not confirm are selected again on the next round.
               item.setLiveRecordId(null);
           });
           List batchRecords = pendingRecords;
           //批量上传数量为50条
           if (batchRecords.size() > 50) batchRecords = batchRecords.subList(0, 50);
           final List finalBatchRecords = batchRecords;
           LiveService.getInstance().uploadLiveRecords((List<LiveRecord>) finalBatchRecords).subscribe(restResponse -> {
               //上传结束后会重置锁控制变量
               onBatchUploadResponse(finalBatchRecords, pendingRecords, restResponse);
               return;
           },throwable -> {
               onBatchUploadError(throwable);
           });
       } else {
           SharedPreferencesUtil.setString(preferenceKey, "finish");
       }
    }

    private void onBatchUploadError(Throwable throwable) {
        SharedPreferencesUtil.setString(preferenceKey, "finish");
        KLog.e("zzz", "批量数据上传失败");
        // A BadResponseError carries a status that handleBadResponse checks for 403; any other
        // error goes to a custom crash log with the schedule id and the network state.
        if (throwable instanceof BadResponseError) {
            handleBadResponse((BadResponseError) throwable);
        }else{
            UMCrash.generateCustomLog("==scheduleId=="+payload.getScheduleId()+"==原因===" + throwable.getMessage()+"====网络是否正常==="+ NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context()),
                    "批量数据上传失败");
        }
    }

    private void onBatchUploadResponse(List finalBatchRecords, List<LiveRecord> pendingRecords, RESTResponse restResponse) {
        SharedPreferencesUtil.setString(preferenceKey, "finish");
        // State 1 is the only reply treated as success; the map inside it links each record's
        // idemfactor to its server id.
        if (restResponse != null && restResponse.getState() == 1) {
            Map liveRecordIdList = (Map) restResponse.getObject();
            if (!CollectionUtil.isEmpty(liveRecordIdList)) {
                for (LiveRecord liveRecord : (List<LiveRecord>) finalBatchRecords) {
                   if(liveRecord.getIdemfactor()==null) continue;
                    // The value is read as a Double and truncated with longValue; an id of 0 is
                    // not stored, so that record stays pending.
                    long liveRecordId = ((Double) liveRecordIdList.get(liveRecord.getIdemfactor())).longValue();
                    if (liveRecordId != 0) {
                        liveRecord.setLiveRecordId(liveRecordId);
                        Daos.liveRecord.update(liveRecord);
                        //update live actions referred this LiveRecord
                        Cache.syncFinishLiveActions(liveRecord.getId(), "live_record");
                    }
                }
                KLog.d("zzz", "批量数据上传成功===数量==" + pendingRecords.size() + "===状态==finish");
                // With 120 pending records, 50 are sent now; because 120 is above 50, all tasks
                // restart and the next round queries the rows still at 0.
                if (pendingRecords.size() > 50){
                    UploadDataManager.getInstance().startAllTask(payload.getScheduleId());
                }
            }
        } else {
            KLog.e("zzz", "批量数据上传失败");
            // 403 shows the balance message for the current mode; state 99 and any other failing
            // reply show the server's message; a null reply only logs.
            if (restResponse != null && restResponse.getState() ==403) {
                showInsufficientBalance();
            }else if(restResponse != null && restResponse.getState() == 99){
                Toaster.show(restResponse.getMessage());
            }else if(restResponse != null){
                Toaster.show(restResponse.getMessage());
            }
        }
    }


    private void handleBadResponse(BadResponseError badResponseErro) {
        int status = badResponseErro.getStatus();
        if (status == 403) {
            showInsufficientBalance();
        }
    }

    private void showInsufficientBalance() {
        // Mode 2 and mode 1 each get their own balance toast; any other mode shows nothing.
        int defaultMode = DataStatisticsActivity.defaultMode;
        if (defaultMode == 2) {
            Toaster.show("专业版余额不足，数据上传失败");
        } else if (defaultMode == 1) {
            Toaster.show("标准版余额不足，数据上传失败");
        }
    }

    @Override
    public long targetId() {
        return payload.getId();
    }

}
