/*
 * Maps MyLeague objects to the SQLite table MY_LEAGUE through greenDAO's AbstractDao, using
 * leagueId as the Long key. Writing goes from the entity getters through bindValues into a
 * prepared statement. Reading goes from a cursor row through readKey or one of the readEntity
 * methods back into an entity. Four places must stay in step for this to work: the Property
 * ordinal, the column order in the CREATE TABLE text, the bind position (ordinal plus one) and the
 * cursor offset. Changing one without the others shifts values into the wrong fields.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

/**
 * DAO for table "MY_LEAGUE".
 */
public class MyLeagueDao extends AbstractDao<MyLeague, Long> {

    public static final String TABLENAME = "MY_LEAGUE"; 
 
    public static class Properties {
        /**
         * The fourth argument marks the primary key, and only LeagueId sets it to true. The first
         * argument is the column's zero-based ordinal, which matches the cursor offsets used
         * below.
         */
        public final static Property LeagueId = new Property(0, Long.class, "leagueId", true, "LEAGUE_ID");
        public final static Property FansCount = new Property(1, Long.class, "fansCount", false, "FANS_COUNT");
        public final static Property ScheduleCount = new Property(2, Long.class, "scheduleCount", false, "SCHEDULE_COUNT");
        public final static Property IsLeagueAdmin = new Property(3, Boolean.class, "isLeagueAdmin", false, "IS_LEAGUE_ADMIN");
        public final static Property IsLeagueFans = new Property(4, Boolean.class, "isLeagueFans", false, "IS_LEAGUE_FANS");
        public final static Property IsScheduleAdmin = new Property(5, Boolean.class, "isScheduleAdmin", false, "IS_SCHEDULE_ADMIN");
        public final static Property AfterScheduleCount = new Property(6, String.class, "afterScheduleCount", false, "AFTER_SCHEDULE_COUNT");
        public final static Property LeagueTeamCount = new Property(7, String.class, "leagueTeamCount", false, "LEAGUE_TEAM_COUNT");
        public final static Property ScheduleStartTime = new Property(8, String.class, "scheduleStartTime", false, "SCHEDULE_START_TIME");
        public final static Property ScheduleEndTime = new Property(9, String.class, "scheduleEndTime", false, "SCHEDULE_END_TIME");
        public final static Property BackImageUrl = new Property(10, String.class, "backImageUrl", false, "BACK_IMAGE_URL");
    }


    public MyLeagueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the DaoSession to the base class; the other constructor passes only
     * the config.
     */
    public MyLeagueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes "CREATE TABLE IF NOT EXISTS 'MY_LEAGUE' (...)",
        // so calling it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring LEAGUE_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which lets
        // updateKeyAfterInsert copy the insert row id into the key. Boolean flags go into INTEGER
        // columns because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "'MY_LEAGUE' (" +
                "'LEAGUE_ID' INTEGER PRIMARY KEY ," + // 0: leagueId
                "'FANS_COUNT' INTEGER," + // 1: fansCount
                "'SCHEDULE_COUNT' INTEGER," + // 2: scheduleCount
                "'IS_LEAGUE_ADMIN' INTEGER," + // 3: isLeagueAdmin
                "'IS_LEAGUE_FANS' INTEGER," + // 4: isLeagueFans
                "'IS_SCHEDULE_ADMIN' INTEGER," + // 5: isScheduleAdmin
                "'AFTER_SCHEDULE_COUNT' TEXT," + // 6: afterScheduleCount
                "'LEAGUE_TEAM_COUNT' TEXT," + // 7: leagueTeamCount
                "'SCHEDULE_START_TIME' TEXT," + // 8: scheduleStartTime
                "'SCHEDULE_END_TIME' TEXT," + // 9: scheduleEndTime
                "'BACK_IMAGE_URL' TEXT);"); // 10: backImageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_LEAGUE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MyLeague entity) {
        // A prepared statement may be reused for several entities. Clearing first ensures that a
        // field which is null now does not keep the previous entity's value; an unbound parameter
        // is written as NULL.
        stmt.clearBindings();
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            // Bind positions are one-based, so each is one higher than the column's Property
            // ordinal and cursor offset.
            stmt.bindLong(1, leagueId);
        }
 
        Long fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(2, fansCount);
        }
 
        Long scheduleCount = entity.getScheduleCount();
        if (scheduleCount != null) {
            stmt.bindLong(3, scheduleCount);
        }
 
        Boolean isLeagueAdmin = entity.getIsLeagueAdmin();
        if (isLeagueAdmin != null) {
            // true is stored as 1 and false as 0, while a null flag is left unbound and stored as
            // NULL.
            stmt.bindLong(4, isLeagueAdmin ? 1L: 0L);
        }
 
        Boolean isLeagueFans = entity.getIsLeagueFans();
        if (isLeagueFans != null) {
            stmt.bindLong(5, isLeagueFans ? 1L: 0L);
        }
 
        Boolean isScheduleAdmin = entity.getIsScheduleAdmin();
        if (isScheduleAdmin != null) {
            stmt.bindLong(6, isScheduleAdmin ? 1L: 0L);
        }
 
        String afterScheduleCount = entity.getAfterScheduleCount();
        if (afterScheduleCount != null) {
            stmt.bindString(7, afterScheduleCount);
        }
 
        String leagueTeamCount = entity.getLeagueTeamCount();
        if (leagueTeamCount != null) {
            stmt.bindString(8, leagueTeamCount);
        }
 
        String scheduleStartTime = entity.getScheduleStartTime();
        if (scheduleStartTime != null) {
            stmt.bindString(9, scheduleStartTime);
        }
 
        String scheduleEndTime = entity.getScheduleEndTime();
        if (scheduleEndTime != null) {
            stmt.bindString(10, scheduleEndTime);
        }
 
        String backImageUrl = entity.getBackImageUrl();
        if (backImageUrl != null) {
            stmt.bindString(11, backImageUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is at offset +
        // 0. A NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    /** @inheritdoc */
    @Override
    public MyLeague readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before it is read, so missing values become null instead
        // of 0 or false. Flags are read as shorts, and any nonzero value is true: stored 1 gives
        // true, stored 0 gives false.
        MyLeague entity = new MyLeague(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leagueId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fansCount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleCount
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isLeagueAdmin
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isLeagueFans
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isScheduleAdmin
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // afterScheduleCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leagueTeamCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scheduleStartTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scheduleEndTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // backImageUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyLeague entity, int offset) {
        // Refills an existing instance in place. A NULL column sets its field to null, overwriting
        // whatever the entity held before.
        entity.setLeagueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFansCount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsLeagueAdmin(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsLeagueFans(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsScheduleAdmin(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setAfterScheduleCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeagueTeamCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScheduleStartTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScheduleEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBackImageUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MyLeague entity, long rowId) {
        // An entity inserted with a null leagueId gets the row id SQLite assigned, so later
        // updates and deletes find the same row.
        entity.setLeagueId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyLeague entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLeagueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on existing rows.
        return true;
    }
    
}
