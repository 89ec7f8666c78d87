/*
 * Maps AgainstMatch objects to the AGAINST_MATCH SQLite table for the greenDAO AbstractDao base
 * class, which drives insert, load and update through the overrides here. Writes go through
 * bindValues, which copies the getters into 1-based statement slots. Reads go through readEntity,
 * which takes columns from a cursor starting at an offset the caller gives. The Properties
 * ordinals, the CREATE TABLE column order, the bind slots and the cursor positions all describe
 * the same order, so a new column must be added at the same place in each.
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
 * DAO for table "AGAINST_MATCH".
*/
public class AgainstMatchDao extends AbstractDao<AgainstMatch, Long> {

    public static final String TABLENAME = "AGAINST_MATCH";

    /**
     * Properties of entity AgainstMatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key; each ordinal equals the column's
         * position in the table and in readEntity.
         */
        public final static Property AgainstMatchId = new Property(0, Long.class, "againstMatchId", true, "AGAINST_MATCH_ID");
        public final static Property AgainstGroupId = new Property(1, Long.class, "againstGroupId", false, "AGAINST_GROUP_ID");
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property WinTeamId = new Property(3, Long.class, "winTeamId", false, "WIN_TEAM_ID");
        public final static Property LoseTeamId = new Property(4, Long.class, "loseTeamId", false, "LOSE_TEAM_ID");
        public final static Property WinScore = new Property(5, Long.class, "winScore", false, "WIN_SCORE");
        public final static Property LoseScore = new Property(6, Long.class, "loseScore", false, "LOSE_SCORE");
        public final static Property IsExist = new Property(7, Boolean.class, "isExist", false, "IS_EXIST");
        public final static Property IsEnd = new Property(8, Boolean.class, "isEnd", false, "IS_END");
    }


    public AgainstMatchDao(DaoConfig config) {
        super(config);
    }
    
    public AgainstMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name. With false the
        // prefix is empty, and SQLite rejects creating a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Boolean fields become INTEGER columns because SQLite has no boolean type. Every
        // column except the key accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AGAINST_MATCH\" (" +
                "\"AGAINST_MATCH_ID\" INTEGER PRIMARY KEY ," + // 0: againstMatchId
                "\"AGAINST_GROUP_ID\" INTEGER," + // 1: againstGroupId
                "\"SCHEDULE_ID\" INTEGER," + // 2: scheduleId
                "\"WIN_TEAM_ID\" INTEGER," + // 3: winTeamId
                "\"LOSE_TEAM_ID\" INTEGER," + // 4: loseTeamId
                "\"WIN_SCORE\" INTEGER," + // 5: winScore
                "\"LOSE_SCORE\" INTEGER," + // 6: loseScore
                "\"IS_EXIST\" INTEGER," + // 7: isExist
                "\"IS_END\" INTEGER);"); // 8: isEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGAINST_MATCH\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, AgainstMatch entity) {
        // The statement is reused, so clearing comes first. Any null field is skipped below, and
        // its cleared slot then writes NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long againstMatchId = entity.getAgainstMatchId();
        if (againstMatchId != null) {
            // Bind slots are 1-based, so the key at ordinal 0 goes to slot 1 and each later field
            // to its ordinal plus one. A null key leaves the slot NULL, and SQLite then gives the
            // INTEGER PRIMARY KEY a fresh row id.
            stmt.bindLong(1, againstMatchId);
        }
 
        Long againstGroupId = entity.getAgainstGroupId();
        if (againstGroupId != null) {
            stmt.bindLong(2, againstGroupId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        Long winTeamId = entity.getWinTeamId();
        if (winTeamId != null) {
            stmt.bindLong(4, winTeamId);
        }
 
        Long loseTeamId = entity.getLoseTeamId();
        if (loseTeamId != null) {
            stmt.bindLong(5, loseTeamId);
        }
 
        Long winScore = entity.getWinScore();
        if (winScore != null) {
            stmt.bindLong(6, winScore);
        }
 
        Long loseScore = entity.getLoseScore();
        if (loseScore != null) {
            stmt.bindLong(7, loseScore);
        }
 
        Boolean isExist = entity.getIsExist();
        if (isExist != null) {
            stmt.bindLong(8, isExist ? 1L: 0L);
        }
 
        Boolean isEnd = entity.getIsEnd();
        if (isEnd != null) {
            stmt.bindLong(9, isEnd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it sits exactly at offset; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AgainstMatch readEntity(Cursor cursor, int offset) {
        // The offset lets this table's columns follow other columns in the same cursor row. With
        // offset 3, the key comes from column 3 and isEnd from column 11, and each NULL column
        // becomes a null field.
        AgainstMatch entity = new AgainstMatch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // againstMatchId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // againstGroupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // winTeamId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // loseTeamId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // winScore
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // loseScore
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isExist
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isEnd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AgainstMatch entity, int offset) {
        // Fills an existing object in place instead of allocating one, using the same positions as
        // the constructor path above. Every field is overwritten, including with null.
        entity.setAgainstMatchId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgainstGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWinTeamId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLoseTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWinScore(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLoseScore(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // Any non-zero stored value reads back as true, so 1 or 2 gives true and 0 gives false.
        // NULL stays null rather than becoming false.
        entity.setIsExist(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsEnd(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(AgainstMatch entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so later updates and key lookups
        // reach this row. The same value is returned as the key.
        entity.setAgainstMatchId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AgainstMatch entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getAgainstMatchId();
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
