/*
 * Pushes a locally stored schedule to the server once it is flagged dirty, uploading its sports
 * center first. markDirtyRecord sets the flag in the dirty-schedule table. uploadDirty reads that
 * flag and, when it is set, runs a SportsCenterSyncHelper whose success callback stores the server
 * sports center id and then calls syncSchedule. The server's reply gives the local and server
 * schedule ids, which are written to the dirty record (clearing its flag) and to the Schedule row
 * before the listener hears of success. Each outcome, including the early exits, goes to the
 * optional SyncListener.
 */
package net.renleria.sync.helper;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import net.renleria.live.biz.MatchBiz;
import net.renleria.live.model.ResponseData;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.service.ScheduleService;
import net.renleria.sync.db.DirtySchedule;
import net.renleria.sync.db.DirtyScheduleDAO;
import net.renleria.sync.interfaces.SyncListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleSyncHelper {

    /**
     * Optional receiver of onSyncing, onSyncSuccess and onSyncFail; every call site checks it for
     * null, so it may be left unset.
     */
    private SyncListener listener = null;

    private Long localScheduleId;
    /**
     * Server-side sports center id, set by the sports center callback before syncSchedule runs; it
     * stays null until then, and both upload methods copy it into the schedule as sent.
     */
    private Long serverSportsCenterId;
    private Long serverHomeTeamId;
    private Long serverAwayTeamId;

    /**
     * Filled by uploadDirty with at most one row whose dirty flag is 1; syncSchedule reads its
     * first element for the existing server id, so uploadDirty must have found a row before
     * syncSchedule is called.
     */
    public List<DirtySchedule> dirtySchedules;

    /**
     * 构造函数，通过localScheduleId实例化对象
     * @param localScheduleId 本地对阵ID
     */
    public ScheduleSyncHelper(Long localScheduleId) {
        this.localScheduleId = localScheduleId;
    }

    /**
     * 标记脏数据，本地标记
     * @param localScheduleId 本地对阵ID，不应为空
     */
    static public void markDirtyRecord(Long localScheduleId) {
        // A null id is ignored without touching the table.
        if (localScheduleId == null)
            return;

        List<DirtySchedule> dirtySchedules =
                MatchBiz.dirtyScheduleDao.queryBuilder().where(
                        DirtyScheduleDAO.Properties.LocalScheduleId.eq(localScheduleId))
                .limit(1)
                .list();
        // No record yet, so one is created already flagged for sync; only the first matching row
        // is checked, and a row already at 1 is not rewritten.
        if (dirtySchedules.size() == 0) {
            DirtySchedule ds = new DirtySchedule();
            ds.setLocalScheduleId(localScheduleId);
            ds.setDirty(1);
            MatchBiz.dirtyScheduleDao.insert(ds);
        } else {
            DirtySchedule ds = dirtySchedules.get(0);
            if (ds.getDirty() == null || ds.getDirty().equals(0)) {
                ds.setDirty(1);//重新置为1，使其等待同步
                MatchBiz.dirtyScheduleDao.update(ds);
            }
        }
    }

    /**
     * 上传对阵信息
     * @param schedule 需要上传的对阵
     * @return 上传是否已发起
     */
    public boolean uploadSchedule(Schedule schedule) {
        // The team ids are kept on the helper so the getters can expose them; the sports center id
        // sent is whatever serverSportsCenterId holds, possibly null.
        serverHomeTeamId = schedule.getHomeTeamId();
        serverAwayTeamId = schedule.getAwayTeamId();

        schedule.setHomeTeamId(serverHomeTeamId);
        schedule.setAwayTeamId(serverAwayTeamId);
        schedule.setSportsCenterId(serverSportsCenterId);
        Gson gson = new Gson();
        String json = gson.toJson(schedule);
        // Sent with an empty server id; true is returned as soon as the request is subscribed, and
        // the result arrives through the callbacks.
        ScheduleService.getInstance().syncSchedule(json, "").subscribe(
            responseData -> {
                handleUploadResponse(responseData);
            },
            throwable -> {
                handleUploadError(throwable);
            });

        return true;
    }

    /**
     * 存在脏记录时，先同步场馆再同步对阵
     * @param schedule 需要同步的对阵
     * @return 同步进程是否启动
     */
    private boolean dirtyUpload(Schedule schedule) {
        return syncSportsCenterThenSchedule(schedule);
    }

    /**
     * 处理uploadSchedule()的返回结果
     * @param responseData 服务器返回的数据
     */
    private void handleUploadResponse(ResponseData responseData) {
        // Only status 1 counts as success. The message is itself JSON, e.g.
        // {"localScheduleId":12,"serverScheduleId":345} gives 12 and 345; optLong yields 0 for a
        // missing key, so these ids are never null. A malformed message fails the sync.
        if (responseData != null && responseData.getStatus() == 1) {
            JSONObject objResponseData = null;
            try {
                objResponseData = new JSONObject(responseData.getMessage());
                Long localScheduleId = objResponseData.optLong("localScheduleId");
                Long serverScheduleId = objResponseData.optLong("serverScheduleId");
                saveServerIds(localScheduleId, serverScheduleId);
                if (listener != null)
                    listener.onSyncSuccess(serverScheduleId);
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
        if (listener != null)
            listener.onSyncFail();
    }

    /**
     * Records the server id in two places: the dirty row, whose flag drops to 0 so uploadDirty
     * skips it later (or a new clean row when none exists), then the Schedule row if it still
     * loads.
     */
    private void saveServerIds(Long localScheduleId, Long serverScheduleId) {
        if (localScheduleId == null || serverScheduleId == null)
            return;
        List<DirtySchedule> dirtySchedules
                = MatchBiz.queryDirtyScheduleLimt1(localScheduleId);
        if (dirtySchedules.size() > 0) {
            DirtySchedule dirty = dirtySchedules.get(0);
            dirty.setServerScheduleId(serverScheduleId);
            dirty.setDirty(0);//clean dirty flag after a successful upload
            MatchBiz.dirtyScheduleDao.update(dirty);
        } else {
            DirtySchedule dirty =
                    new DirtySchedule(localScheduleId, serverScheduleId, 0);
            MatchBiz.dirtyScheduleDao.insert(dirty);
        }

        Schedule schedule = MatchBiz.scheduleDao.load(localScheduleId);
        if (schedule != null) {
            schedule.setServerScheduleId(serverScheduleId);
            MatchBiz.scheduleDao.update(schedule);
        }
    }

    /**
     * Static accessor used by the anonymous sports center listener to reach this helper's listener
     * through ScheduleSyncHelper.this.
     */
    public static SyncListener getListener(ScheduleSyncHelper scheduleSyncHelper) {
        return scheduleSyncHelper.listener;
    }

    public Long getLocalScheduleId() {
        return localScheduleId;
    }

    public Long getServerAwayTeamId() {
        return serverAwayTeamId;
    }

    public Long getServerHomeTeamId() {
        return serverHomeTeamId;
    }

    public Long getServerSportsCenterId() {
        return serverSportsCenterId;
    }

    /**
     * 先同步场馆，成功后再同步对阵
     * @param schedule 需要更新数据的对阵
     * @return 同步进程是否启动
     */
    public boolean syncSportsCenterThenSchedule(final Schedule schedule) {
        // The schedule's own sports center id serves as the local id for the sports center helper.
        Long sportsCenterId = schedule.getSportsCenterId();
        SportsCenterSyncHelper sportsCenterSyncHelper = new SportsCenterSyncHelper(sportsCenterId);
        sportsCenterSyncHelper.setSyncListener(new SyncListener() {
            @Override
            public void onSyncing() {

            }

            @Override
            public void onSyncSuccess(Long serverId) {
                // Order matters: syncSchedule copies serverSportsCenterId into the schedule, so it
                // is stored first; serverId is null when the schedule has no sports center id.
                setServerSportsCenterId(serverId);
                syncSchedule(schedule);
            }

            @Override
            public void onSyncFail() {
                // A sports center failure ends the whole sync and the schedule is not uploaded.
                if (getListener(ScheduleSyncHelper.this) != null)
                    getListener(ScheduleSyncHelper.this).onSyncFail();

                Log.i("SportsCenterSyncHelper", "SportsCenter sync failed");
            }

            @Override
            public void onSyncBalance() {

            }

        });
        // Returns whether the sports center step started, not the schedule upload; that helper can
        // report success synchronously, in which case syncSchedule runs before this returns.
        return sportsCenterSyncHelper.uploadDirty();

    }

    public void setLocalScheduleId(Long localScheduleId) {
        this.localScheduleId = localScheduleId;
    }

    public void setServerAwayTeamId(Long serverAwayTeamId) {
        this.serverAwayTeamId = serverAwayTeamId;
    }

    public void setServerHomeTeamId(Long serverHomeTeamId) {
        this.serverHomeTeamId = serverHomeTeamId;
    }

    public void setServerSportsCenterId(Long serverSportsCenterId) {
        this.serverSportsCenterId = serverSportsCenterId;
    }

    public void setSyncListener(SyncListener listener) {
        this.listener = listener;
    }

    public boolean syncSchedule(Schedule schedule) {
        // Both team ids are required; without either one the sync fails and nothing is sent.
        if (schedule.getHomeTeamId() == null || schedule.getAwayTeamId() == null) {
            if (listener != null)
                listener.onSyncFail();

            return false;
        }
        // A missing statistics type defaults to "simple" before serialising.
        if (schedule.getStatisticsType() == null)
            schedule.setStatisticsType("simple");

        schedule.setSportsCenterId(serverSportsCenterId);
        String serverId = "";

        // A stored server id becomes text, e.g. 345 gives "345"; with none, the empty string is
        // sent, as in uploadSchedule.
        if (dirtySchedules.get(0).getServerScheduleId() != null) {
            serverId += dirtySchedules.get(0).getServerScheduleId();
        }
        Gson gson = new Gson();
        String scheduleJson = gson.toJson(schedule);
        ScheduleService.getInstance().syncSchedule(scheduleJson, serverId).subscribe(
                s -> {
                    handleSyncResponse(s);
                },
                throwable -> {
                    handleSyncError(throwable);
                }
        );
        return true;
    }

    /**
     * Signals onSyncing first; the outcome then depends on whether a row with flag 1 exists for
     * localScheduleId.
     */
    public boolean uploadDirty() {
        if (listener != null)
            listener.onSyncing();
        if (localScheduleId == null) {
            if (listener != null)
                listener.onSyncFail();
            return false;
        }

        dirtySchedules = queryDirtySchedule(localScheduleId);
        // Nothing pending: the sync counts as done only if the Schedule already carries a server
        // id, which is passed to onSyncSuccess; a missing schedule or missing server id fails.
        if (dirtySchedules.isEmpty()) {
            Schedule schedule = MatchBiz.scheduleDao.load(localScheduleId);
            if (schedule == null) {
                if (listener != null)
                    listener.onSyncFail();
                return false;
            } else {
                if (schedule.getServerScheduleId() != null) {
                    if (listener != null)
                        listener.onSyncSuccess(schedule.getServerScheduleId());
                    return true;
                } else {
                    if (listener != null)
                        listener.onSyncFail();
                    return false;
                }
            }
        } else {
            Schedule schedule = MatchBiz.scheduleDao.load(localScheduleId);
            if (schedule == null) {
                if (listener != null)
                    listener.onSyncFail();
                return false;
            } else {
                // A pending row and a loaded schedule start the sports-center-then-schedule chain;
                // the returned flag only says it started.
                return dirtyUpload(schedule);
            }
        }

    }

    /**
     * Same parsing and persistence as handleUploadResponse, applied to replies from syncSchedule.
     */
    private void handleSyncResponse(ResponseData responseData) {
        if (responseData != null && responseData.getStatus() == 1) {
            JSONObject objResponseData = null;
            try {
                objResponseData = new JSONObject(responseData.getMessage());
                Long localScheduleId = objResponseData.optLong("localScheduleId");
                Long serverScheduleId = objResponseData.optLong("serverScheduleId");
                saveServerIds(localScheduleId, serverScheduleId);
                if (listener != null)
                    listener.onSyncSuccess(serverScheduleId);
            } catch (JSONException e) {
                if (listener != null)
                    listener.onSyncFail();
            }
        } else {
            if (listener != null)
                listener.onSyncFail();
        }
    }

    private void handleSyncError(Throwable throwable) {
        if (listener != null)
            listener.onSyncFail();
    }

    /**
     * At most one row for the id whose dirty flag equals 1; a null or 0 flag counts as clean.
     */
    private List<DirtySchedule> queryDirtySchedule(Long localScheduleId) {
        return MatchBiz.dirtyScheduleDao.queryBuilder().where(DirtyScheduleDAO.Properties.LocalScheduleId.eq(localScheduleId), DirtyScheduleDAO.Properties.Dirty.eq(1)).limit(1).list();
    }
}
