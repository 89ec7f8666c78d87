/*
 * Maps MyTeam objects to MY_TEAM, whose key column is LEAGUE_ID rather than _id and which mixes
 * nullable Long counts and text with three int flags stored NOT NULL. The AbstractDao base class
 * drives the overrides: bindValues turns an object into statement values for writes, readKey and
 * the two readEntity methods turn cursor rows into keys and objects, and updateKeyAfterInsert
 * writes SQLite's row id back. The static createTable and dropTable run schema SQL on a database
 * without a DAO instance. Each column's ordinal, 0 to 7, must match across Properties, the CREATE
 * statement, bind index minus one and cursor offset.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MY_TEAM".
 */
public class MyTeamDao extends AbstractDao<MyTeam, Long> {

    public static final String TABLENAME = "MY_TEAM";

    /**
     * Properties of entity MyTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the league id, typed Long so it may be null; ordinal 0 maps to bind index 1.
         */
        public final static Property leagueId = new Property(0, Long.class, "leagueId", true, "LEAGUE_ID");
        public final static Property fansCount = new Property(1, Long.class, "fansCount", false, "FANS_COUNT");
        public final static Property scheduleCount = new Property(2, Long.class, "scheduleCount", false, "SCHEDULE_COUNT");
        /**
         * The three flag properties use primitive int, so they never hold null and always bind a
         * value.
         */
        public final static Property isTeamAdmin = new Property(3, int.class, "isTeamAdmin", false, "IS_TEAM_ADMIN");
        public final static Property isTeamCEO = new Property(4, int.class, "isTeamCEO", false, "IS_TEAM_CEO");
        public final static Property isTeamFans = new Property(5, int.class, "isTeamFans", false, "IS_TEAM_FANS");
        /**
         * Despite the count-style name this column is TEXT and maps to String.
         */
        public final static Property afterScheduleCount = new Property(6, String.class, "afterScheduleCount", false, "AFTER_SCHEDULE_COUNT");
        public final static Property playerEnterTeamStatus = new Property(7, String.class, "playerEnterTeamStatus", false, "PLAYER_ENTER_TEAM_STATUS");
    }


    public MyTeamDao(DaoConfig config) {
        super(config);
    }

    public MyTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LEAGUE_ID INTEGER PRIMARY KEY aliases the rowid, so a null leagueId on insert lets
        // SQLite assign one; the three flag columns are NOT NULL, matching their int type.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_TEAM\" (" + //
                "\"LEAGUE_ID\" INTEGER PRIMARY KEY ," + // 0: leagueId
                "\"FANS_COUNT\" INTEGER," + // 1: fansCount
                "\"SCHEDULE_COUNT\" INTEGER," + // 2: scheduleCount
                "\"IS_TEAM_ADMIN\" INTEGER NOT NULL," + // 3: isTeamAdmin
                "\"IS_TEAM_CEO\" INTEGER NOT NULL," + // 4: isTeamCEO
                "\"IS_TEAM_FANS\" INTEGER NOT NULL," + // 5: isTeamFans
                "\"AFTER_SCHEDULE_COUNT\" TEXT," + // 6: afterScheduleCount
                "\"PLAYER_ENTER_TEAM_STATUS\" TEXT);"); // 7: playerEnterTeamStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_TEAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MyTeam entity) {
        stmt.clearBindings();
 
        // Null-checked values stay unbound after clearBindings and are stored as NULL.
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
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
 
        // The int flag is widened to long by bindLong and bound without a null check, so
        // isTeamAdmin 1 is stored as 1 at index 4.
        stmt.bindLong(4, entity.getIsTeamAdmin());
 
        stmt.bindLong(5, entity.getIsTeamCEO());
 
        stmt.bindLong(6, entity.getIsTeamFans());
 
        // Text columns at indexes 7 and 8 follow the same null-skipping rule as the Long columns.
        String afterScheduleCount = entity.getAfterScheduleCount();
        if (afterScheduleCount != null) {
            stmt.bindString(7, afterScheduleCount);
        }
 
        String playerEnterTeamStatus = entity.getPlayerEnterTeamStatus();
        if (playerEnterTeamStatus != null) {
            stmt.bindString(8, playerEnterTeamStatus);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL LEAGUE_ID returns null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MyTeam readEntity(Cursor cursor, int offset) {
        // Columns 3 to 5 are read with plain getInt because the schema forbids NULL there; with
        // offset 0 and row (5, NULL, 3, 1, 0, 0, '2', NULL) the object gets leagueId 5, fansCount
        // null, scheduleCount 3 and isTeamAdmin 1.
        MyTeam entity = new MyTeam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leagueId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fansCount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleCount
            cursor.getInt(offset + 3), // isTeamAdmin
            cursor.getInt(offset + 4), // isTeamCEO
            cursor.getInt(offset + 5), // isTeamFans
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // afterScheduleCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // playerEnterTeamStatus
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyTeam entity, int offset) {
        // Overwrites all eight fields of an existing object, with the same null handling as the
        // constructor path.
        entity.setLeagueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFansCount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // No isNull check here, matching the NOT NULL flag columns and their int setters.
        entity.setIsTeamAdmin(cursor.getInt(offset + 3));
        entity.setIsTeamCEO(cursor.getInt(offset + 4));
        entity.setIsTeamFans(cursor.getInt(offset + 5));
        entity.setAfterScheduleCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayerEnterTeamStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MyTeam entity, long rowId) {
        // The row id SQLite reports becomes leagueId, since LEAGUE_ID is the rowid alias; rowId 9
        // sets leagueId to 9.
        entity.setLeagueId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MyTeam entity) {
        // Returns the league id as the key, or null for a null entity.
        if(entity != null) {
            return entity.getLeagueId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
