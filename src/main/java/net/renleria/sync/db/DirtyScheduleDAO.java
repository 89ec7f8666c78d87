/*
 * Maps DirtySchedule objects to the three-column DIRTY_SCHEDULE table through the hooks greenDAO's
 * AbstractDao calls. bindValues writes an entity into a prepared statement, readKey and the two
 * readEntity methods turn cursor columns back into values, and updateKeyAfterInsert copies the
 * generated row id into the entity. All of them address columns by position, so createTable,
 * Properties, the bind indexes and the read offsets must list the columns in the same order.
 */
package net.renleria.sync.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

/**
 * DAO for table "DIRTY_SCHEDULE".
 */
public class DirtyScheduleDAO extends AbstractDao<DirtySchedule, Long> {

    public static final String TABLENAME = "DIRTY_SCHEDULE";

    /**
     * Properties of entity DirtySchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag must match the first column in createTable and the
         * offset + 0 reads below.
         */
        public final static Property LocalScheduleId = new Property(0, Long.class, "localScheduleId", true, "LOCAL_SCHEDULE_ID");
        public final static Property ServerScheduleId = new Property(1, Long.class, "serverScheduleId", false, "SERVER_SCHEDULE_ID");
        public final static Property Dirty = new Property(2, Integer.class, "dirty", false, "DIRTY");
    }


    public DirtyScheduleDAO(DaoConfig config) {
        super(config);
    }

    public DirtyScheduleDAO(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIRTY_SCHEDULE\" (" + //
                "\"LOCAL_SCHEDULE_ID\" INTEGER PRIMARY KEY ," + // 0: localScheduleId
                "\"SERVER_SCHEDULE_ID\" INTEGER," + // 1: serverScheduleId
                "\"DIRTY\" INTEGER);"); // 2: dirty
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRTY_SCHEDULE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DirtySchedule entity) {
        // The statement is reused across entities, so clearing first makes every null field below
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long localScheduleId = entity.getLocalScheduleId();
        if (localScheduleId != null) {
            // Bind indexes are 1-based, one above the Properties ordinals.
            stmt.bindLong(1, localScheduleId);
        }
 
        Long serverScheduleId = entity.getServerScheduleId();
        if (serverScheduleId != null) {
            stmt.bindLong(2, serverScheduleId);
        }
 
        Integer dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(3, dirty);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DirtySchedule readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 3 the three
        // fields come from columns 3, 4 and 5, and a NULL column becomes a null field.
        DirtySchedule entity = new DirtySchedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localScheduleId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverScheduleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // dirty
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DirtySchedule entity, int offset) {
        // Overwrites every field of an existing instance, so a NULL column sets its field to null
        // rather than leaving the old value.
        entity.setLocalScheduleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDirty(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DirtySchedule entity, long rowId) {
        // LOCAL_SCHEDULE_ID is an INTEGER PRIMARY KEY, which SQLite treats as the row id, so
        // inserting with a null key lets SQLite pick one and this copies it into the entity.
        entity.setLocalScheduleId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DirtySchedule entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocalScheduleId();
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
