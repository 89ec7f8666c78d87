/*
 * Seeds the local database with one fixed simulated match so the live-match screens have data to
 * work with. prepareSimulationData clears the schedule-engine table and stores a single schedule
 * between two teams. It then adds five player-statistics rows per team and two engine records, all
 * through the static DAOs on MatchBiz. Every id is a sentinel: Long.MAX_VALUE or just below it for
 * the schedule, teams and engines, and negative numbers for players and users.
 */
package net.renleria.simulation;

import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.Engine;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.util.AppUtils;

public class SimulationHelper {
    private static PlayerStatistics createPlayerStatistics(Long playerId, Long teamId, String teamName, String playerName, Integer jerseyNumber, Long userId) {
        // Fills the long positional constructor with the given identity fields, zero for every
        // numeric counter, and fixed defaults for the rest, so each seeded player starts with an
        // empty stat line.
        return new PlayerStatistics(playerId, Long.MAX_VALUE, Long.MAX_VALUE, null, Long.MAX_VALUE, teamId, teamName, null, null, userId, playerName, jerseyNumber, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, null, 0, 0, null, 0, 0, null, 0, false, true, "", 0L, "", false);
    }

    public static void prepareSimulationData(String format) {
        // These two team ids match the home and away ids passed to the Schedule below, which links
        // each seeded player to one side of the simulated match.
        Long firstTeamId = Long.MAX_VALUE;
        Long secondTeamId = Long.MAX_VALUE - 1;

        Schedule scheduleData = new Schedule(Long.MAX_VALUE, Long.MAX_VALUE, AppUtils.sysTemFormatSchedule(), "常规赛",
                "simple", Long.MAX_VALUE, "我奥一队", Long.MAX_VALUE - 1, "我奥二队", "未设置", "before", "before", format);
        // Starts the simulated match at part 1.
        scheduleData.setNowPart(1);
        // Wipes every schedule-engine row before seeding. Engine rows written later go through
        // engineDao, a different DAO, so this clear does not remove them.
        MatchBiz.scheduleEngineDao.deleteAll();
        MatchBiz.scheduleDao.insertOrReplace(scheduleData);
        // Each pass inserts one player per team, so five passes give five players a side. For
        // example, i = 0 stores player -11 (jersey 9) for the first team and -16 for the second.
        // Only passes 0 and 1 also store an engine, with ids Long.MAX_VALUE and Long.MAX_VALUE -
        // 1.
        for (int i = 0; i < 5; i++) {

            switch (i) {
                case 0:
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-11L,firstTeamId,"我奥一队","伊格达拉",9,-1L));
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-16L,secondTeamId,"我奥二队","乐福",0,-6L));
                    Engine oneEngine = new Engine();
                    oneEngine.setEngineId(Long.MAX_VALUE);
                    oneEngine.setEngineType("记录台");
                    oneEngine.setUserName("我奥工作人员一");
                    oneEngine.setHeadPath("");
                    MatchBiz.engineDao.insertOrReplace(oneEngine);
                    break;
                case 1:
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-12L,firstTeamId,"我奥一队","汤普森",11,-2L));
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-17L,secondTeamId,"我奥二队","琼斯",1,-7L));
                    Engine oneEngine2 = new Engine();
                    oneEngine2.setEngineId(Long.MAX_VALUE-1);
                    oneEngine2.setEngineType("记录台");
                    oneEngine2.setUserName("我奥工作人员二");
                    oneEngine2.setHeadPath("");
                    MatchBiz.engineDao.insertOrReplace(oneEngine2);
                    break;
                case 2:
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-13L,firstTeamId,"我奥一队","博古特",12,-3L));
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-18L,secondTeamId,"我奥二队","史密斯",5,-8L));
                    break;
                case 3:
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-14L,firstTeamId,"我奥一队","格林",23,-4L));
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-19L,secondTeamId,"我奥二队","欧文",2,-9L));
                    break;
                case 4:
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-15L,firstTeamId,"我奥一队","库里",30,-5L));
                    MatchBiz.playerStatisticsDao.insertOrReplace(createPlayerStatistics(-20L,secondTeamId,"我奥二队","詹姆斯",23,-10L));
                    break;
            }
        }
    }
}
