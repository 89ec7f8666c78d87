/*
 * Maps DirtySportCenter objects to the three-column DIRTY_SPORT_CENTER table through greenDAO's
 * AbstractDao hooks: bindValues fills a prepared statement from an entity, readKey and the
 * readEntity pair turn cursor columns back into values, and updateKeyAfterInsert copies a new row
 * id into the entity. All of them address columns by position, so the order in createTable,
 * Properties, the bind indexes and the read offsets must stay in step.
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
 * DAO for table "DIRTY_SPORT_CENTER".
 */
public class DirtySportCenterDao extends AbstractDao<DirtySportCenter, Long> {

    public static final String TABLENAME = "DIRTY_SPORT_CENTER";

    /**
     * Properties of entity DirtySportCenter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key; ordinals 0 to 2 are positions and must match
         * createTable's column order.
         */
        public final static Property SportCenterId = new Property(0, Long.class, "sportCenterId", true, "SPORT_CENTER_ID");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property IsDirty = new Property(2, Integer.class, "isDirty", false, "IS_DIRTY");
    }


    public DirtySportCenterDao(DaoConfig config) {
        super(config);
    }

    public DirtySportCenterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIRTY_SPORT_CENTER\" (" + //
                "\"SPORT_CENTER_ID\" INTEGER PRIMARY KEY ," + // 0: sportCenterId
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"IS_DIRTY\" INTEGER);"); // 2: isDirty
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRTY_SPORT_CENTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DirtySportCenter entity) {
        // The statement is reused, so clearing first makes a null field bind as SQL NULL rather
        // than keep the last entity's value; a null sportCenterId then lets SQLite assign the key.
        stmt.clearBindings();
 
        Long sportCenterId = entity.getSportCenterId();
        if (sportCenterId != null) {
            // Bind indexes start at 1, one above each Properties ordinal.
            stmt.bindLong(1, sportCenterId);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Integer isDirty = entity.getIsDirty();
        if (isDirty != null) {
            // isDirty is unboxed and widened to long for binding, and readEntity reads it back
            // with getInt.
            stmt.bindLong(3, isDirty);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DirtySportCenter readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2 the fields come
        // from columns 2, 3 and 4, and NULL columns become null fields.
        DirtySportCenter entity = new DirtySportCenter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportCenterId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isDirty
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DirtySportCenter entity, int offset) {
        // Refills an existing instance in place; a NULL column overwrites the field with null.
        entity.setSportCenterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsDirty(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DirtySportCenter entity, long rowId) {
        // SPORT_CENTER_ID is an INTEGER PRIMARY KEY, which SQLite uses as the row id, so rowId is
        // the key the row received.
        entity.setSportCenterId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DirtySportCenter entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getSportCenterId();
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
