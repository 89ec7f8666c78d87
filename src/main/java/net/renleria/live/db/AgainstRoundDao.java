/*
 * Maps AgainstRound objects to the AGAINST_ROUND table for the greenDAO AbstractDao base class.
 * bindValues copies the four fields into 1-based statement slots for writes, readEntity copies
 * cursor columns back starting at an offset, and updateKeyAfterInsert stores the row id that
 * SQLite assigns. Property ordinals, the column order in createTable, bind slots and cursor
 * positions must stay aligned: the field at ordinal n uses slot n + 1 and column offset + n.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

/**
 * DAO for table "AGAINST_ROUND".
*/
public class AgainstRoundDao extends AbstractDao<AgainstRound, Long> {

    public static final String TABLENAME = "AGAINST_ROUND";

    /**
     * Properties of entity AgainstRound.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AgainstRoundId = new Property(0, Long.class, "againstRoundId", true, "AGAINST_ROUND_ID");
        public final static Property AgainstId = new Property(1, Long.class, "againstId", false, "AGAINST_ID");
        public final static Property MatchCount = new Property(2, Long.class, "matchCount", false, "MATCH_COUNT");
        /**
         * Held in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property IsEnd = new Property(3, Boolean.class, "isEnd", false, "IS_END");
    }


    public AgainstRoundDao(DaoConfig config) {
        super(config);
    }
    
    public AgainstRoundDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix carries its own trailing space so it does not run into the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AGAINST_ROUND\" (" +
                "\"AGAINST_ROUND_ID\" INTEGER PRIMARY KEY ," + // 0: againstRoundId
                "\"AGAINST_ID\" INTEGER," + // 1: againstId
                "\"MATCH_COUNT\" INTEGER," + // 2: matchCount
                "\"IS_END\" INTEGER);"); // 3: isEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGAINST_ROUND\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, AgainstRound entity) {
        // The statement is reused across entities, so clearing first makes a null field leave NULL
        // in its slot rather than a previous entity's value.
        stmt.clearBindings();
 
        Long againstRoundId = entity.getAgainstRoundId();
        if (againstRoundId != null) {
            // A null key leaves slot 1 NULL, and SQLite then assigns the next row id to the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, againstRoundId);
        }
 
        Long againstId = entity.getAgainstId();
        if (againstId != null) {
            stmt.bindLong(2, againstId);
        }
 
        Long matchCount = entity.getMatchCount();
        if (matchCount != null) {
            stmt.bindLong(3, matchCount);
        }
 
        Boolean isEnd = entity.getIsEnd();
        if (isEnd != null) {
            // true is stored as 1 and false as 0. A null isEnd is not bound and so stores NULL.
            stmt.bindLong(4, isEnd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AgainstRound readEntity(Cursor cursor, int offset) {
        // With offset 2, againstRoundId comes from column 2 and isEnd from column 5. A NULL column
        // becomes a null field, and a stored 0 reads back as false while any other number reads as
        // true.
        AgainstRound entity = new AgainstRound(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // againstRoundId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // againstId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // matchCount
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isEnd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AgainstRound entity, int offset) {
        // Overwrites every field of the given object in place, null included, using the same
        // positions as the constructor path.
        entity.setAgainstRoundId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgainstId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMatchCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsEnd(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(AgainstRound entity, long rowId) {
        // The row id becomes the entity's key, so later updates address the inserted row.
        entity.setAgainstRoundId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AgainstRound entity) {
        if(entity != null) {
            return entity.getAgainstRoundId();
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
