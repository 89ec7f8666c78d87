/*
 * Maps ScheduleHighConfig objects to the SCHEDULE_HIGH_CONFIG SQLite table for greenDAO's
 * AbstractDao. One four-column order serves the Properties ordinals, the CREATE TABLE list, the
 * statement indexes (ordinal plus one) and the cursor positions (offset plus ordinal). SQLite has
 * no boolean type, so bindValues writes the flag as an integer and both readEntity forms turn it
 * back into a Boolean.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCHEDULE_HIGH_CONFIG".
 */
public class ScheduleHighConfigDao extends AbstractDao<ScheduleHighConfig, Long> {

    public static final String TABLENAME = "SCHEDULE_HIGH_CONFIG";

    /**
     * Properties of entity ScheduleHighConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property leagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property scheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * Declared as Boolean.class although the column is INTEGER; the conversion happens in
         * bindValues and readEntity.
         */
        public final static Property actionSwitch = new Property(3, Boolean.class, "actionSwitch", false, "ACTION_SWITCH");
    }


    public ScheduleHighConfigDao(DaoConfig config) {
        super(config);
    }

    public ScheduleHighConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACTION_SWITCH holds 1 or 0 when written by this DAO, or NULL for a null flag.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_HIGH_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LEAGUE_ID\" INTEGER," + // 1: leagueId
                "\"SCHEDULE_ID\" INTEGER," + // 2: scheduleId
                "\"ACTION_SWITCH\" INTEGER);"); // 3: actionSwitch
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_HIGH_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ScheduleHighConfig entity) {
        // Cleared first, so fields skipped for null, including a null flag, go in as NULL and not
        // as an earlier row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(2, leagueId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        Boolean actionSwitch = entity.getActionSwitch();
        if (actionSwitch != null) {
            // Writes true as 1 and false as 0.
            stmt.bindLong(4, actionSwitch ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ScheduleHighConfig readEntity(Cursor cursor, int offset) {
        // Reads the flag with getShort and compares it to zero, so any non-zero integer counts as
        // true: a stored 1 or 5 gives true, 0 gives false, and NULL gives a null Boolean.
        ScheduleHighConfig entity = new ScheduleHighConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // actionSwitch
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleHighConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // Applies the same non-zero test when refilling an existing entity.
        entity.setActionSwitch(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ScheduleHighConfig entity, long rowId) {
        // Copies the inserted row's id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleHighConfig entity) {
        // A null entity gives a null key.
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
