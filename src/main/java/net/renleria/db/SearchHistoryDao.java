/*
 * Maps SearchHistory objects to and from the SEARCH_HISTORY table for greenDAO's AbstractDao,
 * which calls the methods below when it inserts, loads or updates rows. createTable and dropTable
 * manage the schema. bindValues writes an entity into a prepared statement, readKey and the two
 * readEntity methods read one back from a cursor, and updateKeyAfterInsert stores the generated
 * row id. Column positions 0 to 2 are shared by the Properties ordinals, the CREATE TABLE
 * statement and the cursor offsets, so all three must change together.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position counted from the cursor offset used in readEntity.
         */
        public final static Property searchHisId = new Property(0, Long.class, "searchHisId", true, "SEARCH_HIS_ID");
        public final static Property searchKey = new Property(1, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property searchType = new Property(2, Integer.class, "searchType", false, "SEARCH_TYPE");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEARCH_HIS_ID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid, and a null key
        // gets a new id on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"SEARCH_HIS_ID\" INTEGER PRIMARY KEY ," + // 0: searchHisId
                "\"SEARCH_KEY\" TEXT," + // 1: searchKey
                "\"SEARCH_TYPE\" INTEGER);"); // 2: searchType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Resets every parameter to NULL first, so a null field is stored as NULL just by leaving
        // it unbound, and no value lingers from an earlier entity that used the same statement.
        stmt.clearBindings();
 
        Long searchHisId = entity.getSearchHisId();
        if (searchHisId != null) {
            // SQLite parameter indices start at 1, so column ordinal n binds at n + 1.
            stmt.bindLong(1, searchHisId);
        }
 
        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(2, searchKey);
        }
 
        Integer searchType = entity.getSearchType();
        if (searchType != null) {
            stmt.bindLong(3, searchType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query; the key
        // is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // searchHisId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchKey
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // searchType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, with the same column
        // order and null handling as the constructor form above.
        entity.setSearchHisId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later updates and deletes find the
        // row by its key.
        entity.setSearchHisId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getSearchHisId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on this entity type.
        return true;
    }

}
