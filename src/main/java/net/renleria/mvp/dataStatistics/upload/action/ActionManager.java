/*
 * Turns recorded game actions into stored LiveAction rows and starts uploads for them. Separately,
 * it pushes snapshots of live match data to a local big screen. record saves the encoded action
 * under the schedule id set by setScId and then starts an upload pass through UploadDataManager.
 * recordEnd only starts the pass. uploadBigScreenData checks the local-screen preferences, then on
 * a pool thread builds ScreenData from schedule, team and player statistics, writes the current
 * scores back to the stored schedule and sends the snapshot.
 */
package net.renleria.mvp.dataStatistics.upload.action;

import android.text.TextUtils;

import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import net.renleria.live.db.TeamStatistics;
import net.renleria.mvp.dataStatistics.DataInterface.BaseDataInterface;
import net.renleria.mvp.dataStatistics.DataInterface.RealScheduleData;
import net.renleria.mvp.dataStatistics.bigScreen.BigScreenService;
import net.renleria.mvp.dataStatistics.bigScreen.ScreenData;
import net.renleria.mvp.dataStatistics.bigScreen.ScreenPlayer;
import net.renleria.mvp.dataStatistics.bigScreen.ScreenTeamInfo;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveMessage;
import net.renleria.mvp.dataStatistics.upload.action.actions.C_LiveRecord;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveMessage;
import net.renleria.mvp.dataStatistics.upload.action.actions.D_LiveRecord;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.SharedPreferencesUtil;
import net.renleria.util.ThreadPool;

public class ActionManager {

    /**
     * The JVM creates the single ActionManager once, when this holder class is first initialised
     * by get().
     */
    public static class ActionManagerHolder {
        private static final ActionManager INSTANCE = new ActionManager();

        private ActionManagerHolder() {
        }

        public static ActionManager get() {
            return INSTANCE;
        }
    }

    public static ActionManager getInstance() {
        return ActionManagerHolder.get();
    }

    /**
     * Stays 0 until setScId is called. Every saved row and every upload pass started here uses the
     * value current at call time.
     */
    private long scheduleId;

    /**
     * Saves nothing. It only starts an upload pass for the current schedule, so actions already
     * stored can still be sent.
     */
    public void recordEnd(IAction action) {
        UploadDataManager.getInstance().startAllTask(scheduleId);
    }

    /**
     * The row is written first and the upload pass is started afterwards, so the pass runs after
     * the new action is stored.
     */
    public void record(IAction action) {
        saveLiveAction(action);
        UploadDataManager.getInstance().startAllTask(scheduleId);
    }

    /**
     * Saves the action the same way but starts the pass through the overload that skips operator
     * verification.
     */
    public void record(boolean isHalfPlay, IAction action) {
        saveLiveAction(action);
        UploadDataManager.getInstance().startAllTask(scheduleId, isHalfPlay);
    }


    /**
     * Encodes the action once and stores its bytes with their length. Record and message actions
     * are tagged statisticsType 2 and all others 1; the two C_ types also set a "start" marker in
     * shared preferences. Example: a C_LiveRecord is stored with type 2 and sets C_LiveRecord_key
     * to "start". insertOrReplace overwrites a row with the same key instead of failing on a
     * duplicate.
     */
    public void saveLiveAction(IAction action) {

        byte[] payload = action.encodePayload();
        // 操作类型 statisticsType 1比赛统计，2比赛日志
        int statisticsType = 1;
        if (action instanceof C_LiveRecord ||
                action instanceof D_LiveRecord ||
                action instanceof C_LiveMessage ||
                action instanceof D_LiveMessage) {
            statisticsType = 2;

            // The marker is written on each save of this type, and its value is always "start".
            if (action instanceof C_LiveMessage) {
                SharedPreferencesUtil.setString("C_LiveMessage_key", "start");
            }

            if (action instanceof C_LiveRecord) {
                SharedPreferencesUtil.setString("C_LiveRecord_key", "start");
            }
        }
        LiveAction entity = new LiveAction(null,
                scheduleId,
                false,
                0,
                1,
                1,
                action.target(),
                action.targetId(),
                action.operation(),
                payload.length,
                payload,
                0,
                0,
                statisticsType);
        Daos.liveAction.insertOrReplace(entity);

    }

    public void setScId(long scheduleId) {
        this.scheduleId = scheduleId;
    }


