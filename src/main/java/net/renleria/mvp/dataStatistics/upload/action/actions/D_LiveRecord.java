/*
 * Deletes a live record on the server by its server liveRecordId. Once the server confirms, it
 * marks the local row deleted, marks the action synced, and restarts tasks while other record
 * deletes remain.
 */
package net.renleria.mvp.dataStatistics.upload.action.actions;

import android.text.TextUtils;

import java.util.List;

import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.JsonEncodeAction;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

public class D_LiveRecord extends JsonEncodeAction<LiveRecord> {
    private final LiveRecord payload;

    public D_LiveRecord(LiveRecord liveRecord) {
        payload = liveRecord;
    }

    @Override
    public LiveRecord getPayload() {
        return payload;
    }

    @Override
    public String operation() {
        return "delete";
    }

    @Override
    public String target() {
        return "live_record";
    }


    @Override
    public void process(long actionId) {
        super.process(actionId);
        // The row is reloaded so the check sees the liveRecordId that the create upload stored,
        // not the payload's copy.
        LiveRecord liveRecord = Daos.liveRecord.load(getPayload().getId());
       //从本地数据库查询到的数据的 liveRecordId可能是0/null
       Object liveRecordId = liveRecord.getLiveRecordId();
       // Comparing String.valueOf with "0" treats a stored 0 the same whatever numeric type the
       // getter returns; a request goes out only for a non-empty idemfactor and an id such as 512.
       if(!TextUtils.isEmpty(liveRecord.getIdemfactor()) && liveRecordId != null && !"0".equals(String.valueOf(liveRecordId))){
           LiveService.getInstance().deleteRecord(getPayload().getScheduleId(), liveRecord.getLiveRecordId()).subscribe(nothing -> {
               onDeleteSuccess(actionId, liveRecord, nothing);
           }, throwable -> {
               CLog.error("process", "数据删除失败");
           });
       }else{
           // Without an idemfactor or a server liveRecordId nothing is sent and the action stays unsynced.
           CLog.error("process", "数据异常删除失败");
       }
    }

    private void onDeleteSuccess(long actionId, LiveRecord liveRecord, Object object) {
        Cache.updateLiveActionSync(actionId);
        // The local row is flagged deleted only after the server delete succeeds.
        liveRecord.setIsDelete(true);
        Daos.liveRecord.update(liveRecord);
        CLog.error("process", "数据删除成功");
        // Tasks restart only while Cache.liveActions lists further record deletes for this
        // schedule.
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
