/*
 * Maps LiveRecordTime objects to LIVE_RECORD_TIME, a table keyed by a required long id that also
 * holds a required schedule id and optional start and end text. The AbstractDao base class calls
 * bindValues to fill insert and update statements and readEntity to build or refill objects from
 * query cursors, while createTable and dropTable manage the schema directly on a database. The key
 * here is a primitive, so bindValues binds it on every call instead of leaving it for SQLite.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_RECORD_TIME".
 */
public class LiveRecordTimeDao extends AbstractDao<LiveRecordTime, Long> {

    public static final String TABLENAME = "LIVE_RECORD_TIME";

    /**
     * Properties of entity LiveRecordTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key of primitive type long; ordinal 0 matches cursor column offset + 0 and bind
         * index 1.
         */
        public final static Property liveRecordTimeId = new Property(0, long.class, "liveRecordTimeId", true, "LIVE_RECORD_TIME_ID");
        public final static Property scheduleId = new Property(1, long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * Start and end times are kept as String, not Date, so the table stores whatever text
         * callers give it without parsing.
         */
        public final static Property startTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property endTime = new Property(3, String.class, "endTime", false, "END_TIME");
    }


    public LiveRecordTimeDao(DaoConfig config) {
        super(config);
    }

    public LiveRecordTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both ids are NOT NULL while the start and end columns may be NULL; each column's ordinal
        // must match Properties and the read and bind indexes.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_RECORD_TIME\" (" + //
                "\"LIVE_RECORD_TIME_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: liveRecordTimeId
                "\"SCHEDULE_ID\" INTEGER NOT NULL," + // 1: scheduleId
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"END_TIME\" TEXT);"); // 3: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_RECORD_TIME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveRecordTime entity) {
        stmt.clearBindings();
 
        // Bound unconditionally, so the row always carries the object's own id; index 1 is ordinal
        // 0 plus one, since statement indexes start at 1.
        stmt.bindLong(1, entity.getLiveRecordTimeId());
 
        stmt.bindLong(2, entity.getScheduleId());
 
        // A null start time stays unbound after clearBindings and is stored as NULL; the end time
        // below follows the same rule.
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check, since the schema forbids NULL in this column.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LiveRecordTime readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 3; with offset 4 the start time is read from cursor
        // column 6 and the end time from column 7.
        LiveRecordTime entity = new LiveRecordTime( //
            cursor.getLong(offset + 0), // liveRecordTimeId
            cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // endTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveRecordTime entity, int offset) {
        // Overwrites every field of an existing object, with the same null rules as the
        // constructor path.
        entity.setLiveRecordTimeId(cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LiveRecordTime entity, long rowId) {
        // Copies the row id SQLite reports into the key; since the key column aliases the rowid,
        // it equals the id bindValues already bound.
        entity.setLiveRecordTimeId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LiveRecordTime entity) {
        if(entity != null) {
            return entity.getLiveRecordTimeId();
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
