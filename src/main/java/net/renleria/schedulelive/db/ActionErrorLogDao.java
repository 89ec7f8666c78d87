/*
 * Maps ActionErrorLog objects to the LIVE_ERRORLOG table for greenDAO's AbstractDao. Column order
 * is fixed in three places that must agree: the Properties ordinals, the CREATE TABLE column list
 * and the 1-based bind slots in bindValues. readEntity reads the same order starting from a cursor
 * offset. DaoMaster calls the static create and drop methods when it builds or rebuilds the
 * database.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class ActionErrorLogDao extends AbstractDao<ActionErrorLog, Long> {

    public static final String TABLENAME = "LIVE_ERRORLOG";

    public static class Properties {
        /**
         * The ordinal is the column's position. Bind slots are the ordinal plus one, so id uses
         * slot 1 and liveActionId uses slot 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property scheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property liveActionId = new Property(2, Long.class, "liveActionId", false, "LIVE_ACTION_ID");
    }


    public ActionErrorLogDao(DaoConfig config) {
        super(config);
    }
    
    public ActionErrorLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_ERRORLOG' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SCHEDULE_ID' INTEGER," + // 1: scheduleId
                "'LIVE_ACTION_ID' INTEGER);"); // 2: liveActionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_ERRORLOG'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, ActionErrorLog entity) {
        // The statement is reused, so it must be cleared first. A null field then leaves its slot
        // unbound, which SQLite reads as NULL instead of the previous entity's value. A null id
        // therefore lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Long liveActionId = entity.getLiveActionId();
        if (liveActionId != null) {
            stmt.bindLong(3, liveActionId);
        }
    }

    @Override
    public Long updateKeyAfterInsert(ActionErrorLog entity, long rowId) {
        // Writes the SQLite row id back, so an entity created with a null id holds its key after
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActionErrorLog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public ActionErrorLog readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. With offset 3, id comes from column 3 and
        // liveActionId from column 5. A NULL column stays null instead of becoming 0.
        ActionErrorLog entity = new ActionErrorLog(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // liveActionId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionErrorLog entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLiveActionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
