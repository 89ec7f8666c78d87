/*
 * Builds one greenDAO session over a single SQLiteDatabase that owns one data-access object per
 * entity table and hands them out through getters. The constructor takes a map of template
 * configurations keyed by DAO class. For each DAO it clones the template, gives the clone an
 * identity scope of the requested type, builds the DAO on that clone with this session as owner,
 * and registers the DAO under its entity class so the base session's generic entity calls can find
 * it. The configs stay in fields afterwards because clear() walks them to empty the identity
 * caches. Apart from that cache reset, this class changes no state once construction ends.
 */
package net.renleria.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import net.renleria.live.db.AddPlayer;
import net.renleria.live.db.AddPlayerDao;
import net.renleria.live.db.Against;
import net.renleria.live.db.AgainstDao;
import net.renleria.live.db.AgainstGroup;
import net.renleria.live.db.AgainstGroupDao;
import net.renleria.live.db.AgainstMatch;
import net.renleria.live.db.AgainstMatchDao;
import net.renleria.live.db.AgainstRound;
import net.renleria.live.db.AgainstRoundDao;
import net.renleria.live.db.Engine;
import net.renleria.live.db.EngineDao;
import net.renleria.live.db.League;
import net.renleria.live.db.LeagueDao;
import net.renleria.live.db.LeagueGroup;
import net.renleria.live.db.LeagueGroupDao;
import net.renleria.live.db.LivingMessage;
import net.renleria.live.db.LivingMessageDao;
import net.renleria.live.db.MyLeague;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.live.db.Player;
import net.renleria.live.db.PlayerDao;
import net.renleria.live.db.PortraitUnupload;
import net.renleria.live.db.PortraitUnuploadDao;
import net.renleria.live.db.ScheduleDao;
import net.renleria.live.db.ScheduleEngine;
import net.renleria.live.db.ScheduleEngineDao;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonDao;
import net.renleria.live.db.SeasonGroup;
import net.renleria.live.db.SeasonGroupDao;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SeasonTeamDao;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.live.db.SeasonTeamPlayerDao;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.SportsCenterDao;
import net.renleria.live.db.Stage;
import net.renleria.live.db.StageDao;
import net.renleria.live.db.StageGroup;
import net.renleria.live.db.StageGroupDao;
import net.renleria.live.db.StageGroupTeam;
import net.renleria.live.db.StageGroupTeamDao;
import net.renleria.live.db.Team;
import net.renleria.live.db.TeamDao;
import net.renleria.live.db.TeamPlayerDao;
import net.renleria.live.db.TeamStatistics;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.model.TeamModel;
import net.renleria.model.TeamPlayer;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.LiveRecordDao;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.mvp.db.Schedule;
import net.renleria.sync.db.DirtySchedule;
import net.renleria.sync.db.DirtyScheduleDAO;
import net.renleria.sync.db.DirtySeasonTeam;
import net.renleria.sync.db.DirtySeasonTeamDao;
import net.renleria.sync.db.DirtySportCenter;
import net.renleria.sync.db.DirtySportCenterDao;
import net.renleria.sync.db.DirtyTeam;
import net.renleria.sync.db.DirtyTeamDao;

