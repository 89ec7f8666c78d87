/*
 * Wraps the part-score DAO with a lookup by schedule, team and part and an upsert that catches its
 * own exceptions. init must set the static DAO before either method is called.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.PartScore;
import net.renleria.db.PartScoreDao;
import net.renleria.manager.DaoManager;

public class PartScoreBiz {

    private static PartScoreDao partScoreDao;

    /**
     * homeBoolean is matched against the part column. Because of limit(1), the list holds at most
     * one row and is empty when nothing matches.
     */
    public static List<PartScore> getPartScore(Long scheduleId, Long teamId, Integer homeBoolean) {
        return partScoreDao.queryBuilder().
                where(PartScoreDao.Properties.scheduleId.eq(scheduleId),
                        PartScoreDao.Properties.teamId.eq(teamId),
                        PartScoreDao.Properties.part.eq(homeBoolean))
                .limit(1).list();
    }

    public static void init(Context context) {
        partScoreDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getPartScoreDao();
    }

    /**
     * Any exception is caught and reported as false instead of being thrown.
     */
    public static boolean insertOrReplace(PartScore partScore) {
        try {
            partScoreDao.insertOrReplace(partScore);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
