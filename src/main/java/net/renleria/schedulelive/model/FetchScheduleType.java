/*
 * Decides whether a schedule belongs to a league and, if it does, loads that league through the
 * DAO to get its format string or a MatchRules built from it; any other schedule, null included,
 * gets the 5VS5 defaults.
 */
package net.renleria.schedulelive.model;

import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.schedulelive.db.Daos;

public class FetchScheduleType {

    public static boolean isLeagueSchedule(Schedule scl) {
        // A null league id and an id of 0 both count as no league.
        return scl != null && scl.getLeagueId() != null && scl.getLeagueId() != 0L;
    }

    public static String matchFormat(Schedule scl) {
        if (isLeagueSchedule(scl)) {
            LeagueInfo league = Daos.leagueInfoDao.load(scl.getLeagueId());
            return league.getLeagueFormat();
        } else {
            return "5VS5";
        }
    }

    public static MatchRules matchRules(Schedule scl) {
        if (isLeagueSchedule(scl)) {
            LeagueInfo league = Daos.leagueInfoDao.load(scl.getLeagueId());
            return new MatchRules(league.getLeagueFormat());
        }
        return new MatchRules("5VS5");
    }
}
