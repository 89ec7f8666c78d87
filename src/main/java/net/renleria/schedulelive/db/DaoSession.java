/*
 * Builds one working set of the fifteen entity DAOs over a shared database. The constructor copies
 * each DAO's config from the map that DaoMaster built and gives the copy its own identity scope of
 * the requested type. It then creates the DAO on that copy and registers it under its entity class
 * so the generic session methods can find it. clear() empties every scope, and the getters return
 * the DAOs, whose references Daos copies into static fields.
 */
package net.renleria.schedulelive.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import net.renleria.live.db.SportsCenter;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.mvp.db.ScheduleDao;
import net.renleria.network.pojo.LeagueInfo;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs. Each holds the identity scope that clear()
     * empties.
     */
    private final DaoConfig schedulePlayerConfig;
    private final DaoConfig scheduleWorkerConfig;
    private final DaoConfig liveRecordConfig;
    private final DaoConfig liveActionConfig;
    private final DaoConfig scheduleConfig;
    private final DaoConfig leagueInfoConfig;
    private final DaoConfig livePortraitConfig;
    private final DaoConfig sportsCenterConfig;
    private final DaoConfig playerStatisticsConfig;
    private final DaoConfig liveMessageConfig;
    private final DaoConfig teamInfoConfig;
    private final DaoConfig actionErrorLogConfig;
    private final DaoConfig trainConfig;
    private final DaoConfig squadStatisticsConfig;
    private final DaoConfig squadPlayerStatisticsConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters below.
     */
    private final SchedulePlayerDao schedulePlayerDao;
    private final ScheduleWorkerDao scheduleWorkerDao;
    private final LiveRecordDao liveRecordDao;
    private final LiveActionDao liveActionDao;
    private final ScheduleDao scheduleDao;
    private final LeagueInfoDao leagueInfoDao;
    private final LivePortraitDao livePortraitDao;
    private final SportsCenterDao sportsCenterDao;
    private final PlayerStatisticsDao playerStatisticsDao;
    private final LiveMessageDao liveMessageDao;
    private final TeamInfoDao teamInfoDao;
    private final ActionErrorLogDao actionErrorLogDao;
    private final TrainDao trainDao;
    private final SquadStatisticsDao squadStatisticsDao;
    private final SquadPlayerStatisticsDao squadPlayerStatisticsDao;

    /**
     * type sets the caching behaviour for all fifteen DAOs of this session, and daoConfigMap must
     * contain every DAO class used below.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps scopes apart, so two sessions from one DaoMaster each get their own
        // identity cache instead of sharing the master's config. get() returns null for a DAO
        // class that DaoMaster never registered, and the clone would then throw.
        schedulePlayerConfig = daoConfigMap.get(SchedulePlayerDao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice returns the same object. With
        // None, each load builds a new object.
        schedulePlayerConfig.initIdentityScope(type);

        scheduleWorkerConfig = daoConfigMap.get(ScheduleWorkerDao.class).clone();
        scheduleWorkerConfig.initIdentityScope(type);

        liveRecordConfig = daoConfigMap.get(LiveRecordDao.class).clone();
        liveRecordConfig.initIdentityScope(type);

        liveActionConfig = daoConfigMap.get(LiveActionDao.class).clone();
        liveActionConfig.initIdentityScope(type);

        scheduleConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleConfig.initIdentityScope(type);

        leagueInfoConfig = daoConfigMap.get(LeagueInfoDao.class).clone();
        leagueInfoConfig.initIdentityScope(type);

        livePortraitConfig = daoConfigMap.get(LivePortraitDao.class).clone();
        livePortraitConfig.initIdentityScope(type);

        sportsCenterConfig = daoConfigMap.get(SportsCenterDao.class).clone();
        sportsCenterConfig.initIdentityScope(type);

        playerStatisticsConfig = daoConfigMap.get(PlayerStatisticsDao.class).clone();
        playerStatisticsConfig.initIdentityScope(type);

        liveMessageConfig = daoConfigMap.get(LiveMessageDao.class).clone();
        liveMessageConfig.initIdentityScope(type);

        teamInfoConfig = daoConfigMap.get(TeamInfoDao.class).clone();
        teamInfoConfig.initIdentityScope(type);

        actionErrorLogConfig = daoConfigMap.get(ActionErrorLogDao.class).clone();
        actionErrorLogConfig.initIdentityScope(type);

        trainConfig = daoConfigMap.get(TrainDao.class).clone();
        trainConfig.initIdentityScope(type);

        squadStatisticsConfig = daoConfigMap.get(SquadStatisticsDao.class).clone();
        squadStatisticsConfig.initIdentityScope(type);

        squadPlayerStatisticsConfig = daoConfigMap.get(SquadPlayerStatisticsDao.class).clone();
        squadPlayerStatisticsConfig.initIdentityScope(type);

        // The DAOs are created only after all configs are cloned and scoped, so each DAO starts
        // from a config whose scope is already set. Each DAO also receives this session.
        schedulePlayerDao = new SchedulePlayerDao(schedulePlayerConfig, this);
        scheduleWorkerDao = new ScheduleWorkerDao(scheduleWorkerConfig, this);
        liveRecordDao = new LiveRecordDao(liveRecordConfig, this);
        liveActionDao = new LiveActionDao(liveActionConfig, this);
        scheduleDao = new ScheduleDao(scheduleConfig, this);
        leagueInfoDao = new LeagueInfoDao(leagueInfoConfig, this);
        livePortraitDao = new LivePortraitDao(livePortraitConfig, this);
        sportsCenterDao = new SportsCenterDao(sportsCenterConfig, this);
        playerStatisticsDao = new PlayerStatisticsDao(playerStatisticsConfig,this);
        liveMessageDao = new LiveMessageDao(liveMessageConfig, this);
        teamInfoDao = new TeamInfoDao(teamInfoConfig, this);
        actionErrorLogDao = new ActionErrorLogDao(actionErrorLogConfig,this);
        trainDao = new TrainDao(trainConfig, this);
        squadStatisticsDao = new SquadStatisticsDao(squadStatisticsConfig, this);
        squadPlayerStatisticsDao = new SquadPlayerStatisticsDao(squadPlayerStatisticsConfig, this);
        // Maps each entity class to its DAO so the session's generic insert, update, delete and
        // load calls can pick the DAO from the object's class. An entity class with no entry here
        // cannot be handled that way.
        registerDao(SchedulePlayer.class, schedulePlayerDao);
        registerDao(ScheduleWorker.class, scheduleWorkerDao);
        registerDao(LiveRecord.class, liveRecordDao);
        registerDao(LiveAction.class, liveActionDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(LeagueInfo.class, leagueInfoDao);
        registerDao(LivePortrait.class, livePortraitDao);
        registerDao(SportsCenter.class,sportsCenterDao);
        registerDao(PlayerStatistics.class, playerStatisticsDao);
        registerDao(LiveMessage.class,liveMessageDao);
        registerDao(TeamInfo.class,teamInfoDao);
        registerDao(ActionErrorLog.class,actionErrorLogDao);
        registerDao(Train.class,trainDao);
        registerDao(SquadStatistics.class,squadStatisticsDao);
        registerDao(SquadPlayerStatistics.class,squadPlayerStatisticsDao);
    }
    
    /**
     * Empties every DAO's cache, so later loads read fresh rows from the database and no longer
     * return objects loaded before this call. The stored rows are not changed.
     */
    public void clear() {
        schedulePlayerConfig.getIdentityScope().clear();
        scheduleWorkerConfig.getIdentityScope().clear();
        liveRecordConfig.getIdentityScope().clear();
        liveActionConfig.getIdentityScope().clear();
        scheduleConfig.getIdentityScope().clear();
        leagueInfoConfig.getIdentityScope().clear();
        livePortraitConfig.getIdentityScope().clear();
        sportsCenterConfig.getIdentityScope().clear();
        playerStatisticsConfig.getIdentityScope().clear();
        liveMessageConfig.getIdentityScope().clear();
        teamInfoConfig.getIdentityScope().clear();
        actionErrorLogConfig.getIdentityScope().clear();
        trainConfig.getIdentityScope().clear();
        squadStatisticsConfig.getIdentityScope().clear();
        squadPlayerStatisticsConfig.getIdentityScope().clear();
    }

   /**
    * Daos.init reads this getter, like the others below, to fill its static fields.
    */
   public ActionErrorLogDao getActionErrorLogDao(){
        return actionErrorLogDao;
    }

    public LeagueInfoDao getLeagueInfoDao() {
        return leagueInfoDao;
    }

    public LiveActionDao getLiveActionDao() {
        return liveActionDao;
    }

    public LiveMessageDao getLiveMessageDao() {
        return liveMessageDao;
    }

    public LivePortraitDao getLivePortraitDao() {
        return livePortraitDao;
    }

    public LiveRecordDao getLiveRecordDao() {
        return liveRecordDao;
    }

    public PlayerStatisticsDao getPlayerStatisticsDao() {
        return playerStatisticsDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public SchedulePlayerDao getSchedulePlayerDao() {
        return schedulePlayerDao;
    }

    public ScheduleWorkerDao getScheduleWorkerDao() {
        return scheduleWorkerDao;
    }

    /**
     * Unlike the other getters, this name ends in an uppercase suffix, and Daos.init calls it by
     * this exact name.
     */
    public SportsCenterDao getSportsCenterDAO() {
        return sportsCenterDao;
    }

    public SquadPlayerStatisticsDao getSquadPlayerStatisticsDao() {
        return squadPlayerStatisticsDao;
    }

    public SquadStatisticsDao getSquadStatisticsDao() {
        return squadStatisticsDao;
    }

    public TeamInfoDao getTeamInfoDao() {
        return teamInfoDao;
    }

    /**
     * Like every getter here, this returns the DAO created in the constructor, so repeated calls
     * give the same object.
     */
    public TrainDao getTrainDao() {
        return trainDao;
    }
}
