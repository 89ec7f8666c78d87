/*
 * Fills the static DAO handle of each listed biz class from one context, in a fixed order, then
 * calls Daos.init. It has to run before those classes are queried, since the biz classes shown
 * here keep their DAO in a static field that only their own init sets.
 */
package net.renleria.biz;

import android.content.Context;

import net.renleria.live.biz.LeagueBiz;
import net.renleria.live.biz.LiveRecordTimeBiz;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.biz.ScheduleBiz;
import net.renleria.live.biz.SeasonTeamBiz;
import net.renleria.live.biz.StageBiz;
import net.renleria.live.biz.UserBiz;
import net.renleria.schedulelive.db.Daos;

public class Biz
{

    public static void initBiz(Context context){
        AccountBiz.init(context);
        LeagueBiz.init(context);
        MatchBiz.init(context);
        StageBiz.init(context);
        SeasonTeamBiz.init(context);
        ScheduleBiz.init(context);
        MessageBiz.init(context);
        UserBiz.init(context);
        LiveRecordTimeBiz.init(context);
        PartScoreBiz.init(context);
        ScheduleHighConfigBiz.init(context);
        ScheduleTimeIgnoreBiz.init(context);
        LeagueConfigBiz.init(context);
        PlaybackRecordBiz.init(context);
        MatchSubtitlesBiz.init(context);
        MatchStatisticsBiz.init(context);

        Daos.init(context);
    }
}
