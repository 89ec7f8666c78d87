/*
 * Builds a schedule worker invitation address by appending the schedule, season and league ids,
 * unencoded, as query parameters to the API base URL.
 */
package net.renleria.live.net;

import net.renleria.common.Constants;
import net.renleria.mvp.db.Schedule;

/**
 * 网页地址
 */
public class Urls {

    /**
     * 邀请成为赛程工作人员的网页地址（二维码内容），带赛程、赛季和联赛 id
     */
    public static String scheduleWorkerInvitation(Schedule schedule) {
        return Constants.API_BASE_URL + "schedule/worker/invitation?scheduleId=" + schedule.getScheduleId()
                + "&seasonId=" + schedule.getSeasonId()
                + "&leagueId=" + schedule.getLeagueId();
    }
}
