/*
 * Stores and queries per-match statistic rows through a static DAO set by init, which must run
 * first. Every query filters on matchId and can narrow further by the row's superPart and part
 * columns; conditions passed together to where are combined with AND. The Le variants keep parts
 * up to and including the given one, and the Lt variant keeps only those below it.
 */
package net.renleria.biz;

import android.content.Context;

import java.util.List;

import net.renleria.db.MatchStatistics;
import net.renleria.db.MatchStatisticsDao;
import net.renleria.manager.DaoManager;
import net.renleria.util.CollectionUtil;

public class MatchStatisticsBiz {

    private static MatchStatisticsDao matchStatisticsDao;

    public static void init(Context context) {
        matchStatisticsDao = DaoManager.getInstance().getDaoSession(context).getMatchStatisticsDao();

    }
    /**
     * Writes or replaces the row with the same key; any exception is swallowed and reported as
     * false.
     */
    public static boolean insertOrReplace(MatchStatistics matchSubtitles) {
        try {
            matchStatisticsDao.insertOrReplace(matchSubtitles);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static List<MatchStatistics> queryMatchStatistics(long matchId) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId)).list();
        return matchStatistics;
    }

    /**
     * Matches part alone, so rows with that part from every superPart of the match are returned.
     */
    public static List<MatchStatistics> queryMatchStatisticsByPart(long matchId, int part) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.part.eq(part)).list();
        return matchStatistics;
    }

    public static List<MatchStatistics> queryMatchStatisticsBySuperPart(long matchId, int superPart) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.superPart.eq(superPart)).list();
        return matchStatistics;
    }

    /**
     * Exact match on all three columns: for example, matchId 7, superPart 1 and part 2 return only
     * that segment's rows.
     */
    public static List<MatchStatistics> queryMatchStatisticsBySuperPartAndPart(long matchId, int superPart,int part) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.superPart.eq(superPart),MatchStatisticsDao.Properties.part.eq(part)).list();
        return matchStatistics;
    }

    /**
     * part.le keeps part <= the argument: with part 3, rows whose part is 3 or lower come back,
     * within the given superPart.
     */
    public static List<MatchStatistics> queryMatchStatisticsBySuperPartLePart(long matchId, int superPart,int part) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.superPart.eq(superPart),MatchStatisticsDao.Properties.part.le(part)).list();
        return matchStatistics;
    }


    /**
     * Same part bound as above, but across every superPart of the match.
     */
    public static List<MatchStatistics> queryMatchStatisticsLePart(long matchId, int part) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.part.le(part)).list();
        return matchStatistics;
    }

    /**
     * part.lt excludes the given part itself: with part 3, only rows whose part is below 3 are
     * returned.
     */
    public static List<MatchStatistics> queryMatchStatisticsBySuperPartLtPart(long matchId, int superPart,int part) {
        List<MatchStatistics> matchStatistics = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId),MatchStatisticsDao.Properties.superPart.eq(superPart),MatchStatisticsDao.Properties.part.lt(part)).list();
        return matchStatistics;
    }

    /**
     * Loads the match's rows first and deletes them in one transaction; with no rows, nothing is
     * written.
     */
    public static void deleteByMatchId(long matchId) {
        List<MatchStatistics> matchStatisticsList = matchStatisticsDao.queryBuilder().where(MatchStatisticsDao.Properties.matchId.eq(matchId)).list();
        if (!CollectionUtil.isEmpty(matchStatisticsList))
            matchStatisticsDao.deleteInTx(matchStatisticsList);
    }

}
