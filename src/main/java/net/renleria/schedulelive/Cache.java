/*
 * Caches schedule-live data fetched from the server into local greenDAO tables and answers queries
 * over those tables, mostly keyed by schedule id. The cache methods share one rule: local rows
 * that unsynced LiveAction entries still point at, and players who already have live records, take
 * priority over incoming server data, so a refresh does not overwrite local edits that have not
 * been sent. LiveAction rows act as a per-schedule queue of pending operations: allUnsyncAction,
 * unsyncAction, liveActions and mapType read it, while updateLiveActionProcessStatus,
 * updateLiveActionSync and syncFinishLiveActions mark entries as handled. cachePlayerStats and
 * cacheTeamPlayerStats build statistics from schedule-player rows that are already stored, so
 * players are cached first for the statistics to cover them. deleteSchedule gathers a schedule's
 * rows from many tables through Rx observables and deletes them together.
 */
package net.renleria.schedulelive;

import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.annimon.stream.Stream;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.renleria.application.RenleriaApplication;
import net.renleria.live.biz.MatchBiz;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.mvp.dataStatistics.upload.UploadDataManager;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.Obs;
import net.renleria.network.pojo.LeagueInfo;
import net.renleria.network.service.LiveService;
import net.renleria.schedulelive.db.ActionErrorLog;
import net.renleria.schedulelive.db.ActionErrorLogDao;
import net.renleria.schedulelive.db.Daos;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.db.LiveActionDao;
import net.renleria.schedulelive.db.LiveMessage;
import net.renleria.schedulelive.db.LivePortrait;
import net.renleria.schedulelive.db.LiveMessageDao;
import net.renleria.schedulelive.db.LivePortraitDao;
import net.renleria.schedulelive.db.LiveRecordDao;
import net.renleria.schedulelive.db.Player;
import net.renleria.schedulelive.db.PlayerStatisticsDao;
import net.renleria.schedulelive.db.SchedulePlayer;
import net.renleria.schedulelive.db.SchedulePlayerDao;
import net.renleria.schedulelive.db.ScheduleWorker;
import net.renleria.schedulelive.db.ScheduleWorkerDao;
import net.renleria.schedulelive.db.TeamBase;
import net.renleria.util.CLog;
import net.renleria.util.CollectionUtil;
import net.renleria.util.NetWorkAvaliable;

import org.javatuples.Ennead;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Keeps no state of its own; all data lives in the DAO tables reached through Daos and MatchBiz,
 * and TAG only labels log lines.
 */
public class Cache {

    private static final String TAG = "Cache";

