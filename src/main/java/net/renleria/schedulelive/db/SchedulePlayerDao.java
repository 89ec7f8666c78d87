/*
 * Maps SchedulePlayer objects to and from rows of the LIVE_SCHEDULE_PLAYER SQLite table.
 * greenDAO's AbstractDao calls these overrides whenever it inserts, updates, loads or refreshes
 * entities. The same ten columns are described in four places: the Properties ordinals, the column
 * order in createTable, the 1-based parameter indexes in bindValues and the cursor positions read
 * in both readEntity methods. A column that is added or moved must therefore change in all four
 * places together. The primary key is the autoincremented _id, which is written back into the
 * entity after each insert.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LIVE_SCHEDULE_PLAYER".
*/
public class SchedulePlayerDao extends AbstractDao<SchedulePlayer, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, since it is the name
     * other greenDAO code uses for this table.
     */
    public static final String TABLENAME = "LIVE_SCHEDULE_PLAYER";

    /**
     * Properties of entity SchedulePlayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a row. It equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues. The true flag on Id marks
         * the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SeasonId = new Property(1, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property TeamId = new Property(2, Long.class, "teamId", false, "TEAM_ID");
        public final static Property ScheduleId = new Property(3, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(5, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property HeadPath = new Property(6, String.class, "headPath", false, "HEAD_PATH");
        public final static Property LuckyNumber = new Property(7, Integer.class, "luckyNumber", false, "LUCKY_NUMBER");
        public final static Property State = new Property(8, Integer.class, "state", false, "STATE");
        /**
         * IsDelete is a Boolean field but is kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsDelete = new Property(9, Boolean.class, "isDelete", false, "IS_DELETE");
    }


    public SchedulePlayerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the config.
     */
    public SchedulePlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids that are never reused after deletes. Every
        // other column allows NULL, matching the nullable wrapper types of the entity.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_SCHEDULE_PLAYER' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'SEASON_ID' INTEGER," + // 1: seasonId
                "'TEAM_ID' INTEGER," + // 2: teamId
                "'SCHEDULE_ID' INTEGER," + // 3: scheduleId
                "'USER_ID' INTEGER," + // 4: userId
                "'PLAYER_NAME' TEXT," + // 5: playerName
                "'HEAD_PATH' TEXT," + // 6: headPath
                "'LUCKY_NUMBER' INTEGER," + // 7: luckyNumber
                "'STATE' INTEGER," + // 8: state
                "'IS_DELETE' INTEGER);"); // 9: isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Deletes every stored player row; with ifExists false, SQLite raises an error if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_SCHEDULE_PLAYER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SchedulePlayer entity) {
        // The statement may be reused across entities, so clearing first leaves any null field
        // bound as NULL instead of keeping the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The parameter index is the ordinal plus one: id is ordinal 0 and goes to index 1. A
            // null id stays NULL, letting the autoincrement key assign one on insert.
            stmt.bindLong(1, id);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(2, seasonId);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(3, teamId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(4, scheduleId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(6, playerName);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(7, headPath);
        }
 
        Integer luckyNumber = entity.getLuckyNumber();
        if (luckyNumber != null) {
            stmt.bindLong(8, luckyNumber);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(9, state);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(10, isDelete ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SchedulePlayer entity, long rowId) {
        // Writes the row id SQLite returned into the entity, so later getKey calls, and with them
        // updates and deletes by key, find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SchedulePlayer entity) {
        // Returns null both for a null entity and for one not yet inserted, whose id is still
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True because the entity has setters, which the three-argument readEntity needs to
        // refresh an instance in place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SchedulePlayer readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal and becomes null when the cell is SQL
        // NULL; with offset 3, for example, playerName comes from cursor column 8. The offset lets
        // this entity's columns start later in a wider row.
        SchedulePlayer entity = new SchedulePlayer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seasonId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // teamId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // scheduleId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playerName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headPath
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // luckyNumber
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // isDelete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SchedulePlayer entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity but overwrites the
        // fields of an existing instance, so a NULL cell clears a field rather than leaving its
        // old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setScheduleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPlayerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLuckyNumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // getShort(...) != 0 gives true for 1 and false for 0, while a NULL cell stays null.
        entity.setIsDelete(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
}
