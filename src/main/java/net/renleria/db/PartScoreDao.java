/*
 * Maps PartScore objects to and from the PART_SCORE SQLite table as a greenDAO AbstractDao. One
 * six-column order ties the parts together: the Properties ordinals, the CREATE TABLE list, the
 * bindValues indexes (ordinal plus one) and the cursor positions (offset plus ordinal) in both
 * readEntity forms. After an insert, updateKeyAfterInsert writes the new row id into the entity,
 * and getKey reads it back for later updates and deletes.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PART_SCORE".
 */
public class PartScoreDao extends AbstractDao<PartScore, Long> {

    public static final String TABLENAME = "PART_SCORE";

    /**
     * Properties of entity PartScore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in column _id. Each ordinal must equal the column's
         * position in createTable, bindValues and readEntity, so adding or moving a column means
         * changing all four.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property scheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property part = new Property(2, Integer.class, "part", false, "PART");
        public final static Property action = new Property(3, String.class, "action", false, "ACTION");
        public final static Property teamId = new Property(4, Long.class, "teamId", false, "TEAM_ID");
        public final static Property score = new Property(5, Integer.class, "score", false, "SCORE");
    }


    public PartScoreDao(DaoConfig config) {
        super(config);
    }

    public PartScoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and leaves an
        // existing table alone; with false, an existing table makes SQLite fail and execSQL
        // throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An _id declared INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a
        // null id gets a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"PART_SCORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"PART\" INTEGER," + // 2: part
                "\"ACTION\" TEXT," + // 3: action
                "\"TEAM_ID\" INTEGER," + // 4: teamId
                "\"SCORE\" INTEGER);"); // 5: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PART_SCORE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PartScore entity) {
        // Bindings left from the statement's earlier use are cleared first, so each column skipped
        // below for a null value goes in as SQL NULL and not as a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Integer part = entity.getPart();
        if (part != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(3, part);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(4, action);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(5, teamId);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(6, score);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PartScore readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal and maps SQL NULL to null; with offset 6,
        // for example, score comes from cursor column 11.
        PartScore entity = new PartScore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // part
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // teamId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // score
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartScore entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting every field,
        // nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPart(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PartScore entity, long rowId) {
        // Copies the inserted row's id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PartScore entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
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