    /**
     * Keeps the input order and maps each statistics row to one screen player. Null counters
     * become 0, so a row whose getP() is null gets foul 0. A null isFirst becomes false and a null
     * isPlay becomes true. Jersey number and head path are left unset when null or empty, so the
     * screen object keeps its own defaults for them.
     */
    private List<ScreenPlayer> toScreenPlayers(List<PlayerStatistics> playerStatistics) {

        List<ScreenPlayer> players = new ArrayList<>();

        for (PlayerStatistics playerStatistic : playerStatistics) {

            ScreenPlayer player = new ScreenPlayer();
            int foul = playerStatistic.getP() == null ? 0 : playerStatistic.getP();

            player.setFoul(foul);
            if (playerStatistic.getJerseyNumber() != null) {
                player.setLuckyNumber(playerStatistic.getJerseyNumber());
            }
            player.setRebound(playerStatistic.getRs() == null ? 0 : playerStatistic.getRs());
            player.setScore(playerStatistic.getScore() == null ? 0 : playerStatistic.getScore());
            player.setPlayerName(playerStatistic.getPlayerName());
            player.setUserId(playerStatistic.getUserId() == null ? 0L : playerStatistic.getUserId());

            if (!TextUtils.isEmpty(playerStatistic.getHeadPath())) {
                player.setHeadPath(playerStatistic.getHeadPath());
            }
            player.setoRebound(playerStatistic.getR0() == null ? 0 : playerStatistic.getR0());
            player.setdRebound(playerStatistic.getR() == null ? 0 : playerStatistic.getR());
            player.setAssist(playerStatistic.getA() == null ? 0 : playerStatistic.getA());
            player.setSteal(playerStatistic.getS() == null ? 0 : playerStatistic.getS());
            player.setBlock(playerStatistic.getB() == null ? 0 : playerStatistic.getB());
            player.setTwoPoint(playerStatistic.getY() == null ? 0 : playerStatistic.getY());
            player.setLoseTwoPoint(playerStatistic.getX() == null ? 0 : playerStatistic.getX());
            player.setThreePoint(playerStatistic.getY3() == null ? 0 : playerStatistic.getY3());
            player.setLoseThreePoint(playerStatistic.getX3() == null ? 0 : playerStatistic.getX3());
            player.setFreeThrow(playerStatistic.getY1() == null ? 0 : playerStatistic.getY1());
            player.setLoseFreeThrow(playerStatistic.getX1() == null ? 0 : playerStatistic.getX1());
            player.setFault(playerStatistic.getT() == null ? 0 : playerStatistic.getT());
            player.setEfficiency(playerStatistic.getEfficiency() == null ? 0 : playerStatistic.getEfficiency());


            player.setFirst(playerStatistic.getIsFirst() == null ? false : playerStatistic.getIsFirst());

            player.setPlay(playerStatistic.getIsPlay() == null ? true : playerStatistic.getIsPlay());

            players.add(player);
        }

        return players;
    }

    /**
     * Unlike the player mapping, values are copied with no null defaults. The statistics object
     * and its team id must be non-null, since intValue() is called on the id directly.
     */
    private ScreenTeamInfo toScreenTeamInfo(TeamStatistics teamStatistics, String logo) {
        ScreenTeamInfo teamInfo = new ScreenTeamInfo();

        teamInfo.setTeamId(teamStatistics.getTeamId().intValue());
        teamInfo.setTeamName(teamStatistics.getTeamName());
        teamInfo.setLogoUrl(logo);
        teamInfo.setRebound(teamStatistics.getRs());
        teamInfo.setoRebound(teamStatistics.getR0());
        teamInfo.setdRebound(teamStatistics.getR());
        teamInfo.setAssist(teamStatistics.getA());
        teamInfo.setSteal(teamStatistics.getS());
        teamInfo.setBlock(teamStatistics.getB());
        teamInfo.setTwoPoint(teamStatistics.getY());
        teamInfo.setLoseTwoPoint(teamStatistics.getX());
        teamInfo.setThreePoint(teamStatistics.getY3());
        teamInfo.setLoseThreePoint(teamStatistics.getX3());
        teamInfo.setFreeThrow(teamStatistics.getY1());
        teamInfo.setLoseFreeThrow(teamStatistics.getX1());
        teamInfo.setFault(teamStatistics.getT());
        teamInfo.setEfficiency(teamStatistics.getEfficiency());

        teamInfo.setPart1(teamStatistics.getPart1());
        teamInfo.setPart2(teamStatistics.getPart2());
        teamInfo.setPart3(teamStatistics.getPart3());
        teamInfo.setPart4(teamStatistics.getPart4());
        teamInfo.setPart5(teamStatistics.getPart5());
        teamInfo.setPart6(teamStatistics.getPart6());
        teamInfo.setPart7(teamStatistics.getPart7());
        teamInfo.setPart8(teamStatistics.getPart8());
        teamInfo.setPart9(teamStatistics.getPart9());
        teamInfo.setPart10(teamStatistics.getPart10());

        return teamInfo;
    }

