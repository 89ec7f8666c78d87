/*
 * Maps DotNum objects to DOT_NUM under greenDAO's AbstractDao. DaoMaster calls the static
 * createTable and dropTable; bindValues fills an insert or update statement, readKey and both
 * readEntity forms rebuild the key or entity from a cursor, and updateKeyAfterInsert writes the
 * new row id back. Cursor columns and statement indexes follow the Properties ordinals.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "DOT_NUM".
*/
public class DotNumDao extends AbstractDao<DotNum, Long> {

    public static final String TABLENAME = "DOT_NUM";

    /**
     * Properties of entity DotNum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property numId = new Property(0, Long.class, "numId", true, "NUM_ID");
        public final static Property count = new Property(1, Integer.class, "count", false, "COUNT");
    }


    public DotNumDao(DaoConfig config) {
        super(config);
    }
    
    public DotNumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NUM_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid: a
        // null key gets one more than the current largest, and an id freed by deleting the top row
        // can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'DOT_NUM' (" + //
                "'NUM_ID' INTEGER PRIMARY KEY ," + // 0: numId
                "'COUNT' INTEGER);"); // 1: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DOT_NUM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DotNum entity) {
        // The statement is reused between entities, so old bindings are cleared first; a null
        // field then stays unbound and is stored as NULL, and a null numId lets SQLite assign the
        // key. Each index is the Property ordinal plus one.
        stmt.clearBindings();
 
        Long numId = entity.getNumId();
        if (numId != null) {
            stmt.bindLong(1, numId);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(2, count);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DotNum readEntity(Cursor cursor, int offset) {
        DotNum entity = new DotNum( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // numId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DotNum entity, int offset) {
        entity.setNumId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DotNum entity, long rowId) {
        // rowId equals NUM_ID because the key aliases rowid, so an entity inserted with numId null
        // comes back holding, say, 5.
        entity.setNumId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DotNum entity) {
        if(entity != null) {
            return entity.getNumId();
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
