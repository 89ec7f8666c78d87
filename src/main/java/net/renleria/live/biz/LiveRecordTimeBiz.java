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
        // Returns null rather than an empty list when init() has not run.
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
        CLog.d("raytest", "delte live record:" + liveRecordTime.toString());
        liveRecordTimeDao.delete(liveRecordTime);
    }

    /**
     * 插入信的比赛记录时间数据
     */
    public static void insertLiveRecordTime(long scheduleId, String recordTime) {
        // The id is taken from the current row count, so with 3 rows the new record gets id 4. The
        // third field is always empty.
        LiveRecordTime liveRecordTime = new LiveRecordTime(countLiveRecordTimes() + 1, scheduleId, "", recordTime);
        CLog.d("raytest", "insert live record:" + liveRecordTime);
        liveRecordTimeDao.insert(liveRecordTime);
    }

    /**
     * Runs a count query rather than loading the rows.
     */
    private static long countLiveRecordTimes() {
        return liveRecordTimeDao.queryBuilder().buildCount().count();
    }
}
