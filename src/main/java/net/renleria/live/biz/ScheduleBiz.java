/*
 * Keeps its own private ScheduleDao, set by init(Context), to read a schedule, mark it finished,
 * and pick the next free local schedule id.
 */
package net.renleria.live.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import net.renleria.live.db.ScheduleDao;
import net.renleria.manager.DaoManager;
import net.renleria.mvp.db.Schedule;

public class ScheduleBiz {

    private static ScheduleDao scheduleDao;

    public static void init(Context context) {
        scheduleDao = DaoManager.getInstance().getDaoSession(context).getScheduleDao();
    }

    public static Schedule queryScheduleById(Long scheduleId) {
        QueryBuilder<Schedule> scheduleQueryBuilder = scheduleDao.queryBuilder();
        // greenDAO's unique() returns null when no row matches and throws if more than one does,
        // so ScheduleId must be unique.
        return scheduleQueryBuilder.where(net.renleria.live.db.ScheduleDao.Properties.ScheduleId.eq(scheduleId)).unique();

    }

    public static void endSchedule(Long scheduleId) {
        Schedule schedule = queryScheduleById(scheduleId);
        if (schedule == null) {
            return;
        }
        schedule.setLiveStatus("after");
        scheduleDao.update(schedule);
    }

    public static Long querySmallestScheduleId() {
        QueryBuilder<Schedule> qb = scheduleDao.queryBuilder().orderAsc(ScheduleDao.Properties.ScheduleId).limit(1);

        Schedule schedule = qb.unique();
        // Ascending order puts the smallest id first: smallest -5 gives -6, while a smallest id of
        // 0 or above, or an empty table, gives -1.
        if (schedule != null && schedule.getScheduleId() <= 0) {
            return schedule.getScheduleId() - 1;
        } else {
            return -1L;
        }
    }


}
