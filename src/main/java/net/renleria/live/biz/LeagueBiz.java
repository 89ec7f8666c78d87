/*
 * Static data layer over the app's database DAOs for leagues, seasons, stages, teams, players and
 * schedule counters. init must run before any other method, because every method reads a static
 * DAO field that stays null until then. The init methods replace cached rows with lists received
 * as an AppLeagueInit, Pair or Triplet, mostly by deleting then inserting, and the two league-wide
 * ones flag the league as initialized. Query methods read seasons, managed leagues and admin
 * flags. Counter methods load a row, adjust a count in place and write it back. Methods that save
 * sports centers also need MatchBiz.sportsCenterDao to be set.
 */
package net.renleria.live.biz;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

import net.renleria.db.MyTeamDao;
import net.renleria.model.TeamModel;
import net.renleria.db.TeamModelDao;
import net.renleria.live.db.League;
import net.renleria.live.db.LeagueDao;
import net.renleria.live.db.MyLeague;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.live.db.Player;
import net.renleria.live.db.PlayerDao;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonDao;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SeasonTeamDao;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.live.db.SeasonTeamPlayerDao;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.db.StageDao;
import net.renleria.live.db.Team;
import net.renleria.live.db.TeamDao;
import net.renleria.live.model.AppLeagueInit;
import net.renleria.manager.DaoManager;
import net.renleria.util.CollectionUtil;

import org.javatuples.Triplet;

public class LeagueBiz {
    /**
     * Some DAOs are public so other classes can use them directly; all of them are null until init
     * runs.
     */
    public static LeagueDao leagueDao;
    private static PlayerDao playerDao;
    private static SeasonTeamPlayerDao seasonTeamPlayerDao;
    private static SeasonTeamDao seasonTeamDao;
    private static StageDao stageDao;
    public static SeasonDao seasonDao;
    private static TeamDao teamDao;
    public static MyLeagueDao myLeagueDao;
    public static TeamModelDao teamModelDao;
    public static MyTeamDao myTeamDao;


    /**
     * Each DAO is taken from DaoManager's session for the given context; calling init again
     * reassigns all ten fields.
     */
    public static void init(Context context) {
        leagueDao = DaoManager.getInstance().getDaoSession(context).getLeagueDao();
        playerDao = DaoManager.getInstance().getDaoSession(context).getPlayerDao();
        seasonDao = DaoManager.getInstance().getDaoSession(context).getSeasonDao();
        seasonTeamDao = DaoManager.getInstance().getDaoSession(context).getSeasonTeamDao();
        seasonTeamPlayerDao = DaoManager.getInstance().getDaoSession(context).getSeasonTeamPlayerDao();
        stageDao = DaoManager.getInstance().getDaoSession(context).getStageDao();
        teamDao = DaoManager.getInstance().getDaoSession(context).getTeamDao();
        myLeagueDao = DaoManager.getInstance().getDaoSession(context).getMyLeagueDao();
        teamModelDao = DaoManager.getInstance().getDaoSession(context).getTeamModelDao();
        myTeamDao = DaoManager.getInstance().getDaoSession(context).getMyTeamDao();
    }

    /**
     * Only the league table is cleared; seasons, teams, players and the other tables keep their
     * rows.
     */
    public static void deleteAll() {
        leagueDao.deleteAll();
    }


    /**
     * Always returns true; a row with the same key is overwritten.
     */
    public static boolean insertOrReplace(League msg) {
        leagueDao.insertOrReplace(msg);
        return true;
    }

    /**
     * Loads every league and writes each one back separately, so there is one update per row and
     * no transaction around the loop.
     */
    public static void updateAllLeaguesToNotManage() {
        List<League> leagues = leagueDao.loadAll();
        for (League league : leagues) {
            league.setIsManage(false);
            leagueDao.update(league);
        }
    }


