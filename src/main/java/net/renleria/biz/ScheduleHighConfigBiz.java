/*
 * Stores and looks up schedule configuration rows through a static DAO that init must set first.
 * The lookups return the first match or null, and writes catch their own exceptions.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.ScheduleHighConfig;
import net.renleria.db.ScheduleHighConfigDao;
import net.renleria.manager.DaoManager;
import net.renleria.network.Account;

public class ScheduleHighConfigBiz {

    private static ScheduleHighConfigDao scheduleHighConfigDao;

    /**
     * The two where calls are joined with AND. isNotNull adds nothing beyond eq, since a null
     * column never equals leagueId.
     */
    public static ScheduleHighConfig getConfigByLeagueId(long leagueId) {
        List<ScheduleHighConfig> data = scheduleHighConfigDao.queryBuilder()
                .where(ScheduleHighConfigDao.Properties.leagueId.isNotNull())
                .where(ScheduleHighConfigDao.Properties.leagueId.eq(leagueId)).list();
        return (data == null || data.size() <= 0) ? null : data.get(0);
    }

    /**
     * Matches the scheduleId column against Account.uid() rather than against a value from the
     * caller, so the result depends on the current account.
     */
    public static ScheduleHighConfig getConfigByToken() {
        List<ScheduleHighConfig> data = scheduleHighConfigDao.queryBuilder()
                .where(ScheduleHighConfigDao.Properties.scheduleId.isNotNull())
                .where(ScheduleHighConfigDao.Properties.scheduleId.eq(Account.uid())).list();
        return (data == null || data.size() <= 0) ? null : data.get(0);
    }

    public static void init(Context context) {
        scheduleHighConfigDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getScheduleHighConfigDao();
    }

    /**
     * Any exception is caught and reported as false.
     */
    public static boolean insertOrReplace(ScheduleHighConfig data) {
        try {
            scheduleHighConfigDao.insertOrReplace(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * update needs a row with this primary key to exist already; errors are printed, not thrown.
     */
    public static void update(ScheduleHighConfig data){
        try {
            scheduleHighConfigDao.update(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
