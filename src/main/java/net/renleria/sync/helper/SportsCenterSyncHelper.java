/*
 * Uploads one sports center when it is flagged dirty and reports its server id through a
 * SyncListener. markDirtyRecord sets the flag in the dirty-sports-center table. uploadDirty either
 * reports an id without sending anything, or serialises the SportsCenter row and sends it with any
 * known server id. On a status 1 reply the returned server id is saved to the dirty row, clearing
 * its flag, and then passed to onSyncSuccess.
 */
package net.renleria.sync.helper;

import com.google.gson.Gson;

import java.util.List;

import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.model.ResponseData;
import net.renleria.network.service.LiveService;
import net.renleria.sync.db.DirtySportCenter;
import net.renleria.sync.db.DirtySportCenterDao;
import net.renleria.sync.interfaces.SyncListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SportsCenterSyncHelper {

    /**
     * Local id of the sports center to upload; null is treated by uploadDirty as nothing to sync.
     */
    private Long localSportsCenterId;
    private Long serverId = null;

    private SyncListener listener = null;

    /**
     * 构造函数
     * @param localSportsCenterId 需要同步的sportscenterId
     */
    public SportsCenterSyncHelper(Long localSportsCenterId) {
        this.localSportsCenterId = localSportsCenterId;
    }

    /**
     * 标记脏数据
     * @param localSportsCenterId 需要标记sportscenter的本地ID
     */
    static public void markDirtyRecord(Long localSportsCenterId) {
        // Null ids are ignored.
        if (localSportsCenterId == null)
            return;

        List<DirtySportCenter> drts = MatchBiz.dirtySportCenterDao
                .queryBuilder().where(DirtySportCenterDao.Properties.SportCenterId.eq(localSportsCenterId))
                .limit(1).list();
        // Inserts a flagged row when none exists, otherwise raises a 0 or null flag to 1; a row
        // already at 1 is not rewritten.
        if (drts.size() == 0) {
            DirtySportCenter drt = new DirtySportCenter();
            drt.setSportCenterId(localSportsCenterId);
            drt.setIsDirty(1);
            MatchBiz.dirtySportCenterDao.insert(drt);
        } else {
            DirtySportCenter drt = drts.get(0);
            if (drt.getIsDirty() == null || drt.getIsDirty().equals(0)) {
                drt.setIsDirty(1);
                MatchBiz.dirtySportCenterDao.update(drt);
            }

        }

    }

    /**
     * 同步sportscenter数据
     * @return 同步是否成功启动
     */
    public boolean uploadDirty() {
        if (listener != null)
            listener.onSyncing();
        // No sports center: success with a null server id, so a caller such as ScheduleSyncHelper
        // still continues its chain.
        if (localSportsCenterId == null) {
            if (listener != null)
                listener.onSyncSuccess(null);

            return true;
        }

        List<DirtySportCenter> dirtySportCenters = queryUnsyncedDirty(localSportsCenterId);
        // No pending row. A negative local id is resolved through a stored server id, e.g. -5 with
        // a row holding server id 42 reports 42, and fails without one; a zero or positive id is
        // reported unchanged as the server id, e.g. 7 reports 7.
        if (dirtySportCenters.isEmpty()) {
            if (this.localSportsCenterId < 0) {
                List<DirtySportCenter> syncedSportCenters = queryDirtyWithServerId(
                        this.localSportsCenterId);
                if (syncedSportCenters.isEmpty()) {
                    if (listener != null)
                        listener.onSyncFail();
                    return false;
                } else {
                    if (listener != null)
                        listener.onSyncSuccess(syncedSportCenters.get(0).getServerId());
                    return true;
                }
            } else {
                if (listener != null)
                    listener.onSyncSuccess(this.localSportsCenterId);
                return true;
            }
        }

        SportsCenter sportsCenter = MatchBiz.sportsCenterDao.load(
                localSportsCenterId);
        // A pending row whose SportsCenter can no longer be loaded fails instead of uploading.
        if (sportsCenter == null) {
            if (listener != null)
                listener.onSyncFail();
            return false;
        }
        Gson gson = new Gson();
        String sportsCenterJson = gson.toJson(sportsCenter);

        String serverId = "";
        // A known server id is sent as text, e.g. 42 becomes "42"; otherwise the empty string is
        // sent.
        if (dirtySportCenters.get(0).getServerId() != null) {
            serverId += dirtySportCenters.get(0).getServerId();
        }
        LiveService.getInstance().uploadDirty(sportsCenterJson, serverId).subscribe(
                s -> {
                    handleUploadResponse(s);
                },
                throwable -> {
                    handleUploadError(throwable);
                }
        );
        // True means the request was subscribed; the result comes later through the listener.
        return true;
    }

    private void handleUploadResponse(ResponseData responseData) {
        // The reply message is parsed as JSON with keys localId and serverId; optLong gives 0 for
        // a missing key, and a malformed message fails the sync.
        if (responseData != null && responseData.getStatus() == 1) {
            JSONObject objResponseData = null;
            try {
                objResponseData = new JSONObject(responseData.getMessage());
                Long localId = objResponseData.optLong("localId");
                Long serverId = objResponseData.optLong("serverId");
                saveServerId(localId, serverId);
                if (listener != null)
                    listener.onSyncSuccess(serverId);
            } catch (JSONException e) {
                if (listener != null)
                    listener.onSyncFail();
            }
        } else {
            if (listener != null)
                listener.onSyncFail();
        }
    }

    private void handleUploadError(Throwable throwable) {
        //handle the error of uploadDirty()
        if (listener != null)
            listener.onSyncFail();
    }

    /**
     * Clears the flag on the first row for the id and stores the server id, or inserts a clean row
     * when none exists, so later uploadDirty calls find nothing pending.
     */
    private void saveServerId(Long localSportsCenterId, Long serverId) {
        if (localSportsCenterId == null || serverId == null)
            return;

        List<DirtySportCenter> dirtySportCenters
                = queryDirtyByLocalId(localSportsCenterId);
        if (dirtySportCenters.size() > 0) {
            DirtySportCenter dirty = dirtySportCenters.get(0);
            dirty.setServerId(serverId);
            dirty.setIsDirty(0);//clean dirty while uploaded successfully
            MatchBiz.dirtySportCenterDao.update(dirty);
        } else {
            DirtySportCenter dirty =
                    new DirtySportCenter(localSportsCenterId, serverId, 0);
            MatchBiz.dirtySportCenterDao.insert(dirty);
        }
    }

    /**
     * Rows for the id that already have a server id, whatever their flag; used to resolve negative
     * local ids.
     */
    private List<DirtySportCenter> queryDirtyWithServerId(Long localSportsCenterId) {
        return MatchBiz.dirtySportCenterDao.queryBuilder().where(DirtySportCenterDao.Properties.SportCenterId.eq(localSportsCenterId), DirtySportCenterDao.Properties.ServerId.isNotNull()).limit(1).list();
    }

    private List<DirtySportCenter> queryDirtyByLocalId(Long sportsCenterId) {
        return MatchBiz.dirtySportCenterDao.queryBuilder().where(DirtySportCenterDao.Properties.SportCenterId.eq(sportsCenterId)).limit(1).list();
    }

    /**
     * Rows for the id whose flag is exactly 1.
     */
    private List<DirtySportCenter> queryUnsyncedDirty(Long localSportsCenterId) {
        return MatchBiz.dirtySportCenterDao.queryBuilder().where(DirtySportCenterDao.Properties.SportCenterId.eq(localSportsCenterId), DirtySportCenterDao.Properties.IsDirty.eq(1)).limit(1).list();
    }



    public Long getLocalSportsCenterId() {
        return localSportsCenterId;
    }

    public void setLocalSportsCenterId(Long localSportsCenterId) {
        this.localSportsCenterId = localSportsCenterId;
    }

    public void setSyncListener(SyncListener syncListener) {
        this.listener = syncListener;
    }

}