    public static void initLeague(AppLeagueInit appLeagueInit) {
        // getLeagueId must be non-null, since it is unboxed here. Seasons, stages, teams and
        // players below are insert-or-replace only, so rows missing from the new lists stay in the
        // database, while season teams are wiped first.
        Long leagueId = appLeagueInit.getLeagueId().longValue();
        List<Season> seasons = appLeagueInit.getSeasons();
        List<Stage> stages = appLeagueInit.getStages();
        List<SeasonTeam> seasonTeams = appLeagueInit.getSeasonTeams();
        List<Team> teams = appLeagueInit.getTeams();
        List<SeasonTeamPlayer> seasonTeamPlayers = appLeagueInit.getSeasonTeamPlayers();
        List<Player> players = appLeagueInit.getPlayers();

        // Only rows whose seasonTeamPlayerId is greater than 0 are removed. Rows with an id of 0,
        // below 0 or null survive the reinsert.
        List<SeasonTeamPlayer> list = seasonTeamPlayerDao.queryBuilder().where(SeasonTeamPlayerDao.Properties.SeasonTeamPlayerId.gt(0)).list();
        //删除已存在的内容
        seasonTeamPlayerDao.deleteInTx(list);

        //删除全部seasonTeam
        seasonTeamDao.deleteAll();
        //保存seasons
        seasonDao.insertOrReplaceInTx(seasons);
        //保存stage
        stageDao.insertOrReplaceInTx(stages);
        //保存seasonteam
        seasonTeamDao.insertOrReplaceInTx(seasonTeams);
        //保存team
        teamDao.insertOrReplaceInTx(teams);
        //保存seasonteamplayer
        seasonTeamPlayerDao.insertOrReplaceInTx(seasonTeamPlayers);
        //保存个人信息
        playerDao.insertOrReplaceInTx(players);

        // The league must already be stored locally; if load returns null, setIsInit throws after
        // all the data above has been written.
        League league = leagueDao.load(leagueId);
        league.setIsInit(true);
        leagueDao.update(league);
    }


    /**
     * Unlike initLeague, seasons, stages, season teams and teams are each deleted in full before
     * the new lists go in, while players and season team players are left as they are.
     */
    public static void initLeagueBeforeAddSchedule(AppLeagueInit appLeagueInit){
        Long leagueId = appLeagueInit.getLeagueId().longValue();
        List<Season> seasons = appLeagueInit.getSeasons();
        List<Stage> stages = appLeagueInit.getStages();
        List<SeasonTeam> seasonTeams = appLeagueInit.getSeasonTeams();
        List<Team> teams = appLeagueInit.getTeams();
        List<SportsCenter> sportsCenters = appLeagueInit.getSportsCenters();

        //先删除所有赛季
        seasonDao.deleteAll();
        //保存新赛季
        seasonDao.insertOrReplaceInTx(seasons);
        //删除全部stage
        stageDao.deleteAll();
        //保存stage
        stageDao.insertOrReplaceInTx(stages);
        //删除全部seasonTeam
        seasonTeamDao.deleteAll();
        //保存seasonTeam
        seasonTeamDao.insertOrReplaceInTx(seasonTeams);
        //删除全部team
        teamDao.deleteAll();
        //保存team
        teamDao.insertOrReplaceInTx(teams);
        //保存sportsCenter
        if (sportsCenters != null) {
            // Sports centers are only added or replaced, never deleted, and a null list is
            // skipped.
            MatchBiz.sportsCenterDao.insertOrReplaceInTx(sportsCenters);
        }

        // Same precondition as in initLeague: without a local league row this line throws after
        // the tables have been replaced.
        League league = leagueDao.load(leagueId);
        league.setIsInit(true);
        leagueDao.update(league);
    }


    /**
     * Always returns true. deleteAll has no filter, so stages of every league are removed, not
     * only those in the new list.
     */
    public static boolean initStage(List<Stage> list) {
        stageDao.deleteAll();
        stageDao.insertOrReplaceInTx(list);
        return true;
    }

