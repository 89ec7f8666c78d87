/*
 * Stores and reads live record time rows through a static DAO that init must set first. Reads
 * return null if init has not run, while delete and insert assume it has. New rows get their id by
 * scanning all stored ids for the highest one.
 */
package net.renleria.live.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.LiveRecordTime;
import net.renleria.db.LiveRecordTimeDao;
import net.renleria.manager.DaoManager;
import net.renleria.util.CLog;

public class LiveRecordTimeBiz {
    public static LiveRecordTimeDao liveRecordTimeDao;

    public static void init(Context context) {
        liveRecordTimeDao = DaoManager.getInstance().getDaoSession(context).getLiveRecordTimeDao();
    }

    /**
     * 获取本项目中所有的比赛记录时间数据
     */
    public static List<LiveRecordTime> getAllLiveRecordTime() {
        // Returns null rather than an empty list when init has not run, so callers must check for
        // null.
        List<LiveRecordTime> recordTimeList = null;
        if (liveRecordTimeDao == null) {
            return recordTimeList;
        }
        recordTimeList = liveRecordTimeDao.queryBuilder().build().list();
        return recordTimeList;
    }

    /**
     * 删除比赛记录时间数据
     */
    public static void deleteLiveRecordTime(LiveRecordTime liveRecordTime) {
        // The argument must be non-null, since toString is called on it before the delete.
        CLog.d("raytest", "delte live record:" + liveRecordTime.toString());
        liveRecordTimeDao.delete(liveRecordTime);
    }

    /**
     * 插入信的比赛记录时间数据
     */
    public static void insertLiveRecordTime(long scheduleId, String recordTime) {
        // The id is one more than the highest id stored, so with ids 1, 2 and 5 the new record gets
        // id 6. The third field is always empty.
        LiveRecordTime liveRecordTime = new LiveRecordTime(nextLiveRecordTimeId(), scheduleId, "", recordTime);
        CLog.d("raytest", "insert live record:" + liveRecordTime);
        liveRecordTimeDao.insert(liveRecordTime);
    }

    private static long countLiveRecordTimes() {
        return liveRecordTimeDao.queryBuilder().buildCount().count();
    }

    /**
     * Reads every row to find the highest id, so the cost grows with the table size; an empty
     * table gives id 1.
     */
    private static long nextLiveRecordTimeId() {
        long maxId = 0;
        for (LiveRecordTime record : liveRecordTimeDao.loadAll()) {
            long id = record.getLiveRecordTimeId();
            if (id > maxId) {
                maxId = id;
            }
        }
        return maxId + 1;
    }
}
