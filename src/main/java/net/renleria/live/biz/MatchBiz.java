/*
 * Gives the live-match screens static access to greenDAO tables. init(Context) fills one public
 * static DAO field per table from DaoManager's session, and every other method queries or updates
 * through those fields, so init must run first or each call fails on a null DAO. Most lookups take
 * the first matching row and return null when nothing matches. Schedule ids follow a sign
 * convention: ids above 0 are used directly as server ids, while 0 and negative ids are local and
 * are mapped to server ids through the DirtySchedule table.
 */
package net.renleria.live.biz;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import net.renleria.biz.AccountBiz;
import net.renleria.db.AccountDao;
import net.renleria.db.RecentEngineDao;
import net.renleria.live.db.AddPlayer;
import net.renleria.live.db.AddPlayerDao;
import net.renleria.live.db.AgainstDao;
import net.renleria.live.db.AgainstGroupDao;
import net.renleria.live.db.AgainstMatchDao;
import net.renleria.live.db.AgainstRoundDao;
import net.renleria.live.db.EngineDao;
import net.renleria.live.db.League;
import net.renleria.live.db.LeagueDao;
import net.renleria.live.db.LeagueGroupDao;
import net.renleria.live.db.LivingMessage;
import net.renleria.live.db.LivingMessageDao;
import net.renleria.live.db.Player;
import net.renleria.live.db.PlayerDao;
import net.renleria.live.db.PortraitUnuploadDao;
import net.renleria.live.db.ScheduleDao;
import net.renleria.live.db.ScheduleEngineDao;
import net.renleria.live.db.SeasonDao;
import net.renleria.live.db.SeasonGroupDao;
import net.renleria.live.db.SeasonTeamDao;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.live.db.SeasonTeamPlayerDao;
import net.renleria.live.db.SportsCenterDao;
import net.renleria.live.db.StageDao;
import net.renleria.live.db.StageGroupDao;
import net.renleria.live.db.StageGroupTeamDao;
import net.renleria.live.db.TeamDao;
import net.renleria.live.db.TeamPlayerDao;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.manager.DaoManager;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.LiveRecordDao;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.mvp.db.Schedule;
import net.renleria.sync.db.DirtySchedule;
import net.renleria.sync.db.DirtyScheduleDAO;
import net.renleria.sync.db.DirtySeasonTeam;
import net.renleria.sync.db.DirtySeasonTeamDao;
import net.renleria.sync.db.DirtySportCenterDao;
import net.renleria.sync.db.DirtyTeam;
import net.renleria.sync.db.DirtyTeamDao;

public class MatchBiz {
   public static RecentEngineDao recentEngineDao;
    private static String TAG="MatchBiz";

    /**
     * Public and static, so other classes read these handles directly; each one, including those
     * declared after init, is null until init(Context) assigns it.
     */
    public static AccountDao accountDao;
    public static LeagueDao leagueDao;
    public static LiveRecordDao liveRecordDao;
    public static LivingMessageDao livingMessageDao;
    public static PlayerDao playerDao;
    public static PlayerStatisticsDao playerStatisticsDao;
    public static ScheduleDao scheduleDao;
    public static SeasonDao seasonDao;
    public static SeasonTeamDao seasonTeamDao;
    public static SeasonTeamPlayerDao seasonTeamPlayerDao;
    public static StageDao stageDao;
    public static TeamDao teamDao;
    public static TeamStatisticsDao teamStatisticsDao;
    public static AddPlayerDao addPlayerDao;
    public static PortraitUnuploadDao portraitUnuploadDao;
    public static EngineDao engineDao;
    public static ScheduleEngineDao scheduleEngineDao;
    /**
     * Reads the league's FreeSimpleScheduleCount, returning 0 when no league has this leagueId or
     * the stored count is null; with several matching rows the first listed one wins.
     */
    public static int querryStandardLeagueFreeCount(Long leagueId){
        List<League> leagues = MatchBiz.leagueDao.queryBuilder().where(LeagueDao.Properties.leagueId.eq(leagueId)).list();
        League innerLeague = leagues.isEmpty()?null:leagues.get(0);
        return innerLeague!=null&&innerLeague.getFreeSimpleScheduleCount()!=null?innerLeague.getFreeSimpleScheduleCount():0;
    }



