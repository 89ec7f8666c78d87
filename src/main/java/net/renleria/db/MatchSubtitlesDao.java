/*
 * Maps MatchSubtitles objects to MATCH_SUBTITLES, keyed by a nullable _id with nullable match id,
 * type and position integers beside it. Writes pass through bindValues, which the AbstractDao base
 * class calls with a reused statement, and reads pass through readKey and readEntity at a cursor
 * offset; after an insert, updateKeyAfterInsert copies SQLite's chosen key into the object.
 * createTable and dropTable are static and run SQL directly on the database. The ordinal of each
 * column, 0 to 3, has to agree across all of these.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "MATCH_SUBTITLES".
 */
public class MatchSubtitlesDao extends AbstractDao<MatchSubtitles, Long> {

    public static final String TABLENAME = "MATCH_SUBTITLES";

    /**
     * Properties of entity MatchSubtitles.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column name _id differs from the Java name id; query conditions built from this constant
         * use the right column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property matchId = new Property(1, Long.class, "matchId", false, "MATCH_ID");
        public final static Property type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property position = new Property(3, Integer.class, "position", false, "POSITION");
    }


    public MatchSubtitlesDao(DaoConfig config) {
        super(config);
    }

    public MatchSubtitlesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no NOT NULL constraints every column may be NULL on insert, and SQLite fills a NULL
        // key from the rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_SUBTITLES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MATCH_ID\" INTEGER," + // 1: matchId
                "\"TYPE\" INTEGER," + // 2: type
                "\"POSITION\" INTEGER);"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_SUBTITLES\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, MatchSubtitles entity) {
        // Without this reset a value bound for an earlier entity would remain in any slot this
        // entity leaves empty.
        stmt.clearBindings();
 
        // Bind indexes run 1 to 4, one above each column ordinal.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // type and position are Integer but bound with bindLong, which widens them.
            stmt.bindLong(3, type);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(4, position);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset itself, column 0 of this entity's block, and NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public MatchSubtitles readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null, which getLong or getInt alone could not do;
        // with offset 3, position is read from cursor column 6.
        MatchSubtitles entity = new MatchSubtitles( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // position
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MatchSubtitles entity, int offset) {
        // Reuses an existing object, setting each of its four fields from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MatchSubtitles entity, long rowId) {
        // Stores SQLite's row id as the id and returns it; rowId 15 gives id 15.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MatchSubtitles entity) {
        // Key lookups by object go through this method; a null entity gives a null key.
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
