/*
 * Stores and reads league configuration rows through a static DAO that init takes from the shared
 * DAO session; init must run before the other methods.
 */
package net.renleria.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import net.renleria.db.LeagueConfig;
import net.renleria.db.LeagueConfigDao;
import net.renleria.db.ScheduleHighConfigDao;
import net.renleria.manager.DaoManager;

/*
 * 联赛配置
 */
public class LeagueConfigBiz {

    private static LeagueConfigDao leagueConfigDao;

    /**
     * Any exception is swallowed and reported as false.
     */
    public static boolean insertOrReplace(LeagueConfig leagueConfig){
        try {
            leagueConfigDao.insertOrReplace(leagueConfig);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static LeagueConfig getConfigByLeagueId(long leagueId){
        QueryBuilder<LeagueConfig> builder = leagueConfigDao.queryBuilder();
        LeagueConfig leagueConfig = null;
        // Both conditions are combined with AND; null comes back when no row matches, and the
        // first row when several do.
        List<LeagueConfig> list = builder.where(LeagueConfigDao.Properties.leagueId.isNotNull())
                .where(LeagueConfigDao.Properties.leagueId.eq(leagueId))
                .list();
        if(list != null && list.size() > 0){
            leagueConfig = list.get(0);
        }
        return leagueConfig;
    }

    public static void update(LeagueConfig leagueConfig){
        try {
            // A failed update is logged and passed on to the caller.
            leagueConfigDao.update(leagueConfig);
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps checked and unchecked failures alike in an unchecked RuntimeException, so
            // callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    public static void init(Context context) {
        leagueConfigDao = DaoManager.getInstance().getDaoSession(context).getLeagueConfigDao();

    }



}