    /**
     * Matches AddPlayerId rather than the local key, reading at most one row; returns null when
     * none matches.
     */
    public static AddPlayer queryAddPlayerById(Long serverId){
        QueryBuilder<AddPlayer> qb = MatchBiz.addPlayerDao.queryBuilder().where(net.renleria.live.db.AddPlayerDao.Properties.AddPlayerId.eq(serverId)).limit(1);
        List<AddPlayer> addPlayers = qb.list();
        return addPlayers.isEmpty()?null:addPlayers.get(0);
    }
    /**
     * Returns the builder unfinished so callers can add ordering or limits before listing. Keeps
     * one team's records in one schedule that have no userId and whose action is none of the four
     * listed values.
     */
    public static QueryBuilder<LiveRecord> actionLivingRecordQueryBuilder(Long sId,Long teamId){
        return liveRecordDao.queryBuilder().where(LiveRecordDao.Properties.scheduleId.eq(sId),
                LiveRecordDao.Properties.teamId.eq(teamId), LiveRecordDao.Properties.userId.isNull(),
                LiveRecordDao.Properties.action.notIn( "delete","retired","join","fuchu"));
    }
    /**
     * Schedule-wide variant: same action exclusion, but every team and userId is kept.
     */
    public static QueryBuilder<LiveRecord> actionLivingRecordQueryBuilder(Long mScheduleId){
        return liveRecordDao.queryBuilder().where(LiveRecordDao.Properties.scheduleId.eq(mScheduleId),
                LiveRecordDao.Properties.action.notIn( "delete","retired","join","fuchu"));
    }
    /**
     * Loads the schedule by its local ScheduleId and writes NowTime back; an unknown id is ignored
     * and nothing is inserted.
     */
    public static void updaterScheduleNowTime(int nowTime,Long scheduleId){
        Schedule schedule = MatchBiz.queryScheduleById(scheduleId);
        if(schedule!=null){
            schedule.setNowTime(nowTime);
            scheduleDao.update(schedule);
        }


    }

    /**
     * A null FreeDetailScheduleCount counts as 0, so null plus 3 stores 3. A negative stored count
     * is left as is and no update is written. The passed league is changed in place before
     * leagueDao.update.
     */
    public static void addLeagueFreeCounts(League league, int counts){
        Integer freeDetailScheduleCount = league.getFreeDetailScheduleCount()!=null?league.getFreeDetailScheduleCount():0;
        if(freeDetailScheduleCount>=0){
            league.setFreeDetailScheduleCount(freeDetailScheduleCount+ counts);
            leagueDao.update(league);
        }
    }

    /**
     * Same lookup-then-update pattern as updaterScheduleNowTime, storing second into EachTime.
     */
    public static void updaterScheduleEachTime(int second,Long scheduleId){
        Schedule  schedule = MatchBiz.queryScheduleById(scheduleId);
        if(schedule!=null){
            schedule.setEachTime(second);
            scheduleDao.update(schedule);
        }

    }


    /**
     * Any id above 0 is returned unchanged. 0 and negative ids are looked up as LocalScheduleId in
     * DirtySchedule: -3 returns the ServerScheduleId of the first mapping row for -3, or null when
     * -3 has no mapping yet.
     */
    public static Long getServerScheduleId(Long loseScheduleId){
        if(loseScheduleId>0L)return loseScheduleId;
        List<DirtySchedule> list = dirtyScheduleDao.queryBuilder().where(DirtyScheduleDAO.Properties.LocalScheduleId.eq(loseScheduleId)).list();
        if(!list.isEmpty()){
            return list.get(0).getServerScheduleId();
        }else{
            return null;
        }
    }




