/*
 * Wraps its own private SeasonTeamDao, filled by init(Context), to list a season's teams or fetch
 * the single row pairing a season with a team.
 */
package net.renleria.live.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SeasonTeamDao;
import net.renleria.manager.DaoManager;

public class SeasonTeamBiz {

    private static net.renleria.live.db.SeasonTeamDao seasonTeamDao;

    public static void init(Context context) {
        seasonTeamDao = DaoManager.getInstance(). getDaoSession(context).getSeasonTeamDao();
    }


    public static List<SeasonTeam> querySeasonTeamsBySeasonId(Long seasonId) {
        QueryBuilder<net.renleria.live.db.SeasonTeam> seasonTeamQueryBuilder = seasonTeamDao.queryBuilder();
        // An empty list when no team belongs to the season.
        return seasonTeamQueryBuilder.where(net.renleria.live.db.SeasonTeamDao.Properties.seasonId.eq(seasonId)).list();
    }

    public static SeasonTeam querySeasonTeamBySeasonIdAndTeamId(Long seasonId ,Long teamId){
        QueryBuilder<net.renleria.live.db.SeasonTeam> seasonTeamQueryBuilder = seasonTeamDao.queryBuilder();
        // unique() yields null when the season has no row for this team and throws if the pair
        // occurs more than once.
        return seasonTeamQueryBuilder.where(net.renleria.live.db.SeasonTeamDao.Properties.seasonId.eq(seasonId),
                                            net.renleria.live.db.SeasonTeamDao.Properties.teamId.eq(teamId)).unique();
    }

}
