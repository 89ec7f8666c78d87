/*
 * Converts AgainstGroup entities to and from rows of the AGAINST_GROUP table for greenDAO's
 * AbstractDao. bindValues fills insert and update statements. readKey and the two readEntity
 * methods read cursor rows, and updateKeyAfterInsert copies the generated row id into the entity.
 * Every method assumes the same seven-column order, so the Properties ordinals, the CREATE TABLE
 * list, the bind indices and the cursor offsets must change together.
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
 * DAO for table "AGAINST_GROUP".
*/
public class AgainstGroupDao extends AbstractDao<AgainstGroup, Long> {

    public static final String TABLENAME = "AGAINST_GROUP";

    /**
     * Properties of entity AgainstGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; every other property passes false.
         */
        public final static Property AgainstGroupId = new Property(0, Long.class, "againstGroupId", true, "AGAINST_GROUP_ID");
        public final static Property AgainstRoundId = new Property(1, Long.class, "againstRoundId", false, "AGAINST_ROUND_ID");
        public final static Property HomeTeamId = new Property(2, Long.class, "homeTeamId", false, "HOME_TEAM_ID");
        public final static Property AwayTeamId = new Property(3, Long.class, "awayTeamId", false, "AWAY_TEAM_ID");
        public final static Property WinTeamId = new Property(4, Long.class, "winTeamId", false, "WIN_TEAM_ID");
        public final static Property LoseTeamId = new Property(5, Long.class, "loseTeamId", false, "LOSE_TEAM_ID");
        /**
         * Declared Boolean but kept in an INTEGER column, converted by hand in bindValues and
         * readEntity.
         */
        public final static Property IsEnd = new Property(6, Boolean.class, "isEnd", false, "IS_END");
    }


    public AgainstGroupDao(DaoConfig config) {
        super(config);
    }
    
    public AgainstGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AGAINST_GROUP_ID is INTEGER PRIMARY KEY and so aliases SQLite's row id. No foreign keys
        // link the round or team id columns to other tables, and every non-key column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AGAINST_GROUP\" (" + //
                "\"AGAINST_GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: againstGroupId
                "\"AGAINST_ROUND_ID\" INTEGER," + // 1: againstRoundId
                "\"HOME_TEAM_ID\" INTEGER," + // 2: homeTeamId
                "\"AWAY_TEAM_ID\" INTEGER," + // 3: awayTeamId
                "\"WIN_TEAM_ID\" INTEGER," + // 4: winTeamId
                "\"LOSE_TEAM_ID\" INTEGER," + // 5: loseTeamId
                "\"IS_END\" INTEGER);"); // 6: isEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGAINST_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, AgainstGroup entity) {
        // Without this clear, a parameter skipped below for a null field would keep the value
        // bound on an earlier use of the statement, instead of being stored as NULL.
        stmt.clearBindings();
 
        Long againstGroupId = entity.getAgainstGroupId();
        if (againstGroupId != null) {
            // Bind index is the Property ordinal plus one: againstGroupId at ordinal 0 binds to 1,
            // and isEnd at ordinal 6 binds to 7.
            stmt.bindLong(1, againstGroupId);
        }

        Long againstRoundId = entity.getAgainstRoundId();
        if (againstRoundId != null) {
            stmt.bindLong(2, againstRoundId);
        }

        Long homeTeamId = entity.getHomeTeamId();
        if (homeTeamId != null) {
            stmt.bindLong(3, homeTeamId);
        }

        Long awayTeamId = entity.getAwayTeamId();
        if (awayTeamId != null) {
            stmt.bindLong(4, awayTeamId);
        }

        Long winTeamId = entity.getWinTeamId();
        if (winTeamId != null) {
            stmt.bindLong(5, winTeamId);
        }

        Long loseTeamId = entity.getLoseTeamId();
        if (loseTeamId != null) {
            stmt.bindLong(6, loseTeamId);
        }

        Boolean isEnd = entity.getIsEnd();
        if (isEnd != null) {
            // Stores true as 1 and false as 0; a null isEnd stays unbound and becomes NULL.
            stmt.bindLong(7, isEnd ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of this entity's columns; a NULL column gives null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AgainstGroup readEntity(Cursor cursor, int offset) {
        // Values go to the constructor by position, so the order here must match its parameter
        // order. For isEnd, getShort(...) != 0 maps a stored 1 to true and 0 to false, and a NULL
        // column stays null.
        AgainstGroup entity = new AgainstGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // againstGroupId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // againstRoundId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // homeTeamId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // awayTeamId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // winTeamId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // loseTeamId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // isEnd
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AgainstGroup entity, int offset) {
        // Fills an existing instance with the same mapping as the constructing readEntity; each
        // field is overwritten, with null where the column is NULL.
        entity.setAgainstGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgainstRoundId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHomeTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAwayTeamId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setWinTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLoseTeamId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setIsEnd(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(AgainstGroup entity, long rowId) {
        // Stores the row id returned by the insert so getKey sees it. For example, a group
        // inserted with a null id and given row id 7 ends with againstGroupId 7.
        entity.setAgainstGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AgainstGroup entity) {
        // A null entity gives a null key instead of throwing, and so does an entity whose id has
        // not been set.
        if(entity != null) {
            return entity.getAgainstGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true; AgainstGroup has a setter for every field, which the in-place readEntity
        // and updateKeyAfterInsert use.
        return true;
    }
    
}