    /**
     * Returns a list of zero or one row instead of an entity, so callers test isEmpty before
     * get(0); the team and season-team variants below work the same way.
     */
    public static List<DirtySchedule> queryDirtyScheduleLimt1(Long scheduleId){
        return dirtyScheduleDao.queryBuilder().where(DirtyScheduleDAO.Properties.LocalScheduleId.eq(scheduleId)).limit(1).list();
    }

    public static List<DirtyTeam> queryDirtyTeamLimt1(Long teamId){
        return dirtyTeamDao.queryBuilder().where(DirtyTeamDao.Properties.localId.eq(teamId)).limit(1).list();
    }
    public static List<DirtySeasonTeam> queryDirtySeasonTeamLimt1(Long seasonTeamId){
        return dirtySeasonTeamDao.queryBuilder().where(DirtySeasonTeamDao.Properties.localId.eq(seasonTeamId)).limit(1).list();
    }


    /**
     * Finds the Player row whose UserId equals AccountBiz's current user id and stores the height
     * on the first one; with no such row nothing is written.
     */
    public static void updateCurrentHeigh(Float height){

        QueryBuilder<Player> fir = playerDao.queryBuilder().where(PlayerDao.Properties.UserId.eq(AccountBiz.queryCurrentUserId()))
                .offset(0).limit(1);
        List<Player> firsts = fir.list();
        if(firsts.isEmpty()){
            return;
        }else{
            Player mfirst = firsts.get(0);
            mfirst.setHeight(height);
            playerDao.update(mfirst);
        }
    }



     /**
      * Looks up by local ScheduleId, which is negative for locally numbered schedules.
      */
     public static Schedule queryScheduleById(Long mScheduleId){
        QueryBuilder<Schedule> fir = scheduleDao.queryBuilder().where(net.renleria.live.db.ScheduleDao.Properties.ScheduleId.eq(mScheduleId))
                .limit(1);
        List<Schedule> schedules = fir.list();
        return schedules.isEmpty()?null:schedules.get(0);
    }
    /**
     * The argument is compared against LeagueId, and rows come ordered by MatchTime ascending. An
     * empty result is returned as null, not as an empty list, so callers must null-check before
     * iterating.
     */
    public static List<Schedule> querySchedulesByLeagueId(Long mScheduleId){
        QueryBuilder<Schedule> fir = scheduleDao.queryBuilder().where(ScheduleDao.Properties.LeagueId.eq(mScheduleId))
         .orderAsc(ScheduleDao.Properties.MatchTime);
        List<Schedule> schedules = fir.list();

        return schedules.isEmpty()?null:schedules;
    }

    /**
     * Both conditions must hold: the row carries this ServerScheduleId and its ScheduleId is below
     * 0, so a row stored under a positive ScheduleId is not returned even when its server id
     * matches.
     */
    public static Schedule queryServiceScheduleById(Long serviceScheduleId){
        QueryBuilder<Schedule> fir = scheduleDao.queryBuilder().where(net.renleria.live.db.ScheduleDao.Properties.ServerScheduleId.eq(serviceScheduleId),
                net.renleria.live.db.ScheduleDao.Properties.ScheduleId.lt(0))
                .limit(1);
        List<Schedule> schedules = fir.list();
        return schedules.isEmpty()?null:schedules.get(0);
    }



