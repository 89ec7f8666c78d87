/*
 * Holds a private StageDao set by init(Context) and lists every stage whose SeasonId matches,
 * giving an empty list when there are none.
 */
package net.renleria.live.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import net.renleria.live.db.Stage;
import net.renleria.live.db.StageDao;
import net.renleria.manager.DaoManager;

public class StageBiz {

    private static StageDao stageDao;

    public static void init(Context context) {
        stageDao = DaoManager.getInstance().getDaoSession(context).getStageDao();
    }

    public static List<Stage> queryStagesBySeasonId(Long seasonId) {
        QueryBuilder<net.renleria.live.db.Stage> stageQueryBuilder = stageDao.queryBuilder();
        return stageQueryBuilder.where(StageDao.Properties.SeasonId.eq(seasonId)).list();

    }

}