/**
 * Every DAO here is built over the database handed to super, so writes through any of them go to
 * the same SQLite database and can join one transaction run through the base session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the template configs. Each copy carries the identity scope that caches
     * entities loaded by its DAO, and is kept so clear() can reach that scope later.
     */
    private final DaoConfig matchSubtitlesConfig;
    private final DaoConfig matchStatisticsConfig;
    private final DaoConfig accountConfig;
    private final DaoConfig leagueConfig;
    private final DaoConfig seasonConfig;
    private final DaoConfig stageConfig;
    private final DaoConfig scheduleConfig;
    private final DaoConfig playerStatisticsConfig;
    private final DaoConfig teamStatisticsConfig;
    private final DaoConfig liveRecordConfig;
    private final DaoConfig teamConfig;
    private final DaoConfig seasonTeamConfig;
    private final DaoConfig playerConfig;
    private final DaoConfig seasonTeamPlayerConfig;
    private final DaoConfig addPlayerConfig;
    private final DaoConfig portraitUnuploadConfig;
    private final DaoConfig engineConfig;
    private final DaoConfig scheduleEngineConfig;
    private final DaoConfig dirtyScheduleConfig;
    private final DaoConfig dirtySportCenterConfig;
    private final DaoConfig sportsCenterConfig;
    private final DaoConfig dirtyTeamConfig;
    private final DaoConfig dirtySeasonTeamConfig;
    private final DaoConfig againstConfig;
    private final DaoConfig againstGroupConfig;
    private final DaoConfig againstMatchConfig;
    private final DaoConfig againstRoundConfig;
    private final DaoConfig leagueGroupConfig;
    private final DaoConfig seasonGroupConfig;
    private final DaoConfig stageGroupConfig;
    private final DaoConfig stageGroupTeamConfig;
    private final DaoConfig messageDataConfig;
    private final DaoConfig circleDataConfig;
    private final DaoConfig userDataConfig;
    private final DaoConfig dotNumConfig;
    private final DaoConfig userInfoConfig;

    /**
     * The DAOs built on the configs above, one per entity. Each is created once in the
     * constructor, and its getter returns that same instance for the whole session.
     */
    private final MatchSubtitlesDao matchSubtitlesDao;
    private final MatchStatisticsDao matchStatisticsDao;
    private final AccountDao accountDao;
    private final LeagueDao leagueDao;
    private final SeasonDao seasonDao;
    private final StageDao stageDao;
    private final ScheduleDao scheduleDao;
    private final PlayerStatisticsDao playerStatisticsDao;
    private final TeamStatisticsDao teamStatisticsDao;
    private final LiveRecordDao liveRecordDao;
    private final TeamDao teamDao;
    private final SeasonTeamDao seasonTeamDao;
    private final PlayerDao playerDao;
    private final SeasonTeamPlayerDao seasonTeamPlayerDao;
    private final AddPlayerDao addPlayerDao;
    private final PortraitUnuploadDao portraitUnuploadDao;
    private final EngineDao engineDao;
    private final ScheduleEngineDao scheduleEngineDao;
    private final DirtyScheduleDAO dirtyScheduleDAO;
    private final DirtySportCenterDao dirtySportCenterDao;
    private final SportsCenterDao sportsCenterDao;
    private final DirtyTeamDao dirtyTeamDao;
    private final DirtySeasonTeamDao dirtySeasonTeamDao;
    private final AgainstDao againstDao;
    private final AgainstGroupDao againstGroupDao;
    private final AgainstMatchDao againstMatchDao;
    private final AgainstRoundDao againstRoundDao;
    private final LeagueGroupDao leagueGroupDao;
    private final SeasonGroupDao seasonGroupDao;
    private final StageGroupDao stageGroupDao;
    private final StageGroupTeamDao stageGroupTeamDao;
    private final MessageDataDao messageDataDao;
    private final CircleDataDao circleDataDao;
    private final UserDataDao userDataDao;
    private final DotNumDao dotNumDao;
    private final UserInfoDao userInfoDao;

    /**
     * From here on, each config is declared next to the DAO built from it. Each pair goes through
     * the same clone, scope, build and register steps as the block above, written one entity at a
     * time.
     */
    private final DaoConfig livingMessageConfig;
    private final LivingMessageDao livingMessageDao;

    private final DaoConfig dataAllConfig;
    private final DataAllDao dataAllDao;

    private final DaoConfig mediaScheduleConfig;
    private final MediaScheduleDao mediaScheduleDao;

    private final DaoConfig myLeagueConfig;
    private final MyLeagueDao myLeagueDao;

    private final DaoConfig teamModelConfig;
    private final TeamModelDao teamModelDao;

    private final DaoConfig myTeamConfig;
    private final MyTeamDao myTeamDao;

    private final DaoConfig teamPlayerConfig;
    private final TeamPlayerDao teamPlayerDao;

    private final DaoConfig userMessageConfig;
    private final UserMessageDao userMessageDao;

    private final DaoConfig recentEngineConfig;
    private final RecentEngineDao recentEngineDao;

    private final DaoConfig searchHistoryConfig;
    private final SearchHistoryDao searchHistoryDao;

    private final DaoConfig liveRecordTimeConfig;
    private final LiveRecordTimeDao liveRecordTimeDao;

    private final DaoConfig partScoreConfig;
    private final PartScoreDao partScoreDao;

    private final DaoConfig scheduleHighConfigConfig;
    private final ScheduleHighConfigDao scheduleHighConfigDao;

    private final DaoConfig scheduleTimeIgnoreConfig;
    private final ScheduleTimeIgnoreDao scheduleTimeIgnoreDao;

    /**
     * Given a DaoConfig suffix because leagueConfig above already holds the config for LeagueDao;
     * this field backs LeagueConfigDao instead.
     */
    private final DaoConfig leagueConfigDaoConfig;
    private final LeagueConfigDao leagueConfigDao;

    private final DaoConfig playbackRecordConfig;
    private final PlaybackRecordDao playbackRecordDao;

    /**
     * Every DAO class looked up below must have an entry in daoConfigMap. Map.get returns null for
     * a missing key, so the chained clone() throws NullPointerException and construction stops.
     * The same type argument is applied to every config, so all DAOs in one session cache entities
     * the same way.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Java requires this call first. The base session stores the database and creates the
        // entity-to-DAO registry that the registerDao calls below fill in.
        super(db);

        // Cloning leaves the template in daoConfigMap untouched. initIdentityScope below therefore
        // attaches a scope only to this session's copy, and the same map can seed further sessions
        // whose caches stay separate.
        matchSubtitlesConfig = daoConfigMap.get(MatchSubtitlesDao.class).clone();
        // With IdentityScopeType.Session, a row loaded twice by the same key comes back as the
        // same object until clear() runs. With None, no cache is kept and each load builds a new
        // object.
        matchSubtitlesConfig.initIdentityScope(type);

        // The scope has to be set before the DAO is built on this config two lines below, because
        // a greenDAO DAO reads the config's identity scope in its constructor. Reversing the order
        // would leave that DAO without the cache.
        matchStatisticsConfig = daoConfigMap.get(MatchStatisticsDao.class).clone();
        matchStatisticsConfig.initIdentityScope(type);

        // Each DAO receives this session while the constructor is still running. A getter for a
        // DAO that is assigned later in the constructor would still return null at this point, but
        // nothing in the constructor calls the getters.
        matchSubtitlesDao = new MatchSubtitlesDao(matchSubtitlesConfig, this);
        matchStatisticsDao = new MatchStatisticsDao(matchStatisticsConfig, this);

        // registerDao maps the entity class to its DAO. Generic base-session calls such as
        // insert(entity) or load(Class, key) find the DAO through the entity's class, so an entity
        // type left unregistered cannot go through them.
        registerDao(MatchSubtitles.class, matchSubtitlesDao);
        registerDao(MatchStatistics.class, matchStatisticsDao);

        // The main block splits the work into three passes: it clones and scopes all configs, then
        // builds all DAOs, then registers them all. The blocks before and after it handle one
        // entity at a time. Either way each DAO is built only after its own config has been
        // scoped.
        accountConfig = daoConfigMap.get(AccountDao.class).clone();
        accountConfig.initIdentityScope(type);

        leagueConfig = daoConfigMap.get(LeagueDao.class).clone();
        leagueConfig.initIdentityScope(type);

        seasonConfig = daoConfigMap.get(SeasonDao.class).clone();
        seasonConfig.initIdentityScope(type);

        stageConfig = daoConfigMap.get(StageDao.class).clone();
        stageConfig.initIdentityScope(type);

        scheduleConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleConfig.initIdentityScope(type);

        playerStatisticsConfig = daoConfigMap.get(PlayerStatisticsDao.class).clone();
        playerStatisticsConfig.initIdentityScope(type);

        teamStatisticsConfig = daoConfigMap.get(TeamStatisticsDao.class).clone();
        teamStatisticsConfig.initIdentityScope(type);

        liveRecordConfig = daoConfigMap.get(LiveRecordDao.class).clone();
        liveRecordConfig.initIdentityScope(type);

        teamConfig = daoConfigMap.get(TeamDao.class).clone();
        teamConfig.initIdentityScope(type);

        seasonTeamConfig = daoConfigMap.get(SeasonTeamDao.class).clone();
        seasonTeamConfig.initIdentityScope(type);

        playerConfig = daoConfigMap.get(PlayerDao.class).clone();
        playerConfig.initIdentityScope(type);

        seasonTeamPlayerConfig = daoConfigMap.get(SeasonTeamPlayerDao.class).clone();
        seasonTeamPlayerConfig.initIdentityScope(type);

        addPlayerConfig = daoConfigMap.get(AddPlayerDao.class).clone();
        addPlayerConfig.initIdentityScope(type);

        portraitUnuploadConfig = daoConfigMap.get(PortraitUnuploadDao.class).clone();
        portraitUnuploadConfig.initIdentityScope(type);

        engineConfig = daoConfigMap.get(EngineDao.class).clone();
        engineConfig.initIdentityScope(type);

        scheduleEngineConfig = daoConfigMap.get(ScheduleEngineDao.class).clone();
        scheduleEngineConfig.initIdentityScope(type);

        dirtyScheduleConfig = daoConfigMap.get(DirtyScheduleDAO.class).clone();
        dirtyScheduleConfig.initIdentityScope(type);

        dirtySportCenterConfig = daoConfigMap.get(DirtySportCenterDao.class).clone();
        dirtySportCenterConfig.initIdentityScope(type);

        sportsCenterConfig = daoConfigMap.get(SportsCenterDao.class).clone();
        sportsCenterConfig.initIdentityScope(type);

        dirtyTeamConfig = daoConfigMap.get(DirtyTeamDao.class).clone();
        dirtyTeamConfig.initIdentityScope(type);

        dirtySeasonTeamConfig = daoConfigMap.get(DirtySeasonTeamDao.class).clone();
        dirtySeasonTeamConfig.initIdentityScope(type);

        againstConfig = daoConfigMap.get(AgainstDao.class).clone();
        againstConfig.initIdentityScope(type);

        againstGroupConfig = daoConfigMap.get(AgainstGroupDao.class).clone();
        againstGroupConfig.initIdentityScope(type);

        againstMatchConfig = daoConfigMap.get(AgainstMatchDao.class).clone();
        againstMatchConfig.initIdentityScope(type);

        againstRoundConfig = daoConfigMap.get(AgainstRoundDao.class).clone();
        againstRoundConfig.initIdentityScope(type);

        leagueGroupConfig = daoConfigMap.get(LeagueGroupDao.class).clone();
        leagueGroupConfig.initIdentityScope(type);

        seasonGroupConfig = daoConfigMap.get(SeasonGroupDao.class).clone();
        seasonGroupConfig.initIdentityScope(type);

        stageGroupConfig = daoConfigMap.get(StageGroupDao.class).clone();
        stageGroupConfig.initIdentityScope(type);

        stageGroupTeamConfig = daoConfigMap.get(StageGroupTeamDao.class).clone();
        stageGroupTeamConfig.initIdentityScope(type);

        messageDataConfig = daoConfigMap.get(MessageDataDao.class).clone();
        messageDataConfig.initIdentityScope(type);

        circleDataConfig = daoConfigMap.get(CircleDataDao.class).clone();
        circleDataConfig.initIdentityScope(type);

        userDataConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataConfig.initIdentityScope(type);

        dotNumConfig = daoConfigMap.get(DotNumDao.class).clone();
        dotNumConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoConfig.initIdentityScope(type);


        // Every config used in this block has already been cloned and scoped by this point, so
        // each DAO is built on a finished config.
        accountDao = new AccountDao(accountConfig, this);
        leagueDao = new LeagueDao(leagueConfig, this);
        seasonDao = new SeasonDao(seasonConfig, this);
        stageDao = new StageDao(stageConfig, this);
        scheduleDao = new ScheduleDao(scheduleConfig, this);
        playerStatisticsDao = new PlayerStatisticsDao(playerStatisticsConfig, this);
        teamStatisticsDao = new TeamStatisticsDao(teamStatisticsConfig, this);
        liveRecordDao = new LiveRecordDao(liveRecordConfig, this);
        teamDao = new TeamDao(teamConfig, this);
        seasonTeamDao = new SeasonTeamDao(seasonTeamConfig, this);
        playerDao = new PlayerDao(playerConfig, this);
        seasonTeamPlayerDao = new SeasonTeamPlayerDao(seasonTeamPlayerConfig, this);
        addPlayerDao = new AddPlayerDao(addPlayerConfig, this);
        portraitUnuploadDao = new PortraitUnuploadDao(portraitUnuploadConfig, this);
        engineDao = new EngineDao(engineConfig, this);
        scheduleEngineDao = new ScheduleEngineDao(scheduleEngineConfig, this);
        dirtyScheduleDAO = new DirtyScheduleDAO(dirtyScheduleConfig, this);
        dirtySportCenterDao = new DirtySportCenterDao(dirtySportCenterConfig, this);
        sportsCenterDao = new SportsCenterDao(sportsCenterConfig, this);
        dirtyTeamDao = new DirtyTeamDao(dirtyTeamConfig, this);
        dirtySeasonTeamDao = new DirtySeasonTeamDao(dirtySeasonTeamConfig, this);
        againstDao = new AgainstDao(againstConfig, this);
        againstGroupDao = new AgainstGroupDao(againstGroupConfig, this);
        againstMatchDao = new AgainstMatchDao(againstMatchConfig, this);
        againstRoundDao = new AgainstRoundDao(againstRoundConfig, this);
        leagueGroupDao = new LeagueGroupDao(leagueGroupConfig, this);
        seasonGroupDao = new SeasonGroupDao(seasonGroupConfig, this);
        stageGroupDao = new StageGroupDao(stageGroupConfig, this);
        stageGroupTeamDao = new StageGroupTeamDao(stageGroupTeamConfig, this);
        messageDataDao = new MessageDataDao(messageDataConfig, this);
        circleDataDao = new CircleDataDao(circleDataConfig, this);
        userDataDao = new UserDataDao(userDataConfig, this);
        dotNumDao = new DotNumDao(dotNumConfig, this);
        userInfoDao = new UserInfoDao(userInfoConfig, this);

        // Registration starts only after all DAOs in this block exist. Each entity class appears
        // once; registering the same class twice would let the later DAO replace the earlier one
        // in the base session's map.
        registerDao(Account.class, accountDao);
        registerDao(League.class, leagueDao);
        registerDao(Season.class, seasonDao);
        registerDao(Stage.class, stageDao);
        // Schedule here is the class imported from the mvp package, while ScheduleDao comes from
        // the live package. Generic session calls on that mvp Schedule type are routed to this
        // ScheduleDao.
        registerDao(Schedule.class, scheduleDao);
        registerDao(PlayerStatistics.class, playerStatisticsDao);
        registerDao(TeamStatistics.class, teamStatisticsDao);
        registerDao(LiveRecord.class, liveRecordDao);
        registerDao(Team.class, teamDao);
        registerDao(SeasonTeam.class, seasonTeamDao);
        registerDao(Player.class, playerDao);
        registerDao(SeasonTeamPlayer.class, seasonTeamPlayerDao);
        registerDao(AddPlayer.class, addPlayerDao);
        registerDao(PortraitUnupload.class, portraitUnuploadDao);
        registerDao(Engine.class, engineDao);
        registerDao(ScheduleEngine.class, scheduleEngineDao);
        registerDao(DirtySchedule.class, dirtyScheduleDAO);
        registerDao(DirtySportCenter.class, dirtySportCenterDao);
        registerDao(SportsCenter.class, sportsCenterDao);
        registerDao(DirtyTeam.class, dirtyTeamDao);
        registerDao(DirtySeasonTeam.class, dirtySeasonTeamDao);
        registerDao(Against.class, againstDao);
        registerDao(AgainstGroup.class, againstGroupDao);
        registerDao(AgainstMatch.class, againstMatchDao);
        registerDao(AgainstRound.class, againstRoundDao);
        registerDao(LeagueGroup.class, leagueGroupDao);
        registerDao(SeasonGroup.class, seasonGroupDao);
        registerDao(StageGroup.class, stageGroupDao);
        registerDao(StageGroupTeam.class, stageGroupTeamDao);
        registerDao(MessageData.class, messageDataDao);
        registerDao(CircleData.class, circleDataDao);
        registerDao(UserData.class, userDataDao);
        registerDao(DotNum.class, dotNumDao);
        registerDao(UserInfo.class, userInfoDao);


        // Each of the following blocks repeats the full clone, scope, build and register sequence
        // for one entity. A new entity added this way also needs its field pair, a getter and a
        // line in clear().
        livingMessageConfig = daoConfigMap.get(LivingMessageDao.class).clone();
        livingMessageConfig.initIdentityScope(type);

        livingMessageDao = new LivingMessageDao(livingMessageConfig, this);

        registerDao(LivingMessage.class, livingMessageDao);

        dataAllConfig = daoConfigMap.get(DataAllDao.class).clone();
        dataAllConfig.initIdentityScope(type);

        dataAllDao = new DataAllDao(dataAllConfig, this);

        registerDao(DataAll.class, dataAllDao);

        mediaScheduleConfig = daoConfigMap.get(MediaScheduleDao.class).clone();
        mediaScheduleConfig.initIdentityScope(type);

        mediaScheduleDao = new MediaScheduleDao(mediaScheduleConfig, this);

        registerDao(MediaSchedule.class, mediaScheduleDao);

        myLeagueConfig = daoConfigMap.get(MyLeagueDao.class).clone();
        myLeagueConfig.initIdentityScope(type);

        myLeagueDao = new MyLeagueDao(myLeagueConfig, this);

        registerDao(MyLeague.class, myLeagueDao);

        teamModelConfig = daoConfigMap.get(TeamModelDao.class).clone();
        teamModelConfig.initIdentityScope(type);

        teamModelDao = new TeamModelDao(teamModelConfig, this);

        // TeamModel is the class imported from the model package, so generic session calls on that
        // type are routed to TeamModelDao.
        registerDao(TeamModel.class, teamModelDao);

        myTeamConfig = daoConfigMap.get(MyTeamDao.class).clone();
        myTeamConfig.initIdentityScope(type);

        myTeamDao = new MyTeamDao(myTeamConfig, this);

        registerDao(MyTeam.class, myTeamDao);

        teamPlayerConfig = daoConfigMap.get(TeamPlayerDao.class).clone();
        teamPlayerConfig.initIdentityScope(type);

        teamPlayerDao = new TeamPlayerDao(teamPlayerConfig, this);

        // TeamPlayer resolves to the class imported from the model package, while TeamPlayerDao
        // comes from the live package. Generic session calls on TeamPlayer objects reach this DAO.
        registerDao(TeamPlayer.class, teamPlayerDao);

        userMessageConfig = daoConfigMap.get(UserMessageDao.class).clone();
        userMessageConfig.initIdentityScope(type);

        userMessageDao = new UserMessageDao(userMessageConfig, this);

        registerDao(UserMessage.class, userMessageDao);

        recentEngineConfig = daoConfigMap.get(RecentEngineDao.class).clone();
        recentEngineConfig.initIdentityScope(type);

        recentEngineDao = new RecentEngineDao(recentEngineConfig, this);

        registerDao(RecentEngine.class, recentEngineDao);

        searchHistoryConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryConfig.initIdentityScope(type);

        searchHistoryDao = new SearchHistoryDao(searchHistoryConfig, this);

        registerDao(SearchHistory.class, searchHistoryDao);

        liveRecordTimeConfig = daoConfigMap.get(LiveRecordTimeDao.class).clone();
        liveRecordTimeConfig.initIdentityScope(type);

        liveRecordTimeDao = new LiveRecordTimeDao(liveRecordTimeConfig, this);

        registerDao(LiveRecordTime.class, liveRecordTimeDao);

        partScoreConfig = daoConfigMap.get(PartScoreDao.class).clone();
        partScoreConfig.initIdentityScope(type);

        partScoreDao = new PartScoreDao(partScoreConfig, this);

        registerDao(PartScore.class, partScoreDao);

        scheduleHighConfigConfig = daoConfigMap.get(ScheduleHighConfigDao.class).clone();
        scheduleHighConfigConfig.initIdentityScope(type);

        scheduleHighConfigDao = new ScheduleHighConfigDao(scheduleHighConfigConfig, this);

        registerDao(ScheduleHighConfig.class, scheduleHighConfigDao);

        scheduleTimeIgnoreConfig = daoConfigMap.get(ScheduleTimeIgnoreDao.class).clone();
        scheduleTimeIgnoreConfig.initIdentityScope(type);

        scheduleTimeIgnoreDao = new ScheduleTimeIgnoreDao(scheduleTimeIgnoreConfig, this);

        registerDao(ScheduleTimeIgnore.class, scheduleTimeIgnoreDao);

        // Looked up by LeagueConfigDao.class, a key separate from the LeagueDao.class entry used
        // for leagueConfig. The two configs and their caches therefore stay apart.
        leagueConfigDaoConfig = daoConfigMap.get(LeagueConfigDao.class).clone();
        leagueConfigDaoConfig.initIdentityScope(type);

        leagueConfigDao = new LeagueConfigDao(leagueConfigDaoConfig, this);

        registerDao(LeagueConfig.class, leagueConfigDao);

        playbackRecordConfig = daoConfigMap.get(PlaybackRecordDao.class).clone();
        playbackRecordConfig.initIdentityScope(type);

        playbackRecordDao = new PlaybackRecordDao(playbackRecordConfig, this);

        // This is the last registration. Once the constructor returns, every DAO field is set and
        // stays fixed because the fields are final.
        registerDao(PlaybackRecord.class, playbackRecordDao);
    }
    
    /**
     * Empties the identity scope of every config held in the fields above. Later loads then read
     * from the database instead of returning cached objects; rows in SQLite are not touched. For
     * example, an entity loaded before clear() and loaded again afterwards by the same key comes
     * back as a new object, not the same reference. Call this after rows have been changed without
     * going through these DAOs, so cached entities do not go stale.
     */
    public void clear() {
        matchSubtitlesConfig.getIdentityScope().clear();
        matchStatisticsConfig.getIdentityScope().clear();
        // Order does not matter here because each scope is independent. partScore is cleared early
        // rather than in declaration order, and every other config is still reached below.
        partScoreConfig.getIdentityScope().clear();
        accountConfig.getIdentityScope().clear();
        leagueConfig.getIdentityScope().clear();
        seasonConfig.getIdentityScope().clear();
        stageConfig.getIdentityScope().clear();
        scheduleConfig.getIdentityScope().clear();
        playerStatisticsConfig.getIdentityScope().clear();
        teamStatisticsConfig.getIdentityScope().clear();
        liveRecordConfig.getIdentityScope().clear();
        teamConfig.getIdentityScope().clear();
        seasonTeamConfig.getIdentityScope().clear();
        playerConfig.getIdentityScope().clear();
        seasonTeamPlayerConfig.getIdentityScope().clear();
        addPlayerConfig.getIdentityScope().clear();
        portraitUnuploadConfig.getIdentityScope().clear();
        engineConfig.getIdentityScope().clear();
        scheduleEngineConfig.getIdentityScope().clear();
        dirtyScheduleConfig.getIdentityScope().clear();
        dirtySportCenterConfig.getIdentityScope().clear();
        sportsCenterConfig.getIdentityScope().clear();
        dirtyTeamConfig.getIdentityScope().clear();
        dirtySeasonTeamConfig.getIdentityScope().clear();
        againstConfig.getIdentityScope().clear();
        againstGroupConfig.getIdentityScope().clear();
        againstMatchConfig.getIdentityScope().clear();
        againstRoundConfig.getIdentityScope().clear();
        leagueGroupConfig.getIdentityScope().clear();
        seasonGroupConfig.getIdentityScope().clear();
        stageGroupConfig.getIdentityScope().clear();
        stageGroupTeamConfig.getIdentityScope().clear();
        messageDataConfig.getIdentityScope().clear();
        circleDataConfig.getIdentityScope().clear();
        userDataConfig.getIdentityScope().clear();
        dotNumConfig.getIdentityScope().clear();
        userInfoConfig.getIdentityScope().clear();
        // The configs declared pair by pair after the main block are cleared from here on.
        livingMessageConfig.getIdentityScope().clear();
        dataAllConfig.getIdentityScope().clear();
        mediaScheduleConfig.getIdentityScope().clear();
        myLeagueConfig.getIdentityScope().clear();
        teamModelConfig.getIdentityScope().clear();
        myTeamConfig.getIdentityScope().clear();
        teamPlayerConfig.getIdentityScope().clear();
        userMessageConfig.getIdentityScope().clear();
        recentEngineConfig.getIdentityScope().clear();
        searchHistoryConfig.getIdentityScope().clear();
        liveRecordTimeConfig.getIdentityScope().clear();
        scheduleHighConfigConfig.getIdentityScope().clear();
        scheduleTimeIgnoreConfig.getIdentityScope().clear();
        leagueConfigDaoConfig.getIdentityScope().clear();
        // This is the last config. A config added to the constructor but left out of this method
        // would keep its cache across clear().
        playbackRecordConfig.getIdentityScope().clear();
    }

    /**
     * Getters return the DAO instance fixed in the constructor, so callers may keep the reference
     * for the session's lifetime instead of fetching it again.
     */
    public MatchSubtitlesDao getMatchSubtitlesDao() {
        return matchSubtitlesDao;
    }

    public MatchStatisticsDao getMatchStatisticsDao() {
        return matchStatisticsDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public LeagueDao getLeagueDao() {
        return leagueDao;
    }

    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

    public StageDao getStageDao() {
        return stageDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public PlayerStatisticsDao getPlayerStatisticsDao() {
        return playerStatisticsDao;
    }

    public TeamStatisticsDao getTeamStatisticsDao() {
        return teamStatisticsDao;
    }

    public LiveRecordDao getLiveRecordDao() {
        return liveRecordDao;
    }

    public TeamDao getTeamDao() {
        return teamDao;
    }

    public SeasonTeamDao getSeasonTeamDao() {
        return seasonTeamDao;
    }

    public PlayerDao getPlayerDao() {
        return playerDao;
    }

    public SeasonTeamPlayerDao getSeasonTeamPlayerDao() {
        return seasonTeamPlayerDao;
    }

    public AddPlayerDao getAddPlayerDao() {
        return addPlayerDao;
    }

    public PortraitUnuploadDao getPortraitUnuploadDao() {
        return portraitUnuploadDao;
    }

    public EngineDao getEngineDao() {
        return engineDao;
    }

    public ScheduleEngineDao getScheduleEngineDao() {
        return scheduleEngineDao;
    }

    public DirtyScheduleDAO getDirtyScheduleDAO() {
        return dirtyScheduleDAO;
    }

    public DirtySportCenterDao getDirtySportCenterDao() {
        return dirtySportCenterDao;
    }

    public SportsCenterDao getSportsCenterDAO() {
        return sportsCenterDao;
    }

    public DirtyTeamDao getDirtyTeamDao() {
        return dirtyTeamDao;
    }

    public DirtySeasonTeamDao getDirtySeasonTeamDao() {
        return dirtySeasonTeamDao;
    }

    public AgainstDao getAgainstDao() {
        return againstDao;
    }

    public AgainstGroupDao getAgainstGroupDao() {
        return againstGroupDao;
    }

    public AgainstMatchDao getAgainstMatchDao() {
        return againstMatchDao;
    }

    public AgainstRoundDao getAgainstRoundDao() {
        return againstRoundDao;
    }

    public LeagueGroupDao getLeagueGroupDao() {
        return leagueGroupDao;
    }

    public SeasonGroupDao getSeasonGroupDao() {
        return seasonGroupDao;
    }

    public StageGroupDao getStageGroupDao() {
        return stageGroupDao;
    }

    public StageGroupTeamDao getStageGroupTeamDao() {
        return stageGroupTeamDao;
    }

    public MessageDataDao getMessageDataDao() {
        return messageDataDao;
    }

    public CircleDataDao getCircleDataDao() {
        return circleDataDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    public DotNumDao getDotNumDao() {
        return dotNumDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * Getters from here on return the DAOs that the constructor set up one by one after the main
     * block.
     */
    public LivingMessageDao getLivingMessageDao() {
        return livingMessageDao;
    }

    public DataAllDao getDataAllDao() {
        return dataAllDao;
    }

    public MediaScheduleDao getMediaScheduleDao() {
        return mediaScheduleDao;
    }

    public MyLeagueDao getMyLeagueDao() {
        return myLeagueDao;
    }

    public TeamModelDao getTeamModelDao() {
        return teamModelDao;
    }

    public MyTeamDao getMyTeamDao() {
        return myTeamDao;
    }

    public TeamPlayerDao getTeamPlayerDao() {
        return teamPlayerDao;
    }

    public UserMessageDao getUserMessageDao() {
        return userMessageDao;
    }

    public RecentEngineDao getRecentEngineDao() {
        return recentEngineDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public LiveRecordTimeDao getLiveRecordTimeDao() {
        return liveRecordTimeDao;
    }

    public PartScoreDao getPartScoreDao() {
        return partScoreDao;
    }

    public ScheduleHighConfigDao getScheduleHighConfigDao() {
        return scheduleHighConfigDao;
    }

    public ScheduleTimeIgnoreDao getScheduleTimeIgnoreDao() {
        return scheduleTimeIgnoreDao;
    }

    public LeagueConfigDao getLeagueConfigDao() {
        return leagueConfigDao;
    }

    /**
     * Like every getter here, it needs no null check. The final field is assigned before the
     * constructor returns, or construction fails and no session exists.
     */
    public PlaybackRecordDao getPlaybackRecordDao() {
        return playbackRecordDao;
    }

}