    /**
     * Returns the target ids of the pending (Sync == false) actions of one schedule for one target
     * type, such as "scd_worker" or "stp_player". Callers use these ids to shield local rows that
     * still have unsent changes; an id repeats if several pending actions target the same row.
     */
    private static  List<Long> unsyncedTargetIds(long scdId,String target) {
        return Stream.of(Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.Sync.eq(false),
                        LiveActionDao.Properties.ScheduleId.eq(scdId),
                        LiveActionDao.Properties.Target.eq(target)
                ).list())
                .map(LiveAction::getTargerId)
                .toList();
    }

    /**
     * Receives the rows that deleteSchedule loaded and removes them table by table. Each list is
     * deleted in its own transaction, so a failure partway leaves the earlier tables already
     * cleared.
     */
    private static void deleteScheduleData(Schedule scl,
                                           List<SchedulePlayer> sclPlr,
                                           List<PlayerStatistics> pss,
                                           List<TeamStatistics> tss,
                                           List<LiveRecord> lr,
                                           List<LiveMessage> lm,
                                           List<LiveAction> la,
                                           List<LivePortrait> lp,
                                           List<ScheduleWorker> slw) {
        // The schedule comes from a DAO load, which yields null when no row has that id, so only
        // the schedule needs a guard here.
        if (scl !=null)Daos.scd.delete(scl);
        Daos.scdPlayer.deleteInTx(sclPlr);
        Daos.pssDao.deleteInTx(pss);
        MatchBiz.teamStatisticsDao
                .deleteInTx(tss);
        Daos.liveRecord.deleteInTx(lr);
        Daos.liveMessage.deleteInTx(lm);
        Daos.liveAction.deleteInTx(la);
        Daos.livePortraitDao.deleteInTx(lp);
        Daos.scdWorker.deleteInTx(slw);
    }

    /**
     * Returns the oldest pending action of the schedule across every target and operation, ordered
     * by CreateTime ascending, or null when the queue is empty; unsyncAction, in contrast, returns
     * the newest.
     */
    @Nullable
    public static LiveAction allUnsyncAction(long scheduleId) {
        List<LiveAction> liveActions = Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.Sync.eq
                                        (false),
                        LiveActionDao.Properties.ScheduleId.eq
                                (scheduleId))
                .orderAsc(LiveActionDao.Properties.CreateTime)
                .list();
        return CollectionUtil.isEmpty(liveActions) ? null : liveActions.get(0);
    }

    /**
     * Removes a team's statistics rows in this schedule whose user is no longer among the team's
     * non-deleted schedule players.
     */
    private static void deleteStalePlayerStats(long scheduleId, long teamId) {
        List<Long> playerIds = Stream.of(Daos.scdPlayer.queryBuilder()
                .where(
                        SchedulePlayerDao.Properties.ScheduleId.eq(scheduleId),
                        SchedulePlayerDao.Properties.IsDelete.eq(false),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId)
                ).list()).map(SchedulePlayer::getUserId).toList();
        // When the team has no active schedule players the method does nothing, so an empty roster
        // keeps all existing statistics instead of removing every one of them.
        if (!CollectionUtil.isEmpty(playerIds)) {
            List<PlayerStatistics> pssList =
                    Daos.pssDao.queryBuilder()
                            .where(
                                    PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                                    PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                                    PlayerStatisticsDao.Properties.UserId.notIn(playerIds)
                            ).list();
            Daos.pssDao.deleteInTx(pssList);
        }
    }

    /**
     * Gives each schedule player of the team a statistics row through cacheOrEmptyPss. IsDelete is
     * not filtered here, so players flagged as deleted also get a row.
     */
    private static void cacheEmptyPssForTeam(Schedule currentSCl,
                                             long teamId) {
        List<SchedulePlayer> teamPlayers = Daos.scdPlayer
                .queryBuilder()
                .where(
                        SchedulePlayerDao.Properties.ScheduleId
                                .eq(currentSCl.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId
                                .eq(teamId)
                ).list();
        Stream.of(teamPlayers)
                .forEach(player -> cacheOrEmptyPss(currentSCl, player, teamId));
    }


    /**
     * insertOrReplace overwrites any stored league that has the same primary key.
     */
    public static void cacheLeague(LeagueInfo league) {
        CLog.d(TAG, "cacheLeague ...");
        Daos.leagueInfoDao.insertOrReplace(league);
    }

    /**
     * Accepts the server records only when the schedule has no local live record at all. Once any
     * local record exists, local data is treated as authoritative and the whole incoming list is
     * ignored, with only a log line.
     */
    public static void cacheLiveRecords(List<LiveRecord> records, long scheduleId) {
        if (Daos.liveRecord.queryBuilder()
                .where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId))
                .limit(1)
                .buildCount()
                .count() > 0) {
            CLog.d(TAG,
                    String.format(
                            "Local LiveRecord exist. scheduleId = [%s]. Skip cache.",
                            scheduleId
                    )
            );
            return;
        }
        CLog.d(TAG, "cacheLiveRecords ...");
        // Mutates the caller's objects before storing them: each record is marked not deleted and
        // receives its own random 32-character hex value, made by stripping the dashes from a
        // random UUID.
        Stream.of(records).forEach(record -> {
            String idemFactor = UUID.randomUUID().toString().replace("-", "");
            record.setIsDelete(false);
            record.setIdemfactor(idemFactor);
        });
        Daos.liveRecord.insertOrReplaceInTx(records);
    }

    /**
     * Adds a statistics row only when the player has none for this schedule and team, built with
     * join state "normal"; an existing row is left unchanged.
     */
    public static void cacheOrEmptyPss(Schedule scl, SchedulePlayer sp, long teamId) {
        List<PlayerStatistics> pss = Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.UserId.eq(sp.getUserId()),
                        PlayerStatisticsDao.Properties.ScheduleId.eq(scl.getScheduleId()),
                        PlayerStatisticsDao.Properties.TeamId.eq(teamId)
                ).list();
        if (CollectionUtil.isEmpty(pss)) {
            PlayerStatistics ps = PlayerStatistics.initInScheduleLive(
                    scl,
                    sp,
                    teamId,
                    PlayerStatistics.JoinState.NORMAL.toString().toLowerCase(),
                    0L,
                    true,
                    false,
                    0
            );
            Daos.pssDao.insert(ps);
        }
    }

    /**
     * Reconciles the schedule's current part and time with its latest non-deleted live record,
     * taken as the highest part and then the highest time within it.
     */
    public static void cachePatch(Schedule scl) {
        CLog.d(TAG, "cachePatch ...");
        List<LiveRecord> recordList =
                Daos.liveRecord.queryBuilder()
                        .where(
                                LiveRecordDao.Properties.scheduleIdProperty.eq(scl.getScheduleId()),
                                LiveRecordDao.Properties.isDeleteProperty.eq(false)
                        )
                        .orderDesc(LiveRecordDao.Properties.partProperty, LiveRecordDao.Properties.timeProperty)
                        .limit(1)
                        .list();
        // With no live records the schedule keeps the part and time it already has.
        if (CollectionUtil.isEmpty(recordList)) {
            scl.setNowPart(scl.getNowPart());
            scl.setNowTime(scl.getNowTime());
        } else {
            // A record from the same or a later part moves the schedule forward. For example, a
            // schedule at part 2, time 300 with a latest record of part 3 and action "end" becomes
            // part 3, time 0. The same record with another action and time 120 gives part 3, time
            // 120. A record from part 1 leaves part 2, time 300 in place.
            if (recordList.get(0).getPart() >= scl.getNowPart()) {
                if (recordList.get(0).getAction().equals("end")) {
                    scl.setNowTime(0);
                } else {
                    scl.setNowTime(recordList.get(0).getTime());
                }
                scl.setNowPart(recordList.get(0).getPart());
            } else {
                scl.setNowPart(scl.getNowPart());
                scl.setNowTime(scl.getNowTime());
            }
        }
        // The adjusted values are written back to the existing schedule row.
        Daos.scd.update(scl);
    }

    /**
     * Runs in one of two modes. If any statistics row already exists for the schedule, the server
     * pair is ignored: empty rows are added for players who lack one and rows for players who left
     * the roster are removed. Otherwise the server home and away statistics are merged with the
     * stored schedule players, saved, and then pruned the same way.
     */
    public static void cachePlayerStats(Pair<List<PlayerStatistics>, List<PlayerStatistics>> pssPair,
                                        long scheduleId) {
        long pssCount = Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId))
                .limit(1)
                .buildCount()
                .count();

        // The schedule must already be cached, because the result of this load is used without a
        // null check.
        Schedule currentSCl = Daos.scd.load(scheduleId);
        if (pssCount > 0) {
            cacheEmptyPssForTeam(currentSCl,currentSCl.getHomeTeamId());
            cacheEmptyPssForTeam(currentSCl,currentSCl.getAwayTeamId());
            deleteStalePlayerStats(scheduleId, currentSCl.getHomeTeamId());
            deleteStalePlayerStats(scheduleId, currentSCl.getAwayTeamId());
            return;
        }

        List<PlayerStatistics> homePlayerStats = pssPair.first;
        List<PlayerStatistics> awayPlayerStats = pssPair.second;
        CLog.d(TAG, "cachePlayerStats ...");
        // in() with a single value matches the same rows as eq(). The home and away rosters are
        // queried separately so that each one is merged with its own side's statistics.
        List<SchedulePlayer> homeSPlayers = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.eq(currentSCl.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId
                                .in(currentSCl.getHomeTeamId())).list();

        List<SchedulePlayer> awaySPlayers = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.eq(currentSCl.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId
                                .in(currentSCl.getAwayTeamId())).list();

        // mergePlayerStatistics returns a list only when that side's server statistics were empty.
        // When both exist it inserts the rows itself and returns null, so nothing from that side
        // is added to finalPlayerStats here.
        List<PlayerStatistics> ps1 =
                mergePlayerStatistics(currentSCl, homePlayerStats, homeSPlayers);
        List<PlayerStatistics> ps2 =
                mergePlayerStatistics(currentSCl, awayPlayerStats, awaySPlayers);
        List<PlayerStatistics> finalPlayerStats = new ArrayList<>();
        if (!CollectionUtil.isEmpty(ps1)) {
            finalPlayerStats.addAll(ps1);
        }
        if (!CollectionUtil.isEmpty(ps2)) {
            finalPlayerStats.addAll(ps2);
        }
        if (!CollectionUtil.isEmpty(finalPlayerStats)) {
            Daos.pssDao.insertOrReplaceInTx(finalPlayerStats);
        }
        //最后删除掉多余的数据
        deleteStalePlayerStats(scheduleId, currentSCl.getHomeTeamId());
        deleteStalePlayerStats(scheduleId, currentSCl.getAwayTeamId());
    }

    /**
     * The pair is read as first = home and second = away, and each roster is synchronised against
     * its own team id.
     */
    public static void cachePlayers(Pair<List<Player>, List<Player>> homeAwayTeamPlayers, Schedule scd) {
        CLog.d(TAG, "cachePlayers ...");
        Long seasonId = scd.getSeasonId();
        Long homeTeamId = scd.getHomeTeamId();
        Long awayTeamId = scd.getAwayTeamId();
        List<Player> homeTeamPlayers = homeAwayTeamPlayers.first;
        List<Player> awayTeamPlayers = homeAwayTeamPlayers.second;
        syncSchedulePlayers(scd, seasonId, homeTeamPlayers, homeTeamId);
        syncSchedulePlayers(scd, seasonId, awayTeamPlayers, awayTeamId);
    }

    /**
     * Stores the server copy of a schedule unless local changes are still pending: an unsynced
     * "scd" action on this schedule row, or any unsynced "sportcenter" action of the schedule. In
     * either case the server version is dropped entirely.
     */
    public static void cacheSchedule(Schedule scd) {
        CLog.d(TAG, "cacheSchedule ...");
        boolean isScheduleSync = Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.Sync.eq(false),
                        LiveActionDao.Properties.ScheduleId.eq(scd.getScheduleId()),
                        LiveActionDao.Properties.Target.eq("scd"),
                        LiveActionDao.Properties.TargerId.eq(scd.getScheduleId())
                ).count() > 0;
        if (isScheduleSync) return;

        boolean isTargetSync = Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.Sync.eq(false),
                        LiveActionDao.Properties.ScheduleId.eq(scd.getScheduleId()),
                        LiveActionDao.Properties.Target.eq("sportcenter")
                ).count() > 0;
        if (isTargetSync) return;

        // When a local row exists, its nowPart and nowTime are copied onto the incoming object, so
        // the part and time progressed on this device survive the replace.
        Schedule localScl = Daos.scd.load(scd.getScheduleId());
        if (localScl != null) {
            scd.setNowPart(localScl.getNowPart());
            scd.setNowTime(localScl.getNowTime());
        }
        Daos.scd.insertOrReplace(scd);
    }

    /**
     * Keeps exactly one player portrait (type 1) per user and schedule. Older rows of that type
     * are deleted, and then the new entity, built with a null id, is inserted and returned.
     */
    public static LivePortrait cacheSchedulePlayerPortrait(long userId,
                                                           String newFileName,
                                                           long scheduleId) {
        LivePortrait exist = new LivePortrait(null, scheduleId, userId, 1,
                newFileName);
        List<LivePortrait> keepLiveTeamLogo =
                Daos.livePortraitDao.queryBuilder()
                        .where(LivePortraitDao.Properties.ScheduleId.eq(scheduleId),
                                LivePortraitDao.Properties.UserId.eq(userId),
                                LivePortraitDao.Properties.PortraitType
                                        .eq(1)
                        ).list();
        if (!CollectionUtil.isEmpty(keepLiveTeamLogo)) {
            Daos.livePortraitDao.deleteInTx(keepLiveTeamLogo);
        }
        Daos.livePortraitDao.insert(exist);
        return exist;
    }

    /**
     * Same replace-then-insert logic as the player version, but for worker portraits (type 0).
     * Note that here the schedule id is the first parameter, not the last.
     */
    public static LivePortrait cacheScheduleWorkerPortrait(long scheduleId, long userId, String newFileName) {
        LivePortrait exist = new LivePortrait(null, scheduleId, userId, 0,
                newFileName);
        List<LivePortrait> keepLiveTeamLogo =
                Daos.livePortraitDao.queryBuilder()
                        .where(LivePortraitDao.Properties.ScheduleId.eq(scheduleId),
                                LivePortraitDao.Properties.UserId.eq(userId),
                                LivePortraitDao.Properties.PortraitType
                                        .eq(0)
                        ).list();
        if (!CollectionUtil.isEmpty(keepLiveTeamLogo)) {
            Daos.livePortraitDao.deleteInTx(keepLiveTeamLogo);
        }

        Daos.livePortraitDao.insert(exist);
        return exist;
    }

    /**
     * Replaces every stored sports center with the given list. Plain insertInTx is used because
     * the table has just been emptied.
     */
    public static void cacheSportCenter(List<SportsCenter> sportsCenters) {
        Daos.sportsCenterDao.deleteAll();
        Daos.sportsCenterDao.insertInTx(sportsCenters);
    }

    /**
     * Replaces all stages. insertOrReplaceInTx means duplicate keys within the incoming list
     * overwrite each other instead of failing.
     */
    public static void cacheStages(List<Stage> stages) {
        CLog.d(TAG, "cacheStages ...");
        MatchBiz.stageDao.deleteAll();
        MatchBiz.stageDao.insertOrReplaceInTx(stages);
    }

    /**
     * Only the nested team object of the TeamBase is stored.
     */
    public static void cacheTeam(TeamBase homeTeam) {
        Daos.sTeamInfoDao.insertOrReplace(homeTeam.getTeam());
    }

    /**
     * Single-team version of cachePlayerStats with the same two modes. The existence check counts
     * statistics for the whole schedule, not just this team, so once the other team has rows this
     * team's server statistics are ignored and only empty rows are added.
     */
    public static void cacheTeamPlayerStats(List<PlayerStatistics> homePlayerStats,
                                            long scheduleId,
                                            long teamId) {
        long pssCount = Daos.pssDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId))
                .limit(1)
                .buildCount()
                .count();
        Schedule currentSCL = Daos.scd.load(scheduleId);

        if (pssCount > 0) {
            cacheEmptyPssForTeam(currentSCL, teamId);
            deleteStalePlayerStats(scheduleId, teamId);
            return ;
        }

        // The merge follows the same rules as in cachePlayerStats: a non-null result means fresh
        // rows were built from the roster, and null means the rows were already inserted inside
        // the merge.
        List<SchedulePlayer> teamPlayers = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.ScheduleId.eq(currentSCL.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId.in(teamId)).list();
        List<PlayerStatistics> ps =
                mergePlayerStatistics(currentSCL, homePlayerStats, teamPlayers);
        List<PlayerStatistics> finalPlayerStats = new ArrayList<>();
        if (!CollectionUtil.isEmpty(ps)) finalPlayerStats.addAll(ps);
        if (!CollectionUtil.isEmpty(finalPlayerStats)){
            Daos.pssDao.insertOrReplaceInTx(finalPlayerStats);
        }
        //最后删除掉多余的数据
        deleteStalePlayerStats(scheduleId, teamId);
    }


    /**
     * Synchronises one team's roster, using the season of the given schedule.
     */
    public static void cacheTeamPlayers(List<Player> players, Schedule scd, long teamId) {
        syncSchedulePlayers(scd, scd.getSeasonId(), players, teamId);
    }

    /**
     * Stores team statistics only when the schedule has none locally. fillTeamStatistics first
     * makes sure a row exists for both home and away, so the table always ends up with at least
     * those two rows.
     */
    public static void cacheTeamStats(List<TeamStatistics> tss, long scheduleId) {
        if (MatchBiz.teamStatisticsDao
                .queryBuilder()
                .where(TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId))
                .limit(1)
                .buildCount()
                .count() > 0) {
            CLog.d(TAG,
                    String.format(
                            "Local TeamStatistics exist. scheduleId = [%s]. Skip cache.",
                            scheduleId));
            return;
        }
        CLog.d(TAG, "cacheTeamStats ...");
        // The schedule must be cached, because fillTeamStatistics reads its home and away team
        // ids.
        Schedule currentSCl = Daos.scd.load(scheduleId);
        List<TeamStatistics> statistics =
                fillTeamStatistics(currentSCl, tss);
        MatchBiz.teamStatisticsDao.insertOrReplaceInTx(statistics);
    }

    /**
     * Replaces a schedule's workers with the server list while keeping pending local edits. Local
     * worker rows whose Id is the target of an unsynced "scd_worker" action are kept, and every
     * other worker of the schedule is deleted. Server workers are then inserted, except those
     * whose user id matches a kept row. Example: local A (id 5, user 100, pending) and B (id 6,
     * user 200), with the server sending users 100 and 300: B is deleted, A stays, and only user
     * 300 is inserted.
     */
    public static void cacheWorkers(List<ScheduleWorker> workers, long scheduleId) {

        List<Long> unsyncWorkerIds = unsyncedTargetIds(scheduleId,"scd_worker");

        List<ScheduleWorker> unsyncedWorkers = Daos.scdWorker.queryBuilder()
                .where(
                        ScheduleWorkerDao.Properties.ScheduleId.eq(scheduleId),
                        ScheduleWorkerDao.Properties.Id.in(unsyncWorkerIds)
                ).list();

        List<ScheduleWorker> workerList = Daos.scdWorker.queryBuilder()
                .where(ScheduleWorkerDao.Properties.ScheduleId.eq(scheduleId),
                        ScheduleWorkerDao.Properties.Id.notIn(unsyncWorkerIds)
                ).list();//待刪除的僵尸user
        List<Long> unsyncedId =
                Stream.of(unsyncedWorkers)
                        .map(ScheduleWorker::getUserId)
                        .toList();
        Daos.scdWorker.deleteInTx(workerList);
        // Incoming workers are attached to this schedule and marked not deleted before the insert;
        // this mutates the caller's objects.
        Stream.of(workers).forEach(worker -> {
            worker.setScheduleId(scheduleId);
            worker.setIsDelete(false);
        });
        Daos.scdWorker.insertInTx(
                Stream.of(workers)
                        .filterNot(worker -> unsyncedId.contains(worker.getUserId()))
                        .toList()
        );
    }

    /**
     * Combines two facts into a code. The first is whether the player has a statistics row in this
     * schedule, for any team, with join state "local" or "service". The second is whether the
     * player has a non-deleted live record for this team. No row and no record gives 1, a row and
     * no record gives 0, a row and a record gives 2, and a record but no row gives 3.
     */
    public static int calculatePlayerState(long scheduleId, long teamId, long userId) {
        int impossibleFoul = CollectionUtil.isEmpty(
                Daos.pssDao.queryBuilder()
                        .where(
                                PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId),
                                PlayerStatisticsDao.Properties.UserId.eq(userId),
                                PlayerStatisticsDao.Properties.JoinState.in(
                                        PlayerStatistics.JoinState.LOCAL
                                                .toString().toLowerCase(),
                                        PlayerStatistics.JoinState.SERVICE
                                                .toString().toLowerCase()
                                )
                        ).list()
        ) ? 1 : 0;
        boolean hasLiveRecord = !CollectionUtil.isEmpty(
                Daos.liveRecord.queryBuilder()
                        .where(
                                LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId),
                                LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                                LiveRecordDao.Properties.userIdProperty.eq(userId),
                                LiveRecordDao.Properties.isDeleteProperty.eq(false)
                        ).list()
        );
        if (hasLiveRecord) {
            return impossibleFoul == 0
                    ? 2
                    : 3;
        }
        return impossibleFoul;
    }

    /**
     * merge player stats and player
     */
    private static List<PlayerStatistics> mergePlayerStatistics(Schedule scl,
                                                                List<PlayerStatistics> playerStats,
                                                                List<SchedulePlayer> sclPlrs) {

        /*
        * if playerStats is empty and schedule players exist, init stats for every player
        * if both exist, fill stats from the matching schedule players and insert them
        * */
        if (CollectionUtil.isEmpty(playerStats) && !CollectionUtil.isEmpty(sclPlrs)) {
            // With no server statistics, a zero row is built for each schedule player. The boolean
            // argument is true only when the roster has fewer than 20 players: 12 players gives
            // true, 20 gives false. The incoming list is filled in place and returned, so the
            // caller must pass a list that can be added to.
            Stream.of(sclPlrs).forEach(sp -> {
                PlayerStatistics ps = PlayerStatistics.initInScheduleLive(
                        scl,
                        sp,
                        sp.getTeamId(),
                        PlayerStatistics.JoinState.NORMAL.toString().toLowerCase(),
                        0L,
                        sclPlrs.size() < 20,
                        false,
                        0
                );
                playerStats.add(ps);
            });
            return playerStats;
        } else if (!CollectionUtil.isEmpty(playerStats) && !CollectionUtil.isEmpty(sclPlrs)) {
            // With server statistics, each row's id is cleared so the insert assigns a fresh key.
            // Name, jersey number (from the lucky number) and join state "normal" are copied from
            // the schedule player with the same user id. Server rows with no matching schedule
            // player are never inserted.
            Stream.of(playerStats)
                    .forEach(player -> {
                        player.setPlayerStatisticsId(null);
                        Stream.of(sclPlrs)
                                .forEach(schedulePlayer -> {
                                    if (schedulePlayer
                                            .getUserId()
                                            .equals(player.getUserId())) {
                                        player.setPlayerName(schedulePlayer.getPlayerName());
                                        player.setJerseyNumber(schedulePlayer.getLuckyNumber());
                                        player.setJoinState(
                                                PlayerStatistics.JoinState.NORMAL.toString()
                                                        .toLowerCase());
                                        Daos.pssDao.insert(player);
                                    }
                                });
                    });

            // Players who had no server row then get empty rows. The team is taken from the first
            // schedule player, because each roster passed in belongs to a single team.
            cacheEmptyPssForTeam(scl, sclPlrs.get(0).getTeamId());
        }
        // Reached both after the inserting branch and when there are no schedule players. Callers
        // test the result with CollectionUtil.isEmpty before adding it.
        return null;
    }

    /**
     * Delete schedule and related datas
     */
    public static void deleteSchedule(long scheduleId) {

        // Each related table of the schedule is read inside its own Observable wrapped by Obs.io,
        // and each emits exactly one value. The schedule load may emit null when the row is
        // absent.
        Observable<Schedule> oriScl = Obs
                .io(Observable.<Schedule>create(s -> {
                    s.onNext(Daos.scd.load(scheduleId));
                    s.onCompleted();
                }));

        Observable<List<SchedulePlayer>> oriSclPlr = Obs
                .io(Observable.<List<SchedulePlayer>>create(s -> {
                    s.onNext(Daos.scdPlayer.queryBuilder().where(SchedulePlayerDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<PlayerStatistics>> oriPss = Obs
                .io(Observable.<List<PlayerStatistics>>create(s -> {
                    s.onNext(Daos.pssDao.queryBuilder().where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<TeamStatistics>> oriTss = Obs
                .io(Observable.<List<TeamStatistics>>create(s -> {
                    s.onNext(MatchBiz.teamStatisticsDao.queryBuilder().where(TeamStatisticsDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<LiveRecord>> oriLr = Obs
                .io(Observable.<List<LiveRecord>>create(s -> {
                    s.onNext(Daos.liveRecord.queryBuilder().where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<LiveMessage>> oriLm = Obs
                .io(Observable.<List<LiveMessage>>create(s -> {
                    s.onNext(Daos.liveMessage.queryBuilder().where(LiveMessageDao.Properties.scheduleIdProperty.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<LiveAction>> oriLa = Obs
                .io(Observable.<List<LiveAction>>create(s -> {
                    s.onNext(Daos.liveAction.queryBuilder().where(LiveActionDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<LivePortrait>> oriLp = Obs
                .io(Observable.<List<LivePortrait>>create(s -> {
                    s.onNext(Daos.livePortraitDao.queryBuilder().where(LivePortraitDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        Observable<List<ScheduleWorker>> oriSlw = Obs
                .io(Observable.<List<ScheduleWorker>>create(s -> {
                    s.onNext(Daos.scdWorker.queryBuilder().where(ScheduleWorkerDao.Properties.ScheduleId.eq(scheduleId)).list());
                    s.onCompleted();
                }));

        // Error logs are handled apart from the zip: they are loaded and then deleted in a
        // subscriber that observeOn moves to the Android main thread.
        Obs.io(Observable.<List<ActionErrorLog>>create(s -> {
            s.onNext(Daos.sActionErrorLogDao.queryBuilder()
                    .where(ActionErrorLogDao.Properties.scheduleId.eq(scheduleId)).list());
            s.onCompleted();
        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionErrorLogs -> Daos.sActionErrorLogDao.deleteInTx(actionErrorLogs));

        // zip waits for all nine reads and passes them to deleteScheduleData as one Ennead, in the
        // same order as its parameters. An error in any read reaches the empty error handler, and
        // then nothing from the zip is deleted. Whether deletion finishes before this method
        // returns depends on the scheduler that Obs.io applies.
        Obs.io(Observable.zip(oriScl,
                oriSclPlr,
                oriPss,
                oriTss,
                oriLr,
                oriLm,
                oriLa,
                oriLp,
                oriSlw,
                Ennead::with
        ))
                .subscribe(
                        t -> deleteScheduleData(
                                t.getValue0(),
                                t.getValue1(),
                                t.getValue2(),
                                t.getValue3(),
                                t.getValue4(),
                                t.getValue5(),
                                t.getValue6(),
                                t.getValue7(),
                                t.getValue8()
                        ),
                        throwable -> {
                        }
                );
    }

    /**
     * Merges the server roster of one team into the local schedule players. A protected set of
     * user ids is built from unsynced "stp_player" action targets, from server players who have
     * live records and from local active players who have live records. Unprotected local rows are
     * deleted and unprotected server players are re-created. Statistics rows of re-created players
     * are then refreshed.
     */
    private static void syncSchedulePlayers(Schedule currentSCl,
                                            Long seasonId, List<Player> scdPlayers, long teamId) {
        List<Long> localSchedulePlayerIds = unsyncedTargetIds(currentSCl.getScheduleId(),"stp_player");

        List<SchedulePlayer> toDelete = Daos.scdPlayer.queryBuilder()
                .where(
                        SchedulePlayerDao.Properties.TeamId.eq(teamId),
                        SchedulePlayerDao.Properties.ScheduleId.eq(currentSCl.getScheduleId()),
                        SchedulePlayerDao.Properties.IsDelete.eq(false))
                .list();
        // When the team has no active local players, this empty list stands in for the local ids.
        List<Long> bySchedulePlayerActionIds = new ArrayList<>();
        // ids of local players that already have live records
        List<Long> sclPlayerIds = !CollectionUtil.isEmpty(toDelete) ? Stream.of(Stream.of(toDelete)
                .filterNot(schedulePlayer -> {
                    List<LiveRecord> existLiveRecord = Daos.liveRecord.queryBuilder()
                            .where(LiveRecordDao.Properties.scheduleIdProperty.eq(currentSCl.getScheduleId()),
                                    LiveRecordDao.Properties.userIdProperty.eq(schedulePlayer.getUserId()),
                                    LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                                    LiveRecordDao.Properties.isDeleteProperty.eq(false))
                            .list();
                    return CollectionUtil.isEmpty(existLiveRecord);
                }).toList())
                .map(SchedulePlayer::getUserId).toList() :
                bySchedulePlayerActionIds;

        // ids of server players that already have live records
        List<Long> serverIds = Stream.of(Stream.of(scdPlayers)
                .filterNot(player -> {
                    List<LiveRecord> existLiveRecord = Daos.liveRecord.queryBuilder()
                            .where(LiveRecordDao.Properties.scheduleIdProperty.eq(currentSCl.getScheduleId()),
                                    LiveRecordDao.Properties.userIdProperty.eq(player.getUserId()),
                                    LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                                    LiveRecordDao.Properties.isDeleteProperty.eq(false))
                            .list();
                    return CollectionUtil.isEmpty(existLiveRecord);
                }).toList())
                .map(Player::getUserId)
                .toList();
        // The set removes duplicates when an id appears in several sources.
        Set<Long> sNeedSave = new HashSet<>();
        sNeedSave.addAll(localSchedulePlayerIds);
        sNeedSave.addAll(serverIds);
        sNeedSave.addAll(sclPlayerIds);

        // Rows with a user id of 0 or below are never deleted by this query, whatever the
        // protected set holds.
        List<SchedulePlayer> stalePlayers = Daos.scdPlayer.queryBuilder()
                .where(
                        SchedulePlayerDao.Properties.UserId.notIn(sNeedSave),
                        SchedulePlayerDao.Properties.UserId.gt(0),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId),
                        SchedulePlayerDao.Properties.ScheduleId.in(currentSCl.getScheduleId())
                ).list();
        Daos.scdPlayer.deleteInTx(stalePlayers);
        //缓存球员
        List<SchedulePlayer> players = new ArrayList<>();
        // Protected server players are created only when none of the protected ids has a local row
        // for this team. Example: protected {7, 9} with a local row for user 7 means neither 7 nor
        // 9 is inserted from the server list.
        if (CollectionUtil.isEmpty(Daos.scdPlayer.queryBuilder()
                .where(
                        SchedulePlayerDao.Properties.UserId.in(sNeedSave),
                        SchedulePlayerDao.Properties.ScheduleId.eq(currentSCl.getScheduleId()),
                        SchedulePlayerDao.Properties.TeamId.eq(teamId)
                ).list()
        )) {
            Stream.of(
                    Stream.of(scdPlayers)
                            .filter(player -> sNeedSave.contains(player.getUserId()))
                            .toList())
                    .forEach(player -> {
                        players.add(new SchedulePlayer(
                                        null,
                                        seasonId,
                                        teamId,
                                        currentSCl.getScheduleId(),
                                        player.getUserId(),
                                        player.getPlayerName(),
                                        player.getHeadPath(),
                                        player.getLuckyNumber(),
                                        1,
                                        false
                                )
                        );
                    });
        }
        // Unprotected server players are always re-created, because their earlier rows with
        // positive user ids were just deleted.
        Stream.of(Stream.of(scdPlayers)
                .filterNot(player -> sNeedSave.contains(player.getUserId()))
                .toList())
                .forEach(player -> {
                    players.add(new SchedulePlayer(
                                    null,
                                    seasonId,
                                    teamId,
                                    currentSCl.getScheduleId(),
                                    player.getUserId(),
                                    player.getPlayerName(),
                                    player.getHeadPath(),
                                    player.getLuckyNumber(),
                                    1,
                                    false
                            )
                    );
                });
        // Each new row has a null id so the DAO assigns a key. An empty list simply inserts
        // nothing.
        Daos.scdPlayer.insertInTx(players);
        if (!CollectionUtil.isEmpty(players)) {
            // For each newly created player, only the first existing statistics row for that user,
            // team and schedule gets the new name and jersey number.
            Stream.of(players).forEach(schedulePlayer -> {
                List<PlayerStatistics> pssAlreadyExist
                        = Daos.pssDao.queryBuilder()
                        .where(
                                PlayerStatisticsDao.Properties.UserId
                                        .eq(schedulePlayer.getUserId()),
                                PlayerStatisticsDao.Properties.TeamId
                                        .eq(schedulePlayer.getTeamId()),
                                PlayerStatisticsDao.Properties.ScheduleId
                                        .eq(schedulePlayer.getScheduleId())
                        ).list();
                if (!CollectionUtil.isEmpty(pssAlreadyExist)) {
                    PlayerStatistics ps = pssAlreadyExist.get(0);
                    ps.setJerseyNumber(schedulePlayer.getLuckyNumber());
                    ps.setPlayerName(schedulePlayer.getPlayerName());
                    Daos.pssDao.update(ps);
                }
            });
        }
    }

    /**
     * 错误记录上传
     */
    public static void errorPut(long mScid) {
        // Follows the error logs of the schedule to their live action ids, and then to the
        // actions' target ids, which are matched against live record ids.
        List<Long> errorSchedule = Stream.of(Daos.sActionErrorLogDao.queryBuilder()
                .where(ActionErrorLogDao.Properties.scheduleId
                        .eq(mScid))
                .list())
                .map(ActionErrorLog::getLiveActionId)
                .toList();

        List<Long> liveActions = Stream.of(Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.ScheduleId
                        .eq(mScid), LiveActionDao.Properties.Id.in(errorSchedule))
                .list())
                .map(LiveAction::getTargerId)
                .toList();

        // The error records and all non-deleted records of the schedule are sent together in one
        // JSON object. A report is made only when at least one error record was found, and both
        // the upload result and any upload error are ignored.
        try {
            List<LiveRecord> data = Daos.liveRecord.queryBuilder()
                    .where(LiveRecordDao.Properties.scheduleIdProperty
                                    .eq(mScid),
                            LiveRecordDao.Properties.idProperty
                                    .in(liveActions)
                    ).list();//取得错误的action

            List<LiveRecord> total = Daos.liveRecord.queryBuilder()
                    .where(LiveRecordDao.Properties.scheduleIdProperty
                                    .eq(mScid),
                            LiveRecordDao.Properties.isDeleteProperty
                                    .eq(false)
                    ).list();//全量数据

            JSONObject returnObject = new JSONObject();
            returnObject.put("error", data);
            returnObject.put("total", total);


            if (!CollectionUtil.isEmpty(data)) {
                LiveService.getInstance()
                        .liveRecordError(mScid, returnObject)
                        .subscribe(s -> {
                        }, throwable -> {
                        });
            }
        } catch (Exception e) {
            // Exceptions thrown while building the JSON object are printed here, and no report is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * Ensures the list holds rows for both teams, mutating and returning it. An empty list gets
     * home and away rows; a single row gets the missing side, for example only home gives an added
     * away row. Lists of two or more are returned unchanged.
     */
    private static List<TeamStatistics> fillTeamStatistics(Schedule currentSCL, List<TeamStatistics> teamTss) {
        if (CollectionUtil.isEmpty(teamTss)) {
            TeamStatistics ts1 = TeamStatistics.initTeamStatistics(currentSCL, currentSCL.getHomeTeamId());
            TeamStatistics ts2 = TeamStatistics.initTeamStatistics(currentSCL, currentSCL.getAwayTeamId());
            teamTss.add(ts1);
            teamTss.add(ts2);
        } else {
            if (teamTss.size() == 1) {
                TeamStatistics first = teamTss.get(0);
                if (first.getTeamId().equals(currentSCL.getHomeTeamId())) {
                    teamTss.add(TeamStatistics.initTeamStatistics(currentSCL, currentSCL.getAwayTeamId()));
                } else {
                    teamTss.add(TeamStatistics.initTeamStatistics(currentSCL, currentSCL.getHomeTeamId()));
                }
            }
        }
        return teamTss;
    }

    /**
     * Returns false only when the action exists, is unsynced, and has process status 5, 4 or 0. A
     * synced action, any other status, or an unknown id returns true.
     */
    public static boolean isLiveActionConsumered(long actionId) {
        return CollectionUtil.isEmpty(
                Daos.liveAction.queryBuilder()
                        .where(
                                LiveActionDao.Properties.Id.eq(actionId),
                                LiveActionDao.Properties.Sync.eq(false),
                                LiveActionDao.Properties.ProcessStatus.in(5, 4, 0)
                        ).list()
        );

    }

    /**
     * Pending actions of one schedule, target and operation, newest first by CreateTime.
     */
    public static List<LiveAction> liveActions(long scheduledId, String target,
                                              String operation){
        return Daos.liveAction.queryBuilder()
                .where(LiveActionDao.Properties.Sync.eq(false),
                        LiveActionDao.Properties.Target.eq(target),
                        LiveActionDao.Properties.Operation.eq(operation),
                        LiveActionDao.Properties.ScheduleId.eq(scheduledId)
                )
                .orderDesc(LiveActionDao.Properties.CreateTime).list();
    }

    /**
     * Maps "target_operation" to the oldest pending action of that combination: actions are read
     * in ascending CreateTime and only the first per key is kept. Actions live_record/op at t1,
     * live_record/op at t2 and scd/op at t3 give "live_record_op" mapped to t1 and "scd_op" mapped
     * to t3. Nothing pending gives an empty map.
     */
    @Nullable
    public static Map<String,LiveAction> mapType(long scheduleId){
        Map<String,LiveAction> map = new ArrayMap<>();
        List<LiveAction> actions = Daos.liveAction.queryBuilder()
                .where(
                        LiveActionDao.Properties.Sync.eq(false),
                        LiveActionDao.Properties.ScheduleId.eq(scheduleId)
                )
                .orderAsc(LiveActionDao.Properties.CreateTime)
                .list();
        for (LiveAction action : actions){
            String key = action.getTarget()+"_"+action.getOperation();
            if (!map.keySet().contains(key)){
                map.put(key,action);
            }
        }
        return map;

    }


    /**
     * Matches the user id across every schedule and team and returns the first row in query order,
     * or null when there is none.
     */
    @Nullable
    public static SchedulePlayer queryPlayerByUserId(long userId) {
        List<SchedulePlayer> schedulePlayers = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.UserId.eq(userId))
                .list();
        return CollectionUtil.isEmpty(schedulePlayers) ? null : schedulePlayers.get(0);
    }

    /**
     * Returns the builder instead of results so callers can add ordering or limits. It selects a
     * team's non-deleted team-level records, meaning those with no user id, and leaves out records
     * whose action is "start".
     */
    public static QueryBuilder<LiveRecord> queryTeamAction(long scheduledId, long teamId) {
        return Daos.liveRecord
                .queryBuilder()
                .where(LiveRecordDao.Properties.scheduleIdProperty.eq(scheduledId),
                        LiveRecordDao.Properties.teamIdProperty.eq(teamId),
                        LiveRecordDao.Properties.userIdProperty.isNull(),
                        LiveRecordDao.Properties.isDeleteProperty.eq(false),
                        LiveRecordDao.Properties.actionProperty.notIn("start")
                );
    }

    /**
     * Marks only the first action with this target id and type as synced, across all schedules;
     * any further matches stay pending.
     */
    public static void syncFinishLiveActions(long localTargetId, String type) {
        List<LiveAction> allType =
                Daos.liveAction.queryBuilder()
                        .where(LiveActionDao.Properties.TargerId
                                        .eq(localTargetId),
                                LiveActionDao.Properties.Target.eq(type))
                        .list();
        if (!CollectionUtil.isEmpty(allType)) {
            LiveAction first = allType.get(0);
            first.setSync(true);
            Daos.liveAction.update(first);
        }
    }

    @Nullable
    public static LiveAction unsyncAction(long scheduleId,String target,String operation) {
        List<LiveAction> liveActions = Cache.liveActions(scheduleId,target,operation);
        return CollectionUtil.isEmpty(liveActions) ? null
                : liveActions.get(0);
    }

    public static void updateLiveActionProcessStatus(long actionId, int processStatus) {
        // The action id must exist, because the loaded entity is used without a null check.
        LiveAction ac = Daos.liveAction.load(actionId);
        // Status 4 counts a failure only while the network is available. The check is for
        // equality, so it fires once, when the count reaches 3. Example: threshold 2 plus status 4
        // online gives threshold 3, sync set to true and the stored status rewritten to 3. For
        // "live_record" targets an error log row is also added, which errorPut later reports.
        // Offline, status 4 is stored without counting.
        if (processStatus == 4) {
            if (NetWorkAvaliable.isNetworkAvailable(RenleriaApplication.context())) {
                ac.setThreshold(ac.getThreshold() + 1);
                if (ac.getThreshold() == 3) {
                    ac.setSync(true);
                    processStatus = 3;
                    String target = ac.getTarget();
                    if (target.equals("live_record")) {
                        CLog.error(TAG, "达到错误阀值，记录错误操作");
                        Daos.sActionErrorLogDao.insert(
                                ActionErrorLog.createActionErrorLog(ac.getScheduleId(), actionId)
                        );
                    }
                }
            }
        } else if (processStatus == 1) {
            // Status 1 resets the producer count to zero.
            if (ac.getProducerCount() > 0) {
                ac.setProducerCount(0);
            }
        }
        // Stores the status, which may have been rewritten to 3 above, and then starts the upload
        // tasks for the action's schedule.
        ac.setProcessStatus(processStatus);
        Daos.liveAction.update(ac);
        /**
         * 上传数据
         */
        UploadDataManager.getInstance().startAllTask(ac.getScheduleId());
    }

    /**
     * Marks one action as synced; the id must exist, because the loaded entity is not checked for
     * null.
     */
    public static void updateLiveActionSync(long actionId) {
        CLog.error(TAG, "更新成功");
        LiveAction ac = Daos.liveAction.load(actionId);
        ac.setSync(true);
        Daos.liveAction.update(ac);
    }
}
