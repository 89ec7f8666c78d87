/*
 * Loads one team's players for a schedule from the local database, checks starter counts, and
 * refreshes player data from the server. getPlayers joins statistics rows with schedule-player
 * rows by user id and adds a header and a footer item. It publishes the list, keyed by team id, to
 * observers. refresh zips two service calls, caches both results and notifies observers with 1 on
 * success or 2 on error. Observers therefore get either a Map or an Integer through the same
 * notifyObserver channel.
 */
package net.renleria.mvp.dataStatistics.scheduleSetting.teamPlayerSetting;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.renleria.application.RenleriaApplication;
import net.renleria.live.biz.MatchBiz;
import net.renleria.mvp.base.BaseModel;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.SimulationManager;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Obs;
import net.renleria.network.error.ErrorUtil;
import net.renleria.network.service.ScheduleService;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.SchedulePlayerDao;
import net.renleria.schedulelive.model.LivePlayer;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;

import rx.Observable;

public class ScheduleTeamSetModel extends BaseModel {

    /**
     * Maps a team id to its display list; getPlayers clears it and holds at most one entry, for
     * the team it was last called with.
     */
    private Map<Long, List<LivePlayer>> playersByTeam = new HashMap<>();

    /**
     * Display list built by getPlayers; rows have type 1 first, then type 2 (one per matched
     * player), then type 3 last.
     */
    private List<LivePlayer> players = new ArrayList<>();

    public static final String MODEL_KEY = "Schedule_team_set";

    /**
     * Both collections are cleared first, so each call rebuilds the list from scratch. Statistics
     * rows are sorted by IsFirst, IsPlay and JoinTime descending, then by jersey number ascending,
     * and that order carries into the list.
     */
    public void getPlayers(long teamId, long scheduleId) {
        players.clear();
        playersByTeam.clear();
        List<PlayerStatistics> pss = Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                        PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId))
                .orderDesc(PlayerStatisticsDao.Properties.IsFirst,
                        PlayerStatisticsDao.Properties.IsPlay,
                        PlayerStatisticsDao.Properties.JoinTime)
                .orderAsc(PlayerStatisticsDao.Properties.JerseyNumber)
                .list();

        // Only rows that are not deleted and have State 1 can be matched; rows are ordered by
        // lucky number, so when two share a user id the lower lucky number is used.
        final List<SchedulePlayer> scdplayers = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.in(scheduleId),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId),
                        SchedulePlayerDao.Properties.IsDelete.eq(false),
                        SchedulePlayerDao.Properties.State.eq(1))
                .orderAsc(SchedulePlayerDao.Properties.LuckyNumber)
                .list();

        // A statistics row with no matching schedule player adds nothing, so the list can end up
        // shorter than pss.
        Stream.of(pss).forEach(ps -> addMatchedPlayer(scdplayers, scheduleId, teamId, ps));

        // When no row matches, no header or footer is added and observers are not notified at all.
        // Example: 3 matches give 5 items (header, 3 players, footer).
        if (!CollectionUtil.isEmpty(players)) {
            LivePlayer header = new LivePlayer(null, scheduleId, teamId);
            header.setType(1);
            players.add(0, header);
            LivePlayer footer = new LivePlayer(null, scheduleId, teamId);
            footer.setType(3);
            players.add(footer);
            playersByTeam.put(teamId, players);
            setChange();
            notifyObserver(playersByTeam);
        }
    }

    private void addMatchedPlayer(List<SchedulePlayer> scdplayers, long scheduleId, long teamId, PlayerStatistics ps) {
        for (SchedulePlayer sp : scdplayers) {
            // Takes the first schedule player whose user id equals the statistics row's, then
            // stops searching.
            if (sp.getUserId().equals(ps.getUserId())) {
                LivePlayer livePlayer = new LivePlayer(Pair.create(sp, ps), scheduleId, teamId);
                livePlayer.setState(sp.getUserId());
                livePlayer.setType(2);
                players.add(livePlayer);
                break;
            }
        }
    }

    /**
     * 判断是否会弹出先发对话框
     */
    public boolean isPassFirstPlayer(long scheduleId, Long mHomeTeamId, Long mAwayTeamId, String matchFormat) {
        // Counts each team's rows marked IsFirst and passes both counts to SimulationManager,
        // which makes the decision.
        int countHomePlayers = countPlayers(mHomeTeamId, scheduleId);
        int countAwayPlayers = countPlayers(mAwayTeamId, scheduleId);
        return SimulationManager.getInstance().isShowPlayHint(countHomePlayers, countAwayPlayers, RenleriaApplication.context(), matchFormat);
    }

    public void refresh(Schedule schedule, long teamId, long scheduleId) {
        CLog.error("TEST", "ScheduleTeamSetModel refresh ");
        ScheduleService service = ScheduleService.getInstance();
        // zip emits once, after both the team roster and the player statistics requests have
        // produced a value; an error from either goes to onLoadError.
        Obs.io(Observable.zip(service.teamPlayers(schedule.getSeasonId(), teamId),
                service.playerStats(scheduleId, teamId), Pair::create))
                .subscribe(pair -> onStatsLoaded(schedule, teamId, scheduleId, pair), e -> onLoadError(e));
    }

    private void onStatsLoaded(Schedule mSchedule, long teamId, long scheduleId, Pair pair) {
        // The zipped Pair is raw, so both halves are cast to List before being written to the
        // cache.
        Cache.cacheTeamPlayers((List) pair.first, mSchedule, teamId);
        Cache.cacheTeamPlayerStats((List) pair.second, scheduleId, teamId);
        setChange();
        notifyObserver(1);
    }

    /**
     * Shows the error as a toast, then notifies observers with 2, which tells them apart from the
     * success value 1.
     */
    private void onLoadError(Throwable error) {
        ErrorUtil.toast(error);
        setChange();
        notifyObserver(2);
    }

    private int countPlayers(long teamId, long scheduleId) {
        List<PlayerStatistics> list;
        // A dataType of 1 queries the schedulelive statistics table; any other value queries the
        // table behind MatchBiz.
        if (DataStatisticsActivity.dataType == 1) {
            list = Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.IsFirst.eq(true), PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId), PlayerStatisticsDao.Properties.TeamId.eq(teamId)).list();
        } else {
            list = MatchBiz.playerStatisticsDao.queryBuilder().where(net.renleria.mvp.db.PlayerStatisticsDao.Properties.IsFirst.eq(true), net.renleria.mvp.db.PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId), net.renleria.mvp.db.PlayerStatisticsDao.Properties.TeamId.eq(teamId)).list();
        }
        // An empty result counts as 0 starters.
        if (!CollectionUtil.isEmpty(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public String getModelKey() {
        return MODEL_KEY;
    }
}
