/*
 * Maps MatchStatistics objects to MATCH_STATISTICS, a table whose four INTEGER columns, key
 * included, all allow NULL. The AbstractDao base class calls bindValues when writing, readKey and
 * readEntity when loading, and updateKeyAfterInsert once SQLite has chosen a key, while the static
 * createTable and dropTable manage the schema. Column ordinals 0 to 3 tie Properties, the CREATE
 * statement, the bind indexes 1 to 4 and the cursor offsets together, so a column change must
 * touch all of them.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MATCH_STATISTICS".
 */
public class MatchStatisticsDao extends AbstractDao<MatchStatistics, Long> {

    public static final String TABLENAME = "MATCH_STATISTICS";

    /**
     * Properties of entity MatchStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Queries on the key must use column _id even though the Java name is id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property matchId = new Property(1, Long.class, "matchId", false, "MATCH_ID");
        public final static Property superPart = new Property(2, Integer.class, "superPart", false, "SUPER_PART");
        public final static Property part = new Property(3, Integer.class, "part", false, "PART");
    }


    public MatchStatisticsDao(DaoConfig config) {
        super(config);
    }

    public MatchStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's rowid; no column has NOT NULL, so an object
        // with every field null is still a valid row.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_STATISTICS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATCH_ID\" INTEGER," + // 1: matchId
                "\"SUPER_PART\" INTEGER," + // 2: superPart
                "\"PART\" INTEGER);"); // 3: part
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_STATISTICS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MatchStatistics entity) {
        // Reset first so a value bound for a previous entity cannot remain in a slot this entity
        // leaves empty when the statement is reused.
        stmt.clearBindings();
 
        // A null id is left unbound so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }
 
        Integer superPart = entity.getSuperPart();
        if (superPart != null) {
            // Integer values go through bindLong, which widens them; readEntity narrows them back
            // with getInt.
            stmt.bindLong(3, superPart);
        }
 
        Integer part = entity.getPart();
        if (part != null) {
            stmt.bindLong(4, part);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL key, matching the Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MatchStatistics readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because getLong and getInt return primitives
        // that cannot hold NULL; with offset 0 a row (7, NULL, 1, 2) gives id 7, matchId null,
        // superPart 1 and part 2.
        MatchStatistics entity = new MatchStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // superPart
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // part
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchStatistics entity, int offset) {
        // Same mapping as the constructor path, but overwrites the fields of an object that
        // already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSuperPart(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPart(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MatchStatistics entity, long rowId) {
        // Stores the key SQLite assigned, so later key-based operations on this object address its
        // row; rowId 3 sets id to 3.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MatchStatistics entity) {
        // A null entity yields a null key instead of an exception.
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
