/*
 * Maps Stage objects to the six-column STAGE table for the greenDAO AbstractDao base class.
 * bindValues writes an entity's stored fields into a statement, the readEntity methods rebuild or
 * refresh a Stage from a cursor row, readKey takes just the id, and updateKeyAfterInsert records
 * the id SQLite assigns. The Properties ordinals, the column order in createTable, the bind
 * indices and the constructor arguments follow one sequence. Only six of Stage's fields are
 * mapped, so stageGroups, stageGroupList and isChoice never reach the table.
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
 * DAO for table "STAGE".
*/
public class StageDao extends AbstractDao<Stage, Long> {

    public static final String TABLENAME = "STAGE";

    /**
     * Properties of entity Stage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property StageId = new Property(0, Long.class, "stageId", true, "STAGE_ID");
        public final static Property SeasonId = new Property(1, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageName = new Property(2, String.class, "stageName", false, "STAGE_NAME");
        public final static Property MatchType = new Property(3, String.class, "matchType", false, "MATCH_TYPE");
        public final static Property DataType = new Property(4, String.class, "dataType", false, "DATA_TYPE");
        /**
         * A Boolean field held in an INTEGER column as 1, 0 or NULL.
         */
        public final static Property IsStatistics = new Property(5, Boolean.class, "isStatistics", false, "IS_STATISTICS");
    };


    public StageDao(DaoConfig config) {
        super(config);
    }
    
    public StageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STAGE_ID is an INTEGER PRIMARY KEY, SQLite's rowid alias, so an insert with no id gets
        // the next rowid. With ifNotExists true, an existing table is left as it is.
        db.execSQL("CREATE TABLE " + constraint + "'STAGE' (" + //
                "'STAGE_ID' INTEGER PRIMARY KEY ," + // 0: stageId
                "'SEASON_ID' INTEGER," + // 1: seasonId
                "'STAGE_NAME' TEXT," + // 2: stageName
                "'MATCH_TYPE' TEXT," + // 3: matchType
                "'DATA_TYPE' TEXT," + // 4: dataType
                "'IS_STATISTICS' INTEGER);"); // 5: isStatistics
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops the table and its rows; with ifExists false, a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'STAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Stage entity) {
        // Every parameter is reset to NULL before binding, so fields skipped below because they
        // are null are stored as NULL and not as a leftover from a previous bind.
        stmt.clearBindings();
 
        Long stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindLong(1, stageId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(2, seasonId);
        }
 
        String stageName = entity.getStageName();
        if (stageName != null) {
            stmt.bindString(3, stageName);
        }
 
        String matchType = entity.getMatchType();
        if (matchType != null) {
            stmt.bindString(4, matchType);
        }
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(5, dataType);
        }
 
        Boolean isStatistics = entity.getIsStatistics();
        if (isStatistics != null) {
            // For example, isStatistics true binds 1 at parameter 6, which is ordinal 5 plus one.
            stmt.bindLong(6, isStatistics ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Stage entity) {
        // Returns the entity's stageId, or null for a null entity or a stage whose id is unset.
        if(entity != null) {
            return entity.getStageId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long updateKeyAfterInsert(Stage entity, long rowId) {
        // Gives the entity the rowid SQLite assigned, so later updates and deletes find the row by
        // key.
        entity.setStageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Stage readEntity(Cursor cursor, int offset) {
        // Calls Stage's six-argument constructor, so a Stage loaded from the database has null
        // stageGroups and stageGroupList and isChoice false. offset is where this table's columns
        // start in the row.
        Stage entity = new Stage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stageId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seasonId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // stageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // matchType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dataType
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // isStatistics
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Stage entity, int offset) {
        // Refreshes only the six stored fields; the instance's stageGroups, stageGroupList and
        // isChoice keep their values.
        entity.setStageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMatchType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort != 0 turns any nonzero stored value into true and 0 into false, while NULL
        // gives null.
        entity.setIsStatistics(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
