/*
 * Sets up the SQLite schema for fifteen entity DAOs and hands out sessions over one open database.
 * The static create and drop methods run each DAO's own table statement. The OpenHelper classes
 * call those methods when Android creates or upgrades the file. The constructor registers the same
 * fifteen DAO classes so that DaoSession can find their configs. SCHEMA_VERSION ties these
 * together, because raising it makes the helper's onUpgrade run.
 */
package net.renleria.schedulelive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import net.renleria.mvp.db.ScheduleDao;

/**
 * Master of DAO (schema version 12): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper. A stored version below this number triggers onUpgrade on the
     * next open, and with DevOpenHelper that drops every table and its rows.
     */
    public static final int SCHEMA_VERSION = 12;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SchedulePlayerDao.createTable(db, ifNotExists);
        ScheduleWorkerDao.createTable(db, ifNotExists);
        LiveRecordDao.createTable(db, ifNotExists);
        LiveActionDao.createTable(db, ifNotExists);
        ScheduleDao.createTable(db, ifNotExists);
        LeagueInfoDao.createTable(db, ifNotExists);
        LivePortraitDao.createTable(db, ifNotExists);
        SportsCenterDao.createTable(db, ifNotExists);
        PlayerStatisticsDao.createTable(db, ifNotExists);
        LiveMessageDao.createTable(db, ifNotExists);
        TeamInfoDao.createTable(db, ifNotExists);
        ActionErrorLogDao.createTable(db, ifNotExists);
        TrainDao.createTable(db,ifNotExists);
        SquadStatisticsDao.createTable(db,ifNotExists);
        SquadPlayerStatisticsDao.createTable(db,ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SchedulePlayerDao.dropTable(db, ifExists);
        ScheduleWorkerDao.dropTable(db, ifExists);
        LiveRecordDao.dropTable(db, ifExists);
        LiveActionDao.dropTable(db, ifExists);
        ScheduleDao.dropTable(db, ifExists);
        LeagueInfoDao.dropTable(db, ifExists);
        LivePortraitDao.dropTable(db,ifExists);
        SportsCenterDao.dropTable(db,ifExists);
        PlayerStatisticsDao.dropTable(db,ifExists);
        LiveMessageDao.dropTable(db,ifExists);
        TeamInfoDao.dropTable(db,ifExists);
        ActionErrorLogDao.dropTable(db,ifExists);
        TrainDao.dropTable(db,ifExists);
        SquadStatisticsDao.dropTable(db,ifExists);
        SquadPlayerStatisticsDao.dropTable(db,ifExists);
    }
    
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only for a new database file, so no table exists yet and false is
            // passed.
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
            // ifExists true lets the drops continue even for a table the old version never
            // created. Every stored row is lost before onCreate builds empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which DaoSession reads by DAO class. A DAO left out
        // here would come back null there and fail on clone.
        registerDaoClass(SchedulePlayerDao.class);
        registerDaoClass(ScheduleWorkerDao.class);
        registerDaoClass(LiveRecordDao.class);
        registerDaoClass(LiveActionDao.class);
        registerDaoClass(ScheduleDao.class);
        registerDaoClass(LeagueInfoDao.class);
        registerDaoClass(LivePortraitDao.class);
        registerDaoClass(SportsCenterDao.class);
        registerDaoClass(PlayerStatisticsDao.class);
        registerDaoClass(LiveMessageDao.class);
        registerDaoClass(TeamInfoDao.class);
        registerDaoClass(ActionErrorLogDao.class);
        registerDaoClass(TrainDao.class);
        registerDaoClass(SquadStatisticsDao.class);
        registerDaoClass(SquadPlayerStatisticsDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a Session identity scope, so loading the same key twice within
        // it returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
