/*
 * Maps ScheduleEngine objects to rows of the SCHEDULE_ENGINE table, with greenDAO's AbstractDao
 * driving the work through the overrides here. createTable and dropTable manage the schema. On
 * insert or update, the base class hands a reused statement to bindValues, which fills twelve
 * positions in Properties order; after an insert, updateKeyAfterInsert writes the SQLite row id
 * back into the entity. Queries go the other way: readEntity builds or refills an entity from
 * cursor columns starting at an offset, and readKey reads only the key column. The class keeps no
 * state of its own beyond what the base class holds from DaoConfig.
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
 * Maps ScheduleEngine to the SCHEDULE_ENGINE table with the Long scheduleEngineId as key. The
 * column order is fixed by Properties, and createTable, bindValues and both readEntity methods depend on
 * it.
 */
public class ScheduleEngineDao extends AbstractDao<ScheduleEngine, Long> {

    /**
     * This is the same name that createTable and dropTable spell out as a literal, so a rename has
     * to change all three places.
     */
    public static final String TABLENAME = "SCHEDULE_ENGINE";

    /**
     * Properties of entity ScheduleEngine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal (0 to 11) is the cursor offset used by readEntity and is one less than the
         * bind position used in bindValues. Adding or reordering a property means changing all four places
         * together.
         */
        public final static Property ScheduleEngineId = new Property(0, Long.class, "scheduleEngineId", true, "SCHEDULE_ENGINE_ID");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property EngineId = new Property(2, Long.class, "engineId", false, "ENGINE_ID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property EngineType = new Property(5, String.class, "engineType", false, "ENGINE_TYPE");
        public final static Property EngineGroup = new Property(6, String.class, "engineGroup", false, "ENGINE_GROUP");
        public final static Property StageId = new Property(7, Long.class, "stageId", false, "STAGE_ID");
        public final static Property SeasonId = new Property(8, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property LeagueId = new Property(9, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property StageDataType = new Property(10, String.class, "stageDataType", false, "STAGE_DATA_TYPE");
        public final static Property IsEnd = new Property(11, Boolean.class, "isEnd", false, "IS_END");
    };


    /**
     * Builds the DAO without a DaoSession; the base class takes its table and column details from
     * config.
     */
    public ScheduleEngineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also links the DAO to the given DaoSession.
     */
    public ScheduleEngineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, calling this on an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes SCHEDULE_ENGINE_ID an alias of SQLite's rowid, which lets
        // updateKeyAfterInsert copy the row id into the entity; IS_END holds the boolean as an
        // integer.
        db.execSQL("CREATE TABLE " + constraint + "'SCHEDULE_ENGINE' (" +
                "'SCHEDULE_ENGINE_ID' INTEGER PRIMARY KEY ," + // 0: scheduleEngineId
                "'SCHEDULE_ID' INTEGER," + // 1: scheduleId
                "'ENGINE_ID' INTEGER," + // 2: engineId
                "'USER_ID' INTEGRE," + // 3: userId
                "'USER_NAME' TEXT," + // 4: userName
                "'ENGINE_TYPE' TEXT," + // 5: engineType
                "'ENGINE_GROUP' TEXT," + // 6: engineGroup
                "'STAGE_ID' INTEGER," + // 7: stageId
                "'SEASON_ID' INTEGER," + // 8: seasonId
                "'LEAGUE_ID' INTEGER," + // 9: leagueId
                "'STAGE_DATA_TYPE' TEXT," + // 10: stageDataType
                "'IS_END' INTEGER);"); // 11: isEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHEDULE_ENGINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ScheduleEngine entity) {
        // The statement is reused for each entity, so every position is reset to NULL first;
        // without this, a null field would silently take the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null key stays unbound and is inserted as NULL, so SQLite picks a new rowid.
        Long scheduleEngineId = entity.getScheduleEngineId();
        if (scheduleEngineId != null) {
            stmt.bindLong(1, scheduleEngineId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long engineId = entity.getEngineId();
        if (engineId != null) {
            stmt.bindLong(3, engineId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String engineType = entity.getEngineType();
        if (engineType != null) {
            stmt.bindString(6, engineType);
        }
 
        String engineGroup = entity.getEngineGroup();
        if (engineGroup != null) {
            stmt.bindString(7, engineGroup);
        }
 
        Long stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindLong(8, stageId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(9, seasonId);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(10, leagueId);
        }
 
        String stageDataType = entity.getStageDataType();
        if (stageDataType != null) {
            stmt.bindString(11, stageDataType);
        }
 
        Boolean isEnd = entity.getIsEnd();
        if (isEnd != null) {
            // True is stored as 1 and false as 0; readEntity turns it back with getShort != 0, so
            // any nonzero value reads as true.
            stmt.bindLong(12, isEnd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleEngine entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getScheduleEngineId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public ScheduleEngine readEntity(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, so the same code
        // serves rows that carry other columns first; with offset 3, the key comes from column 3
        // and isEnd from column 14. Each column is tested with isNull so that SQL NULL becomes a
        // Java null instead of 0 or false.
        ScheduleEngine entity = new ScheduleEngine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scheduleEngineId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // engineId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // engineType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // engineGroup
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // stageId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // seasonId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // leagueId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // stageDataType
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0 // isEnd
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleEngine entity, int offset) {
        // Refills an existing instance in the same column order as the constructor form above,
        // overwriting every field and setting a field back to null when its column is NULL.
        entity.setScheduleEngineId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setEngineId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEngineType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEngineGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStageId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSeasonId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLeagueId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStageDataType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsEnd(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ScheduleEngine entity, long rowId) {
        // Because the key column aliases the rowid, the id SQLite assigned becomes the entity's
        // key; an entity inserted with a null id and given row 7 ends up with scheduleEngineId 7.
        entity.setScheduleEngineId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated after they
        // are loaded.
        return true;
    }

}
