/*
 * Maps ScheduleTimeIgnore objects to the five-column SCHEDULE_TIME_IGNORE SQLite table for
 * greenDAO's AbstractDao. The Properties ordinals fix one column order, which createTable,
 * bindValues (index ordinal plus one) and both readEntity forms (cursor offset plus ordinal)
 * follow. The Boolean ignore flag is stored as an INTEGER 1 or 0 and read back by comparing it to
 * zero, and updateKeyAfterInsert copies the assigned row id into the entity.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SCHEDULE_TIME_IGNORE".
 */
public class ScheduleTimeIgnoreDao extends AbstractDao<ScheduleTimeIgnore, Long> {

    public static final String TABLENAME = "SCHEDULE_TIME_IGNORE";

    /**
     * Properties of entity ScheduleTimeIgnore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property leagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property scheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property userId = new Property(3, Long.class, "userId", false, "USER_ID");
        /**
         * IGNORE is also an SQLite keyword; createTable wraps every column name in double quotes,
         * which keeps it usable as a name.
         */
        public final static Property ignore = new Property(4, Boolean.class, "ignore", false, "IGNORE");
    }


    public ScheduleTimeIgnoreDao(DaoConfig config) {
        super(config);
    }

    public ScheduleTimeIgnoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, creating a table that already exists makes execSQL throw; all
        // columns except _id accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_TIME_IGNORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LEAGUE_ID\" INTEGER," + // 1: leagueId
                "\"SCHEDULE_ID\" INTEGER," + // 2: scheduleId
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"IGNORE\" INTEGER);"); // 4: ignore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_TIME_IGNORE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ScheduleTimeIgnore entity) {
        // Cleared first, so a null field skipped below is stored as NULL and not as the value
        // bound for the previous row.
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
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // userId is bound at index 4, one past its ordinal of 3.
            stmt.bindLong(4, userId);
        }
 
        Boolean ignore = entity.getIgnore();
        if (ignore != null) {
            // Writes true as 1 and false as 0; a null flag stays unbound and is stored as NULL.
            stmt.bindLong(5, ignore ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ScheduleTimeIgnore readEntity(Cursor cursor, int offset) {
        // Reads the flag with getShort and tests it against zero, so any non-zero value is true: a
        // stored 1 gives true, 0 gives false, and NULL gives a null Boolean. With offset 2, for
        // example, the flag comes from cursor column 6.
        ScheduleTimeIgnore entity = new ScheduleTimeIgnore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // ignore
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleTimeIgnore entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Uses the same zero test when overwriting an existing entity, nulls included.
        entity.setIgnore(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ScheduleTimeIgnore entity, long rowId) {
        // Stores the row id SQLite assigned as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleTimeIgnore entity) {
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
