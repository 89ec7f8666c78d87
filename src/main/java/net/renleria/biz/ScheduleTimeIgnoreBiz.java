/*
 * Keeps per-schedule ignore rows in a static DAO that init must set before any other call. Lookups
 * return the first match or null. Inserts report failure as false, and updates print their errors.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.ScheduleHighConfigDao;
import net.renleria.db.ScheduleTimeIgnore;
import net.renleria.db.ScheduleTimeIgnoreDao;
import net.renleria.manager.DaoManager;

public class ScheduleTimeIgnoreBiz {

    private static ScheduleTimeIgnoreDao scheduleTimeIgnoreDao;

    /**
     * The isNotNull and eq conditions are joined with AND. If several rows share the scheduleId,
     * only the first is returned.
     */
    public static ScheduleTimeIgnore getIgnoreByScheduleId(long scheduleId){
        List<ScheduleTimeIgnore> data = scheduleTimeIgnoreDao.queryBuilder()
                .where(ScheduleTimeIgnoreDao.Properties.scheduleId.isNotNull())
                .where(ScheduleTimeIgnoreDao.Properties.scheduleId.eq(scheduleId)).list();
        return (data == null || data.size() <= 0) ? null : data.get(0);
    }


    public static void init(Context context) {
        scheduleTimeIgnoreDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getScheduleTimeIgnoreDao();
    }

    /**
     * A row with the same key is replaced, and any exception is turned into false.
     */
    public static boolean insertOrReplace(ScheduleTimeIgnore data) {
        try {
            scheduleTimeIgnoreDao.insertOrReplace(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike insertOrReplace, this gives no signal when it fails; the exception is only printed.
     */
    public static void update(ScheduleTimeIgnore data){
        try {
            scheduleTimeIgnoreDao.update(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