    /**
     * Season teams are replaced wholesale; season team players are replaced only for ids greater
     * than 0. Always returns true.
     */
    public static boolean initSeasonTeam_SeasonTeamPlayer(Pair<List<SeasonTeam>, List<SeasonTeamPlayer>> listPair) {
        List<SeasonTeam> seasonTeams = listPair.first;
        List<SeasonTeamPlayer> seasonTeamPlayers = listPair.second;

        seasonTeamDao.deleteAll();
        seasonTeamDao.insertOrReplaceInTx(seasonTeams);

        // Same rule as in initLeague: only rows with an id greater than 0 are deleted before the new
        // rows go in.
        List<SeasonTeamPlayer> list = seasonTeamPlayerDao.queryBuilder().where(SeasonTeamPlayerDao.Properties.SeasonTeamPlayerId.gt(0)).list();
        seasonTeamPlayerDao.deleteInTx(list);
        seasonTeamPlayerDao.insertOrReplaceInTx(seasonTeamPlayers);
        return true;
    }

    /**
     * Stages are replaced first, then season teams. Sports centers are skipped when CollectionUtil
     * reports the list empty, whereas initLeagueBeforeAddSchedule checks only for null. Always
     * returns true.
     */
    public static boolean initSeasonTeam_Stage_SportCenter(Triplet<List<SeasonTeam>, List<Stage>, List<SportsCenter>> triplet1) {
        List<SeasonTeam> seasonTeams = triplet1.getValue0();
        List<Stage> stages = triplet1.getValue1();
        List<SportsCenter> sportsCenters = triplet1.getValue2();

        stageDao.deleteAll();
        stageDao.insertOrReplaceInTx(stages);

        seasonTeamDao.deleteAll();
        seasonTeamDao.insertOrReplaceInTx(seasonTeams);

        if (!CollectionUtil.isEmpty(sportsCenters)) {
            MatchBiz.sportsCenterDao.insertOrReplaceInTx(sportsCenters);
        }

        return true;
    }


    /**
     * Players and season team players are both cleared (ids greater than 0) before either list is
     * inserted.
     */
    public static boolean initPlayer_SeasonTeamPlayer(Pair<List<Player>, List<SeasonTeamPlayer>> listPair) {
        List<Player> p1 = listPair.first;

        List<SeasonTeamPlayer> p2 = listPair.second;
        // The filter has no league condition, so every player with a userId above 0 is removed,
        // across all leagues.
        List<Player> list = playerDao.queryBuilder().where(PlayerDao.Properties.UserId.gt(0)).list();
        playerDao.deleteInTx(list);
        List<SeasonTeamPlayer> list2 = seasonTeamPlayerDao.queryBuilder().where(SeasonTeamPlayerDao.Properties.SeasonTeamPlayerId.gt(0)).list();
        seasonTeamPlayerDao.deleteInTx(list2);

        playerDao.insertOrReplaceInTx(p1);
        seasonTeamPlayerDao.insertOrReplaceInTx(p2);
        return true;
    }

