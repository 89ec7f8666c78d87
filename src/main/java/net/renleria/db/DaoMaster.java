/*
 * Holds the greenDAO schema: it creates and drops the app's tables, opens the SQLite file through
 * a helper, and hands out sessions. SQLiteOpenHelper calls onCreate on a fresh database, which
 * runs createAllTables; DevOpenHelper answers a version bump by dropping the tables and recreating
 * them, losing stored rows. The DaoMaster constructor takes an already opened database and
 * registers DAO classes into the inherited daoConfigMap, which each newSession call passes to a
 * new DaoSession along with that database. Callers therefore open the database through a helper
 * first, then build a DaoMaster, then ask it for sessions.
 */
package net.renleria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import net.renleria.live.db.AddPlayerDao;
import net.renleria.live.db.AgainstDao;
import net.renleria.live.db.AgainstGroupDao;
import net.renleria.live.db.AgainstMatchDao;
import net.renleria.live.db.AgainstRoundDao;
import net.renleria.live.db.EngineDao;
import net.renleria.live.db.LeagueDao;
import net.renleria.live.db.LeagueGroupDao;
import net.renleria.live.db.LeagueTeamDao;
import net.renleria.live.db.LivingMessageDao;
import net.renleria.live.db.MyLeagueDao;
import net.renleria.live.db.PlayerDao;
import net.renleria.live.db.PortraitUnuploadDao;
import net.renleria.live.db.ScheduleDao;
import net.renleria.live.db.ScheduleEngineDao;
import net.renleria.live.db.SeasonDao;
import net.renleria.live.db.SeasonGroupDao;
import net.renleria.live.db.SeasonTeamDao;
import net.renleria.live.db.SeasonTeamPlayerDao;
import net.renleria.live.db.SportsCenterDao;
import net.renleria.live.db.StageDao;
import net.renleria.live.db.StageGroupDao;
import net.renleria.live.db.StageGroupTeamDao;
import net.renleria.live.db.TeamDao;
import net.renleria.live.db.TeamPlayerDao;
import net.renleria.live.db.TeamStatisticsDao;
import net.renleria.mvp.db.LiveRecordDao;
import net.renleria.mvp.db.PlayerStatisticsDao;
import net.renleria.sync.db.DirtyScheduleDAO;
import net.renleria.sync.db.DirtySeasonTeamDao;
import net.renleria.sync.db.DirtySportCenterDao;
import net.renleria.sync.db.DirtyTeamDao;

