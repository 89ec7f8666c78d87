/*
 * Maps DataAll objects to the single-column DATA_ALL table for the greenDAO AbstractDao base
 * class, which calls these overrides when it inserts, loads and updates rows. Schema setup goes
 * through the static createTable and dropTable, which act on a database directly and need no DAO
 * instance. Values go out through bindValues and come back through readKey and readEntity, and
 * after an insert updateKeyAfterInsert copies the new row id into the object.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DATA_ALL".
 */
public class DataAllDao extends AbstractDao<DataAll, Long> {

    public static final String TABLENAME = "DATA_ALL";

    /**
     * Properties of entity DataAll.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary-key flag true; the Java name is id but the SQL column is _id, so
         * queries must use the column name through this constant.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
    }


    public DataAllDao(DaoConfig config) {
        super(config);
    }

    public DataAllDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as an alias of the rowid, so a row
        // inserted with NULL there gets the next free key.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_ALL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_ALL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DataAll entity) {
        // The statement is reused, so old bindings are cleared first; a null id is then left
        // unbound, that is NULL, letting SQLite pick the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset so the entity can sit inside a wider joined row; a
        // NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DataAll readEntity(Cursor cursor, int offset) {
        DataAll entity = new DataAll( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataAll entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DataAll entity, long rowId) {
        // Writes the key SQLite assigned back into the object so it matches its row; with rowId 42
        // the id becomes 42 and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DataAll entity) {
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