    /**
     * Returns the season with the highest seasonId for the league, or null when it has none.
     */
    public static Season getLastSeason(Long leagueId) {
        // Descending order puts the highest seasonId first, so the first element is the latest
        // season.
        List<Season> seasons = seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueId)).orderDesc(SeasonDao.Properties.SeasonId).list();
        if (seasons.isEmpty()) return null;
        return seasons.get(0);
    }


    public static League queryLeagueById(Long id) {
        return leagueDao.load(id);
    }


    /**
     * A season whose status is exactly "on" wins. If several match, the first in query order is
     * returned, with no sort applied. Otherwise it falls back to the latest season: with seasons 3
     * and 7 and neither on, season 7 is returned. It can still return null when the league has no
     * seasons.
     */
    public static Season getActiveSeason(Long leagueId) {
        List<Season> seasons = seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueId), SeasonDao.Properties.Status.eq("on")).list();
        if (seasons.isEmpty()) {
            return getLastSeason(leagueId);
        }
        return seasons.get(0);
    }

    /**
     * Returns false when the league has no MyLeague row or when the row's flag is null; only the
     * first matching row is read.
     */
    public static boolean querryLeagueScheduleAdmin(Long leagueId) {
        List<MyLeague> myLeagues = myLeagueDao.queryBuilder().where(MyLeagueDao.Properties.LeagueId.eq(leagueId)).list();
        MyLeague myLeague = myLeagues.isEmpty() ? null : myLeagues.get(0);
        return myLeague != null && myLeague.getIsScheduleAdmin() != null ? myLeague.getIsScheduleAdmin() : false;
    }

    public static List<League> queryAllManageLeagues() {
        // Sorted by isPass, then by personalUrl.
        return leagueDao.queryBuilder().where(LeagueDao.Properties.isManage.eq(true)).orderAsc(LeagueDao.Properties.isPass,LeagueDao.Properties.personalUrl).list();
    }

    public static List<Season> querySeasonsByLeagueId(Long leagueId) {
        return seasonDao.queryBuilder().where(SeasonDao.Properties.LeagueId.eq(leagueId)).list();
    }


    public static boolean addSchedule(Long leagueId) {
        // Only the first matching row is fetched. A null count counts as 0, so null becomes 1 and
        // 4 becomes 5. Returns false and changes nothing when no row exists.
        List<MyLeague> myLeagues = myLeagueDao.queryBuilder().where(MyLeagueDao.Properties.LeagueId.eq(leagueId)).offset(0).limit(1).list();
        if (!myLeagues.isEmpty() && myLeagues.size() > 0) {
            MyLeague league = myLeagues.get(0);
            long scheduleCount = league.getScheduleCount() == null ? 0 : league.getScheduleCount();
            league.setScheduleCount(scheduleCount + 1);
            myLeagueDao.update(league);
            return true;
        }
        return false;
    }

    public static void reduceSchedule(Long leagueId) {
        // There is no lower bound: a count of 0 or null becomes -1. When no row exists, nothing
        // happens and the caller is not told.
        List<MyLeague> myLeagues = myLeagueDao.queryBuilder().where(MyLeagueDao.Properties.LeagueId.eq(leagueId)).offset(0).limit(1).list();
        if (!myLeagues.isEmpty() && myLeagues.size() > 0) {
            MyLeague league = myLeagues.get(0);
            long scheduleCount = league.getScheduleCount() == null ? 0 : league.getScheduleCount();
            league.setScheduleCount(scheduleCount - 1);
            myLeagueDao.update(league);
            return;
        }
    }

    /**
     * 查询指定队伍的剩余免费场次
     */
    public static int querryTeamFreeCount(Long teamId){
        // Returns 0 both when the team is not stored and when its free count is null.
        TeamModel teamModel=teamModelDao.load(teamId);
        if(teamModel==null) return 0;
        Integer count=teamModel.getFreeDetailScheduleCount();
        return count!=null?count:0;
    }


    /**
     * 查询队伍的剩余免费场次先查询主队，若主队也没有则查询客队
     */
    public static int querryTeamFreeCount(Long homeTeamId, Long guestTeamId){
        // Both teams are loaded up front. The home team's count is used whenever it is non-null,
        // even if it is 0, so home 0 and guest 3 returns 0; the guest is consulted only when the
        // home team is absent or its count is null.
        TeamModel homeTeamModel = teamModelDao.load(homeTeamId);
        TeamModel guestTeamMode = teamModelDao.load(guestTeamId);
        if ( homeTeamModel != null && homeTeamModel.getFreeDetailScheduleCount() != null ) {
            return homeTeamModel.getFreeDetailScheduleCount();
        } else if ( guestTeamMode != null && guestTeamMode.getFreeDetailScheduleCount() != null ) {
            return guestTeamMode.getFreeDetailScheduleCount();
        } else {
            return 0;
        }
    }

    public static void addDetailTeamFreeCounts(TeamModel team ,int freeCounts){
        // The team's free count must be non-null, because it is unboxed in the comparison. A count
        // of 2 with freeCounts 5 becomes 7; a negative count is left unchanged and nothing is
        // written.
        Integer scheduleCount = team.getFreeDetailScheduleCount();
        if(scheduleCount>=0){
            team.setFreeDetailScheduleCount(freeCounts+scheduleCount);
            teamModelDao.update(team);
        }
    }

    public static void reduceDetailTeamFreeCounts(TeamModel team ){
        // Decrements only from 0 or above, so 0 becomes -1 and later calls then do nothing. The
        // count must be non-null, as in addDetailTeamFreeCounts.
        Integer scheduleCount = team.getFreeDetailScheduleCount();
        if(scheduleCount>=0){
            team.setFreeDetailScheduleCount(scheduleCount-1);
            teamModelDao.update(team);
        }
    }




}
