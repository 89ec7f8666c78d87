/*
 * Maps LivePortrait objects to rows of LIVE_PORTRAIT for greenDAO's AbstractDao, keyed by a Long
 * _id. bindValues writes the five fields into a prepared statement, and readKey and the two
 * readEntity methods read a cursor row back. The column order in createTable, the Properties
 * ordinals, the bind indexes and the cursor offsets must stay in step. Changing only one of them
 * puts values into the wrong columns.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_PORTRAIT".
 */
public class LivePortraitDao extends AbstractDao<LivePortrait, Long> {

    public static final String TABLENAME = "LIVE_PORTRAIT";

    /**
     * Properties of entity LivePortrait.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is also the cursor offset from the entity's
         * first column, and one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property PortraitType = new Property(3, Integer.class, "portraitType", false, "PORTRAIT_TYPE");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
    }


    public LivePortraitDao(DaoConfig config) {
        super(config);
    }

    public LivePortraitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps deleted ids from being handed out again, and every other column
        // accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_PORTRAIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"PORTRAIT_TYPE\" INTEGER," + // 3: portraitType
                "\"FILE_PATH\" TEXT);"); // 4: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_PORTRAIT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LivePortrait entity) {
        // The statement is reused, so clearing first makes each field skipped below for being null
        // go in as NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound as NULL, so SQLite assigns the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Integer portraitType = entity.getPortraitType();
        if (portraitType != null) {
            // portraitType is widened to long here, and getInt reads it back.
            stmt.bindLong(4, portraitType);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LivePortrait readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, since getLong and getInt cannot return null. With
        // offset 2, for example, id comes from column 2 and filePath from column 6.
        LivePortrait entity = new LivePortrait( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // portraitType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // filePath
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LivePortrait entity, int offset) {
        // Resets every field of the given object, so a field whose column is NULL becomes null
        // instead of keeping its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPortraitType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setFilePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LivePortrait entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so SQLite's row id for the insert is the key itself.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LivePortrait entity) {
        // Gives null both for a null entity and for one whose id is unset.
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
