/*
 * Maps RecentEngine, an entity with only a primary key, to the one-column RECENT_ENGINE table for
 * greenDAO's AbstractDao. The position scheme of the other DAOs applies with a single column:
 * statement index 1 and cursor index offset + 0. After an insert, updateKeyAfterInsert writes the
 * assigned row id back into the entity.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "RECENT_ENGINE".
 */
public class RecentEngineDao extends AbstractDao<RecentEngine, Long> {

    public static final String TABLENAME = "RECENT_ENGINE";

    /**
     * Properties of entity RecentEngine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }


    public RecentEngineDao(DaoConfig config) {
        super(config);
    }

    public RecentEngineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The only column is _id as INTEGER PRIMARY KEY, so inserting an entity with a null id
        // just creates a row with a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_ENGINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_ENGINE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, RecentEngine entity) {
        // Clears the old bindings so that a null id goes in as NULL and SQLite picks the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public RecentEngine readEntity(Cursor cursor, int offset) {
        // Key and entity come from the same column, so readKey and readEntity always agree.
        RecentEngine entity = new RecentEngine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecentEngine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(RecentEngine entity, long rowId) {
        // Stores the assigned row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(RecentEngine entity) {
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
