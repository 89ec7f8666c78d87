/*
 * Stores and queries subtitle rows of a match through a static DAO set by init, which must run
 * first. The two queries differ only in how they filter on type, and deleteByMatchId removes every
 * row of a match in one transaction.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.MatchSubtitles;
import net.renleria.db.MatchSubtitlesDao;
import net.renleria.manager.DaoManager;
import net.renleria.util.CollectionUtil;

public class MatchSubtitlesBiz {

    private static MatchSubtitlesDao matchSubtitlesDao;

    public static void init(Context context) {
        matchSubtitlesDao = DaoManager.getInstance().getDaoSession(context).getMatchSubtitlesDao();

    }
    /**
     * Any exception is swallowed and reported as false.
     */
    public static boolean insertOrReplace(MatchSubtitles matchSubtitles) {
        try {
            matchSubtitlesDao.insertOrReplace(matchSubtitles);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<MatchSubtitles> queryMatchSubtitles(long matchId) {
        // Drops rows whose type is null or 0, so a row of type 0 is returned only by
        // queryMatchSubtitlesDevice.
        List<MatchSubtitles> matchSubtitles = matchSubtitlesDao.queryBuilder().where(MatchSubtitlesDao.Properties.matchId.eq(matchId),MatchSubtitlesDao.Properties.type.isNotNull(),MatchSubtitlesDao.Properties.type.notEq(0)).list();
        return matchSubtitles;
    }

    public static List<MatchSubtitles> queryMatchSubtitlesDevice(long matchId) {
        // Keeps rows of type 0 and drops only those with a null type.
        List<MatchSubtitles> matchSubtitles = matchSubtitlesDao.queryBuilder().where(MatchSubtitlesDao.Properties.matchId.eq(matchId),MatchSubtitlesDao.Properties.type.isNotNull()).list();
        return matchSubtitles;
    }

    public static void deleteByMatchId(long matchId) {
        List<MatchSubtitles> matchSubtitlesList = matchSubtitlesDao.queryBuilder().where(MatchSubtitlesDao.Properties.matchId.eq(matchId)).list();
        if (!CollectionUtil.isEmpty(matchSubtitlesList))
            matchSubtitlesDao.deleteInTx(matchSubtitlesList);
    }

}