    /**
     * Runs on a pool thread. Without a last record, a placeholder carrying only the current part
     * is sent, so the screen still knows the period. Schedule-dependent data is filled only when a
     * schedule exists; otherwise a snapshot with just the schedule and record is uploaded.
     */
    private void uploadScreenData(BaseDataInterface dataInterface,
                                  LiveRecord lastLiveRecord,
                                  int part, RealScheduleData realData,
                                  String currentScheduleId) {
        ScreenData screenData = new ScreenData();
        Schedule schedule = dataInterface.getSchedule();
        screenData.setScheduleInfo(schedule);
        if (lastLiveRecord != null) {
            screenData.setLastLiveRecord(lastLiveRecord);
        } else {
            LiveRecord liveRecord = new LiveRecord();
            liveRecord.setPart(part);
            screenData.setLastLiveRecord(liveRecord);
        }


        if (schedule != null) {
            if (schedule.getLeagueId() != null) {
                screenData.setLeagueInfo(Daos.leagueInfoDao
                        .load(schedule.getLeagueId()));
            }

            // Both team statistics are dereferenced with no null check, so the data source must
            // have statistics for the home and away team ids.
            TeamStatistics homeTeamStatistics = realData.getTeamStatistics(schedule.getHomeTeamId());
            TeamStatistics awayTeamStatistics = realData.getTeamStatistics(schedule.getAwayTeamId());
            int homeTeamFoul = realData.teamFoulForScreen(schedule.getHomeTeamId(), part);
            int awayTeamFoul = realData.teamFoulForScreen(schedule.getAwayTeamId(), part);
            int homeTeamPause = realData.teamPauseForScreen(schedule.getHomeTeamId(), part);
            int awayTeamPause = realData.teamPauseForScreen(schedule.getAwayTeamId(), part);

            int homeTeamScore = homeTeamStatistics.getScore();
            int awayTeamScore = awayTeamStatistics.getScore();

            screenData.setHomeTeamScore(homeTeamScore);
            screenData.setAwayTeamScore(awayTeamScore);

            // Writes the current scores back to the stored schedule, so the local row matches the
            // scores sent to the screen.
            schedule.setHomeTeamScore(homeTeamScore);
            schedule.setAwayTeamScore(awayTeamScore);
            Daos.scd.update(schedule);

            screenData.setScheduleInfo(schedule);

            ScreenTeamInfo homeTeamInfo = toScreenTeamInfo(homeTeamStatistics, schedule.getHomeTeamLogoUrl());

            ScreenTeamInfo awayTeamInfo = toScreenTeamInfo(awayTeamStatistics, schedule.getAwayTeamLogoUrl());
            screenData.setHomeTeamStatistics(homeTeamInfo);
            screenData.setAwayTeamStatistics(awayTeamInfo);

            screenData.setHomeTeamFoul(homeTeamFoul);
            screenData.setAwayTeamFoul(awayTeamFoul);
            screenData.setHomeTeamPause(homeTeamPause);
            screenData.setAwayTeamPause(awayTeamPause);


            List<PlayerStatistics> homePlayerStatistics = realData.sortPanelTeamPss(schedule.getHomeTeamId());

            // When present, the "other" entry is appended after the sorted players, so it comes
            // last in the list sent to the screen.
            PlayerStatistics homeOther = realData.getOther(schedule.getHomeTeamId());
            if (homeOther != null) {
                homePlayerStatistics.add(homeOther);
            }
            List<PlayerStatistics> awayPlayerStatistics = realData.sortPanelTeamPss(schedule.getAwayTeamId());
            PlayerStatistics awayOther = realData.getOther(schedule.getAwayTeamId());
            if (awayOther != null) {
                awayPlayerStatistics.add(awayOther);
            }
            List<ScreenPlayer> homePlayers = toScreenPlayers(homePlayerStatistics);
            List<ScreenPlayer> awayPlayers = toScreenPlayers(awayPlayerStatistics);


            screenData.setHomePlayerStatistics(homePlayers);
            screenData.setAwayPlayerStatistics(awayPlayers);

        }

        // Fire-and-forget: the response status is read but not used, and errors are swallowed, so
        // a failed screen upload has no effect on recording.
        BigScreenService.getInstance().uploadScreenDatas(currentScheduleId, screenData)
                .subscribe(regularDataResponse -> {
                    if (regularDataResponse != null) {
                        regularDataResponse.getStatus();
                    }
                }, throwable -> {
                });
    }

    /**
     * Does nothing unless the start_local_screen flag is set. Without a stored current schedule id
     * for the local screen, it shows a toast about a Wi-Fi mismatch between client and screen and
     * stops. A null data source also stops it.
     */
    public void uploadBigScreenData(LiveRecord lastLiveRecord, int part, BaseDataInterface dataInterface) {

        if (SharedPreferencesUtil.getSpBooleanInfo("start_local_screen")) {
            String currentScId = SharedPreferencesUtil.getString("local_screen",
                    "current_scheduleId");

            if (TextUtils.isEmpty(currentScId)) {

                MainThreadPostUtils.post(() -> {
                    Toaster.show("局域网数据无法传输，请查看客户端与大屏连接wifi是否一致");

                });
                return;
            }

            if (dataInterface == null) {
                return;
            }

            // Only RealScheduleData is sent. Other data sources are silently skipped, and the
            // snapshot is built off the caller's thread.
            if (dataInterface instanceof RealScheduleData) {

                RealScheduleData realData = (RealScheduleData) dataInterface;

                ThreadPool.execute(() ->
                        uploadScreenData(dataInterface, lastLiveRecord, part, realData, currentScId));
            }
        }
    }
}
