/*
 * Maps Engine objects to the ENGINE SQLite table for the greenDAO AbstractDao base class, using
 * INTEGER columns for Long fields and TEXT columns for String fields. Writes go through
 * bindValues, which copies each getter into its 1-based statement slot. Reads go through either
 * readEntity overload, which takes each column from the cursor at offset plus the field's ordinal.
 * After an insert, updateKeyAfterInsert stores the assigned row id in engineId. The twelve
 * Property ordinals, the createTable column order, the bind slots and the cursor positions share
 * one order and must change together.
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
 * DAO for table "ENGINE".
*/
public class EngineDao extends AbstractDao<Engine, Long> {

    public static final String TABLENAME = "ENGINE";

    /**
     * Properties of entity Engine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. The key is the first column in createTable, and
         * readKey relies on that.
         */
        public final static Property EngineId = new Property(0, Long.class, "engineId", true, "ENGINE_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property HeadPath = new Property(3, String.class, "headPath", false, "HEAD_PATH");
        public final static Property EngineTypeId = new Property(4, Long.class, "engineTypeId", false, "ENGINE_TYPE_ID");
        public final static Property EngineType = new Property(5, String.class, "engineType", false, "ENGINE_TYPE");
        public final static Property EngineGroup = new Property(6, String.class, "engineGroup", false, "ENGINE_GROUP");
        /**
         * Kept as a TEXT column and mapped to String, with no parsing in this class.
         */
        public final static Property JoinTime = new Property(7, String.class, "joinTime", false, "JOIN_TIME");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        public final static Property Sort = new Property(9, Long.class, "sort", false, "SORT");
        public final static Property LeagueId = new Property(10, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonId = new Property(11, Long.class, "seasonId", false, "SEASON_ID");
    }


    public EngineDao(DaoConfig config) {
        super(config);
    }
    
    public EngineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call succeed on a database where the table already exists. With
        // false, SQLite rejects that case with an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The quoted names keep the identifiers exactly as written. Each column's position here
        // must match its Property ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"ENGINE\" (" +
                "\"ENGINE_ID\" INTEGER PRIMARY KEY ," + // 0: engineId
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"HEAD_PATH\" TEXT," + // 3: headPath
                "\"ENGINE_TYPE_ID\" INTEGER," + // 4: engineTypeId
                "\"ENGINE_TYPE\" TEXT," + // 5: engineType
                "\"ENGINE_GROUP\" TEXT," + // 6: engineGroup
                "\"JOIN_TIME\" TEXT," + // 7: joinTime
                "\"REMARK\" TEXT," + // 8: remark
                "\"SORT\" INTEGER," + // 9: sort
                "\"LEAGUE_ID\" INTEGER," + // 10: leagueId
                "\"SEASON_ID\" INTEGER);"); // 11: seasonId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENGINE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Engine entity) {
        // Clearing resets every slot to NULL. A null field skipped below then stores NULL instead
        // of a value left from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long engineId = entity.getEngineId();
        if (engineId != null) {
            // When engineId is null, slot 1 stays NULL and SQLite picks the row id for the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, engineId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            // Each field uses the bind call for its Java type; userName has ordinal 2 and so lands
            // in slot 3.
            stmt.bindString(3, userName);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(4, headPath);
        }
 
        Long engineTypeId = entity.getEngineTypeId();
        if (engineTypeId != null) {
            stmt.bindLong(5, engineTypeId);
        }
 
        String engineType = entity.getEngineType();
        if (engineType != null) {
            stmt.bindString(6, engineType);
        }
 
        String engineGroup = entity.getEngineGroup();
        if (engineGroup != null) {
            stmt.bindString(7, engineGroup);
        }
 
        String joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindString(8, joinTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(10, sort);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(11, leagueId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            // seasonId, the last field, has ordinal 11 and uses slot 12, the highest slot this
            // statement binds.
            stmt.bindLong(12, seasonId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the first column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Engine readEntity(Cursor cursor, int offset) {
        // The offset shifts every read so this table's columns may follow others in one cursor
        // row. With offset 5, engineId comes from column 5 and seasonId from column 16. The
        // argument order must match the Engine constructor's parameters.
        Engine entity = new Engine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // engineId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headPath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // engineTypeId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // engineType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // engineGroup
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // joinTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sort
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // leagueId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // seasonId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Engine entity, int offset) {
        // Reuses the given object and overwrites all twelve fields, setting null wherever the
        // column is NULL, so no earlier value survives.
        entity.setEngineId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEngineTypeId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEngineType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEngineGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJoinTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSort(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLeagueId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSeasonId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Engine entity, long rowId) {
        // Writes the row id that SQLite assigned back into engineId and returns it as the key.
        entity.setEngineId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Engine entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getEngineId();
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