/**
 * Master of DAO (schema version 12): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to SQLiteOpenHelper and to the base class; raising it makes Android call
     * onUpgrade on existing installs, which with DevOpenHelper empties the tables. A file stored
     * at a higher version goes to SQLiteOpenHelper's onDowngrade instead, which by default throws.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs.*/
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes execSQL throw and the
        // remaining calls do not run, so that form fits only an empty database such as the one
        // onCreate gets. Since DevOpenHelper recreates through onCreate with false, a table
        // created here must also be dropped in dropAllTables or the upgrade throws.
        MatchSubtitlesDao.createTable(db, ifNotExists);
        MatchStatisticsDao.createTable(db, ifNotExists);
        PartScoreDao.createTable(db, ifNotExists);
        AccountDao.createTable(db, ifNotExists);
        LeagueDao.createTable(db, ifNotExists);
        SeasonDao.createTable(db, ifNotExists);
        StageDao.createTable(db, ifNotExists);
        ScheduleDao.createTable(db, ifNotExists);
        PlayerStatisticsDao.createTable(db, ifNotExists);
        TeamStatisticsDao.createTable(db, ifNotExists);
        LiveRecordDao.createTable(db, ifNotExists);
        TeamDao.createTable(db, ifNotExists);
        SeasonTeamDao.createTable(db, ifNotExists);
        PlayerDao.createTable(db, ifNotExists);
        SeasonTeamPlayerDao.createTable(db, ifNotExists);
        AddPlayerDao.createTable(db, ifNotExists);
        PortraitUnuploadDao.createTable(db, ifNotExists);
        EngineDao.createTable(db, ifNotExists);
        ScheduleEngineDao.createTable(db, ifNotExists);
        DirtyScheduleDAO.createTable(db, ifNotExists);
        DirtySportCenterDao.createTable(db, ifNotExists);
        SportsCenterDao.createTable(db, ifNotExists);
        DirtyTeamDao.createTable(db, ifNotExists);
        DirtySeasonTeamDao.createTable(db, ifNotExists);
        AgainstDao.createTable(db, ifNotExists);
        AgainstGroupDao.createTable(db, ifNotExists);
        AgainstMatchDao.createTable(db, ifNotExists);
        AgainstRoundDao.createTable(db, ifNotExists);
        LeagueGroupDao.createTable(db, ifNotExists);
        SeasonGroupDao.createTable(db, ifNotExists);
        StageGroupDao.createTable(db, ifNotExists);
        StageGroupTeamDao.createTable(db, ifNotExists);
        MessageDataDao.createTable(db, ifNotExists);
        CircleDataDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
        DotNumDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        LivingMessageDao.createTable(db,ifNotExists);
        DataAllDao.createTable(db,ifNotExists);
        MediaScheduleDao.createTable(db,ifNotExists);
        MyLeagueDao.createTable(db,ifNotExists);
        TeamModelDao.createTable(db,ifNotExists);
        MyTeamDao.createTable(db,ifNotExists);
        TeamPlayerDao.createTable(db,ifNotExists);
        UserMessageDao.createTable(db,ifNotExists);
        RecentEngineDao.createTable(db,ifNotExists);
        SearchHistoryDao.createTable(db,ifNotExists);
        LiveRecordTimeDao.createTable(db,ifNotExists);
        ScheduleHighConfigDao.createTable(db,ifNotExists);
        ScheduleTimeIgnoreDao.createTable(db,ifNotExists);
        LeagueConfigDao.createTable(db,ifNotExists);
        PlaybackRecordDao.createTable(db,ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a table that was never created is skipped; with false its DROP throws
        // and later drops do not run. No transaction is opened here, but when called from
        // onUpgrade, SQLiteOpenHelper's surrounding transaction rolls back a partial drop if an
        // exception escapes.
        MatchSubtitlesDao.dropTable(db, ifExists);
        MatchStatisticsDao.dropTable(db, ifExists);
        PartScoreDao.dropTable(db,ifExists);
        AccountDao.dropTable(db, ifExists);
        LeagueDao.dropTable(db, ifExists);
        SeasonDao.dropTable(db, ifExists);
        StageDao.dropTable(db, ifExists);
        ScheduleDao.dropTable(db, ifExists);
        PlayerStatisticsDao.dropTable(db,ifExists);
        TeamStatisticsDao.dropTable(db,ifExists);
        LiveRecordDao.dropTable(db,ifExists);
        TeamDao.dropTable(db,ifExists);
        SeasonTeamDao.dropTable(db,ifExists);
        PlayerDao.dropTable(db,ifExists);
        SeasonTeamPlayerDao.dropTable(db,ifExists);
        AddPlayerDao.dropTable(db,ifExists);
        PortraitUnuploadDao.dropTable(db,ifExists);
        EngineDao.dropTable(db,ifExists);
        ScheduleEngineDao.dropTable(db,ifExists);
        DirtyScheduleDAO.dropTable(db,ifExists);
        DirtySportCenterDao.dropTable(db,ifExists);
        SportsCenterDao.dropTable(db,ifExists);
        DirtyTeamDao.dropTable(db,ifExists);
        DirtySeasonTeamDao.dropTable(db,ifExists);
        AgainstDao.dropTable(db,ifExists);
        AgainstGroupDao.dropTable(db,ifExists);
        AgainstMatchDao.dropTable(db,ifExists);
        AgainstRoundDao.dropTable(db,ifExists);
        LeagueGroupDao.dropTable(db,ifExists);
        SeasonGroupDao.dropTable(db,ifExists);
        StageGroupDao.dropTable(db,ifExists);
        StageGroupTeamDao.dropTable(db,ifExists);
        MessageDataDao.dropTable(db,ifExists);
        CircleDataDao.dropTable(db,ifExists);
        UserDataDao.dropTable(db,ifExists);
        DotNumDao.dropTable(db,ifExists);
        UserInfoDao.dropTable(db,ifExists);
        LivingMessageDao.dropTable(db,ifExists);
        DataAllDao.dropTable(db,ifExists);
        MediaScheduleDao.dropTable(db,ifExists);
        MyLeagueDao.dropTable(db,ifExists);
        TeamModelDao.dropTable(db,ifExists);
        MyTeamDao.dropTable(db,ifExists);
        TeamPlayerDao.dropTable(db,ifExists);
        UserMessageDao.dropTable(db,ifExists);
        RecentEngineDao.dropTable(db,ifExists);
        SearchHistoryDao.dropTable(db,ifExists);
        LiveRecordTimeDao.dropTable(db,ifExists);
        ScheduleHighConfigDao.dropTable(db,ifExists);
        ScheduleTimeIgnoreDao.dropTable(db,ifExists);
        LeagueConfigDao.dropTable(db,ifExists);
        PlaybackRecordDao.dropTable(db,ifExists);
    }
    
    /**
     * Abstract because onUpgrade is left to subclasses; it fixes the version at SCHEMA_VERSION so
     * SQLiteOpenHelper can compare it with the version stored in the file.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // name is the database file name, and null gives an in-memory database that is lost on
            // close; a null factory uses the default cursor.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only when the stored version is 0, so creating with
            // ifNotExists false meets no existing tables.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table in dropAllTables loses its rows whatever oldVersion is: going from 11 to
            // 12 empties saved data just as 1 to 12 does. ifExists true keeps a table the old file
            // never had from failing the drop.
            dropAllTables(db, true);
            // Reusing onCreate makes the rebuilt schema match a fresh install; ifNotExists false
            // works because the tables were just dropped.
            onCreate(db);
        }
    }

    /**
     * The base class keeps db in the inherited db field that both newSession methods reuse.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for the class from its TABLENAME and Properties and
        // stores it in daoConfigMap; registering creates no table, which only createAllTables
        // does.
        registerDaoClass(MatchSubtitlesDao.class);
        registerDaoClass(MatchStatisticsDao.class);
        registerDaoClass(PartScoreDao.class);
        registerDaoClass(AccountDao.class);
        registerDaoClass(LeagueDao.class);
        registerDaoClass(SeasonDao.class);
        registerDaoClass(StageDao.class);
        registerDaoClass(ScheduleDao.class);
        registerDaoClass(PlayerStatisticsDao.class);
        registerDaoClass(TeamStatisticsDao.class);
        registerDaoClass(LiveRecordDao.class);
        registerDaoClass(TeamDao.class);
        registerDaoClass(SeasonTeamDao.class);
        registerDaoClass(PlayerDao.class);
        registerDaoClass(SeasonTeamPlayerDao.class);
        registerDaoClass(AddPlayerDao.class);
        registerDaoClass(PortraitUnuploadDao.class);
        registerDaoClass(EngineDao.class);
        registerDaoClass(ScheduleEngineDao.class);
        registerDaoClass(DirtyScheduleDAO.class);
        registerDaoClass(DirtySportCenterDao.class);
        registerDaoClass(SportsCenterDao.class);
        registerDaoClass(DirtyTeamDao.class);
        registerDaoClass(DirtySeasonTeamDao.class);
        registerDaoClass(LeagueTeamDao.class);
        registerDaoClass(AgainstDao.class);
        registerDaoClass(AgainstGroupDao.class);
        registerDaoClass(AgainstMatchDao.class);
        registerDaoClass(AgainstRoundDao.class);
        registerDaoClass(LeagueGroupDao.class);
        registerDaoClass(SeasonGroupDao.class);
        registerDaoClass(StageGroupDao.class);
        registerDaoClass(StageGroupTeamDao.class);
        registerDaoClass(MessageDataDao.class);
        registerDaoClass(CircleDataDao.class);
        registerDaoClass(UserDataDao.class);
        registerDaoClass(DotNumDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(LivingMessageDao.class);
        registerDaoClass(DataAllDao.class);
        registerDaoClass(MediaScheduleDao.class);
        registerDaoClass(MyLeagueDao.class);
        registerDaoClass(TeamModelDao.class);
        registerDaoClass(MyTeamDao.class);
        registerDaoClass(TeamPlayerDao.class);
        registerDaoClass(UserMessageDao.class);
        registerDaoClass(RecentEngineDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(LiveRecordTimeDao.class);
        registerDaoClass(ScheduleHighConfigDao.class);
        registerDaoClass(ScheduleTimeIgnoreDao.class);
        registerDaoClass(LeagueConfigDao.class);
        registerDaoClass(PlaybackRecordDao.class);
    }


    @Override
    public DaoSession newSession() {
        // Session scope keeps one object per key inside the DaoSession, so two loads of the same
        // row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // IdentityScopeType.None turns that cache off so each load builds a fresh object; each
        // call returns a new DaoSession on the same db.
        return new DaoSession(db, type, daoConfigMap);
    }

}