    /**
     * The record id is stored as text, so the number is converted with toString and must not be
     * null; the second condition also excludes rows whose record id is "-1".
     */
    public static LivingMessage getLivingMessageByRecordId(Long mLastActionTimeId){
        QueryBuilder<LivingMessage> mmessage = livingMessageDao.queryBuilder()
                .where(LivingMessageDao.Properties.livingRecordIdProperty.eq(mLastActionTimeId.toString()),
                        LivingMessageDao.Properties.livingRecordIdProperty.notIn((-1)+""))
                .offset(0).limit(1);
        List<LivingMessage> mmessages = mmessage.list();
        return mmessages.isEmpty()?null:mmessages.get(0);
    }
    /**
     * The row with the highest localMessageId across all schedules, or null when the table is
     * empty.
     */
    public static LivingMessage getLatestLivingMeassage(){
        List<LivingMessage> list = livingMessageDao
                .queryBuilder()
                .orderDesc(LivingMessageDao.Properties.localMessageIdProperty)
                .offset(0).limit(1)
                .list();
        return list.isEmpty()?null:list.get(0);
    }
    /**
     * scheduleId is compared as a string. Messages are scanned from the highest localMessageId
     * down, so the latest message containing either marker phrase is returned, not the earliest;
     * null when none matches.
     */
    public static LivingMessage getLiveMessageBegin(String scheduleId) {
        List<LivingMessage> list = livingMessageDao.queryBuilder()
                .where(LivingMessageDao.Properties.scheduleIdProperty.eq(scheduleId))
                .orderDesc(LivingMessageDao.Properties.localMessageIdProperty)
                .list();
        for (LivingMessage livingMessage : list){

            if(livingMessage.getMessage().contains("比赛开始，")||
                    livingMessage.getMessage().contains("gains possession")){

                return livingMessage;
            }
        }
        return null;
    }




    /**
     * playerId is matched against UserId, and only the first matching row is returned.
     */
    public static PlayerStatistics queryPlayerStatistics(Long mScheduleId, Long teamId, Long playerId){
        QueryBuilder<PlayerStatistics> mmessage = playerStatisticsDao.queryBuilder()
                .where(PlayerStatisticsDao.Properties.ScheduleId.eq(mScheduleId),
                        PlayerStatisticsDao.Properties.TeamId.eq(teamId),
                        PlayerStatisticsDao.Properties.UserId.eq(playerId))
                .limit(1);
        List<PlayerStatistics> mmessages = mmessage.list();
        return mmessages.isEmpty()?null:mmessages.get(0);

    }

    /**
     * Null when the team has no statistics row for that schedule.
     */
    public static TeamStatistics queryTeamStatistics(Long mScheduleId, Long teamId){
        QueryBuilder<TeamStatistics> qb = teamStatisticsDao.queryBuilder()
                .where(TeamStatisticsDao.Properties.ScheduleId.eq(mScheduleId),
                        TeamStatisticsDao.Properties.TeamId.eq(teamId))
                .limit(1);
        List<TeamStatistics> teamStatisticsList = qb.list();
        return teamStatisticsList.isEmpty()?null:teamStatisticsList.get(0);
    }


