/*
 * Maps Against entities to and from the AGAINST table through greenDAO's AbstractDao. bindValues
 * writes statements, readEntity and readKey read cursor rows, and updateKeyAfterInsert runs after
 * an insert. Column position ties these methods together: the Properties ordinals, the CREATE
 * TABLE order, the bind index (ordinal + 1) and the cursor offset + ordinal must agree. Adding or
 * reordering a column therefore means changing each of them.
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
 * DAO for table "AGAINST".
*/
public class AgainstDao extends AbstractDao<Against, Long> {

    public static final String TABLENAME = "AGAINST";

    /**
     * Properties of entity Against.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property AgainstId = new Property(0, Long.class, "againstId", true, "AGAINST_ID");
        public final static Property LeagueGroupId = new Property(1, Long.class, "leagueGroupId", false, "LEAGUE_GROUP_ID");
        public final static Property SeasonId = new Property(2, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageId = new Property(3, Long.class, "stageId", false, "STAGE_ID");
        /**
         * Declared Boolean but kept in an INTEGER column; bindValues and readEntity do the
         * conversion by hand.
         */
        public final static Property IsEnd = new Property(4, Boolean.class, "isEnd", false, "IS_END");
        public final static Property TeamCount = new Property(5, Long.class, "teamCount", false, "TEAM_COUNT");
        public final static Property RoundCount = new Property(6, Long.class, "roundCount", false, "ROUND_COUNT");
    }


    public AgainstDao(DaoConfig config) {
        super(config);
    }
    
    public AgainstDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AGAINST_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's row id.
        // An insert with a null id gets a generated id, which may equal that of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"AGAINST\" (" + //
                "\"AGAINST_ID\" INTEGER PRIMARY KEY ," + // 0: againstId
                "\"LEAGUE_GROUP_ID\" INTEGER," + // 1: leagueGroupId
                "\"SEASON_ID\" INTEGER," + // 2: seasonId
                "\"STAGE_ID\" INTEGER," + // 3: stageId
                "\"IS_END\" INTEGER," + // 4: isEnd
                "\"TEAM_COUNT\" INTEGER," + // 5: teamCount
                "\"ROUND_COUNT\" INTEGER);"); // 6: roundCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AGAINST\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Against entity) {
        // Clearing first leaves the parameter of each null field unbound, so SQLite stores NULL
        // instead of a value bound during an earlier use of the statement.
        stmt.clearBindings();
 
        Long againstId = entity.getAgainstId();
        if (againstId != null) {
            stmt.bindLong(1, againstId);
        }

        Long leagueGroupId = entity.getLeagueGroupId();
        if (leagueGroupId != null) {
            stmt.bindLong(2, leagueGroupId);
        }

        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(3, seasonId);
        }

        Long stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindLong(4, stageId);
        }

        Boolean isEnd = entity.getIsEnd();
        if (isEnd != null) {
            // true binds 1 and false binds 0, the values that readEntity turns back with != 0.
            stmt.bindLong(5, isEnd ? 1L: 0L);
        }

        Long teamCount = entity.getTeamCount();
        if (teamCount != null) {
            stmt.bindLong(6, teamCount);
        }

        Long roundCount = entity.getRoundCount();
        if (roundCount != null) {
            stmt.bindLong(7, roundCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the row. A NULL key column gives null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Against readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 rebuilds isEnd: 1 gives true and 0 gives false, while a NULL column
        // stays null. All three states of the Boolean therefore survive a round trip.
        Against entity = new Against( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // againstId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueGroupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // seasonId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stageId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isEnd
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // teamCount
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // roundCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Against entity, int offset) {
        // Uses the same column-to-field mapping as the constructing readEntity, but on an existing
        // instance; every field is overwritten, with null where the column is NULL.
        entity.setAgainstId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeasonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsEnd(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTeamCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRoundCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Against entity, long rowId) {
        // Writes the assigned row id back into the entity. Because the key column aliases the row
        // id, the two values are the same.
        entity.setAgainstId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Against entity) {
        // A null entity gives a null key, and so does an entity that was never inserted and has no
        // id.
        if(entity != null) {
            return entity.getAgainstId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true; Against has a setter for every field, which the in-place readEntity and
        // updateKeyAfterInsert use.
        return true;
    }
    
}