    /**
     * True when any statistics row of the schedule has a player name containing the "路人" marker;
     * false when none does or the schedule has no rows.
     */
    public static boolean isContainsPlayerBy(Long scheduleId) {
        try{
            QueryBuilder<PlayerStatistics> queryBuilder =
                    MatchBiz.playerStatisticsDao.queryBuilder().where(PlayerStatisticsDao.Properties.ScheduleId.eq(scheduleId));
            List<PlayerStatistics> list = queryBuilder.list();
            for (PlayerStatistics ps : list) {
                if (ps.getPlayerName().contains("路人")) {
                    return true;
                }
            }
            return false;
        }catch (NullPointerException e){
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Deletes in one transaction the season's player rows for either team whose SeasonTeamPlayerId
     * is 0 or below; rows with positive ids are kept.
     */
    public static void deleSeasonTeamPlayerLoseId(Long seasonId,Long homeTeamId,Long awayTeamId){
        QueryBuilder<SeasonTeamPlayer> queryBuilder = MatchBiz.seasonTeamPlayerDao.queryBuilder()
                .where(SeasonTeamPlayerDao.Properties.SeasonId.eq(seasonId),SeasonTeamPlayerDao.Properties.TeamId.in(homeTeamId,awayTeamId),SeasonTeamPlayerDao.Properties.SeasonTeamPlayerId.le(0));
        seasonTeamPlayerDao.deleteInTx(queryBuilder.list());
    }


    /**
     * Must run before any other method here; calling it again simply reassigns every field from a
     * fresh getDaoSession(context) call.
     */
    public static void init(Context context) {
        accountDao = DaoManager.getInstance(). getDaoSession(context).getAccountDao();
        leagueDao = DaoManager.getInstance(). getDaoSession(context).getLeagueDao();
        liveRecordDao = DaoManager.getInstance(). getDaoSession(context).getLiveRecordDao();
        livingMessageDao = DaoManager.getInstance(). getDaoSession(context).getLivingMessageDao();
        playerDao = DaoManager.getInstance(). getDaoSession(context).getPlayerDao();
        playerStatisticsDao = DaoManager.getInstance(). getDaoSession(context).getPlayerStatisticsDao();
        scheduleDao = DaoManager.getInstance(). getDaoSession(context).getScheduleDao();
        seasonDao = DaoManager.getInstance(). getDaoSession(context).getSeasonDao();
        seasonTeamDao = DaoManager.getInstance(). getDaoSession(context).getSeasonTeamDao();
        seasonTeamPlayerDao = DaoManager.getInstance(). getDaoSession(context).getSeasonTeamPlayerDao();
        stageDao = DaoManager.getInstance(). getDaoSession(context).getStageDao();
        teamDao = DaoManager.getInstance(). getDaoSession(context).getTeamDao();
        teamStatisticsDao = DaoManager.getInstance(). getDaoSession(context).getTeamStatisticsDao();
        addPlayerDao = DaoManager.getInstance().getDaoSession(context).getAddPlayerDao();
        portraitUnuploadDao= DaoManager.getInstance().getDaoSession(context).getPortraitUnuploadDao();
        engineDao = DaoManager.getInstance().getDaoSession(context).getEngineDao();
        scheduleEngineDao = DaoManager.getInstance().getDaoSession(context).getScheduleEngineDao();
        // These sync-table DAOs back getServerScheduleId and the queryDirty*Limt1 lookups.
        dirtyScheduleDao = DaoManager.getInstance().getDaoSession(context).getDirtyScheduleDAO();
        dirtySportCenterDao = DaoManager.getInstance().getDaoSession(context).getDirtySportCenterDao();
        sportsCenterDao = DaoManager.getInstance().getDaoSession(context).getSportsCenterDAO();
        dirtyTeamDao = DaoManager.getInstance().getDaoSession(context).getDirtyTeamDao();
        dirtySeasonTeamDao = DaoManager.getInstance().getDaoSession(context).getDirtySeasonTeamDao();

        againstDao = DaoManager.getInstance().getDaoSession(context).getAgainstDao();
        againstGroupDao = DaoManager.getInstance().getDaoSession(context).getAgainstGroupDao();
        againstMatchDao = DaoManager.getInstance().getDaoSession(context).getAgainstMatchDao();
        againstRoundDao = DaoManager.getInstance().getDaoSession(context).getAgainstRoundDao();
        leagueGroupDao = DaoManager.getInstance().getDaoSession(context).getLeagueGroupDao();
        seasonGroupDao = DaoManager.getInstance().getDaoSession(context).getSeasonGroupDao();
        stageGroupDao = DaoManager.getInstance().getDaoSession(context).getStageGroupDao();
        stageGroupTeamDao = DaoManager.getInstance().getDaoSession(context).getStageGroupTeamDao();
        teamPlayerDao = DaoManager.getInstance().getDaoSession(context).getTeamPlayerDao();
        recentEngineDao = DaoManager.getInstance().getDaoSession(context).getRecentEngineDao();
    }
    public static SeasonGroupDao seasonGroupDao;
    public static StageGroupDao stageGroupDao;
    public static StageGroupTeamDao stageGroupTeamDao;
    public static TeamPlayerDao teamPlayerDao;
    public static DirtyScheduleDAO dirtyScheduleDao;
    public static DirtySportCenterDao dirtySportCenterDao;
    public static SportsCenterDao sportsCenterDao;
    public static DirtyTeamDao dirtyTeamDao;
    public static DirtySeasonTeamDao dirtySeasonTeamDao;
    public static AgainstDao againstDao;
    public static AgainstGroupDao againstGroupDao;
    public static AgainstMatchDao againstMatchDao;
    public static AgainstRoundDao againstRoundDao;
    public static LeagueGroupDao leagueGroupDao;

}
