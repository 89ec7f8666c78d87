/*
 * Maps LiveRecord objects to rows of the SQLite table LIVE_LIVERECORD through greenDAO's
 * AbstractDao, keyed by the Long _id column. Each of the twenty columns has one fixed position.
 * That position is shared by the Properties ordinals, the CREATE TABLE order and the cursor
 * offsets in readEntity, and plus one it is the parameter index in bindValues, so a column change
 * must touch all of them together. Writes go through bindValues, and reads go through readKey and
 * readEntity. After an insert, updateKeyAfterInsert copies the new row id into the entity. Null
 * fields stay unbound and NULL columns read back as null, while Boolean fields are stored as 0 or
 * 1.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.mvp.db.LiveRecord;

/** 
 * DAO for table "LIVE_LIVERECORD".
*/
public class LiveRecordDao extends AbstractDao<LiveRecord, Long> {

    /**
     * The same table name is also written literally into the SQL of createTable and dropTable, so
     * a rename has to change all three.
     */
    public static final String TABLENAME = "LIVE_LIVERECORD";

    /**
     * Properties of entity LiveRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its position, Java type, entity field name, primary-key flag and
         * column name. The position matches the CREATE TABLE order and the readEntity offsets, and
         * only id has the key flag set, mapped to the column _id.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property liveRecordIdProperty = new Property(1, Long.class, "liveRecordId", false, "LIVE_RECORD_ID");
        public final static Property scheduleIdProperty = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property partProperty = new Property(3, Integer.class, "part", false, "PART");
        public final static Property timeProperty = new Property(4, Integer.class, "time", false, "TIME");
        public final static Property userIdProperty = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property playerNameProperty = new Property(6, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property jerseyNumProperty = new Property(7, Integer.class, "jerseyNum", false, "JERSEY_NUM");
        public final static Property teamIdProperty = new Property(8, Long.class, "teamId", false, "TEAM_ID");
        public final static Property teamNameProperty = new Property(9, String.class, "teamName", false, "TEAM_NAME");
        public final static Property actionProperty = new Property(10, String.class, "action", false, "ACTION");
        public final static Property teamTypeProperty = new Property(11, Integer.class, "teamType", false, "TEAM_TYPE");
        public final static Property homeScoreProperty = new Property(12, Integer.class, "homeScore", false, "HOME_SCORE");
        public final static Property awayScoreProperty = new Property(13, Integer.class, "awayScore", false, "AWAY_SCORE");
        /**
         * Boolean properties such as this one and isDeleteProperty live in INTEGER columns holding
         * 1 or 0.
         */
        public final static Property isScoreChangeProperty = new Property(14, Boolean.class, "isScoreChange", false, "IS_SCORE_CHANGE");
        public final static Property terminalTypeProperty = new Property(15, String.class, "terminalType", false, "TERMINAL_TYPE");
        public final static Property isDeleteProperty = new Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property idemfactorProperty = new Property(17, String.class, "idemfactor", false, "IDEMFACTOR");
        public final static Property realPartProperty = new Property(18, Integer.class, "realPart", false, "REAL_PART");
        public final static Property actionTimeProperty = new Property(19, Long.class, "actionTime", false, "ACTION_TIME");
    };


    /**
     * Both constructors pass their arguments to AbstractDao unchanged.
     */
    public LiveRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LiveRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here is the index order used everywhere else in this class. Declaring _id
        // as INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite choose the id when NULL is inserted,
        // and every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_LIVERECORD' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LIVE_RECORD_ID' INTEGER," + // 1: liveRecordId
                "'SCHEDULE_ID' INTEGER," + // 2: scheduleId
                "'PART' INTEGER," + // 3: part
                "'TIME' INTEGER," + // 4: time
                "'USER_ID' INTEGER," + // 5: userId
                "'PLAYER_NAME' TEXT," + // 6: playerName
                "'JERSEY_NUM' INTEGER," + // 7: jerseyNum
                "'TEAM_ID' INTEGER," + // 8: teamId
                "'TEAM_NAME' TEXT," + // 9: teamName
                "'ACTION' TEXT," + // 10: action
                "'TEAM_TYPE' INTEGER," + // 11: teamType
                "'HOME_SCORE' INTEGER," + // 12: homeScore
                "'AWAY_SCORE' INTEGER," + // 13: awayScore
                "'IS_SCORE_CHANGE' INTEGER," + // 14: isScoreChange
                "'TERMINAL_TYPE' TEXT," + // 15: terminalType
                "'IS_DELETE' INTEGER," + // 16: isDelete
                "'IDEMFACTOR' TEXT," + // 17: idemfactor
                "'REAL_PART' INTEGER," + // 18: realPart
                "'ACTION_TIME' INTEGER);"); // 19: actionTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_LIVERECORD'";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity, putting the column with Property ordinal n at
     * parameter n+1 because statement parameters are 1-based. For example, scheduleId has ordinal
     * 2 and goes to parameter 3.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveRecord entity) {
        // Clearing first means any field skipped below because it is null is bound as NULL, rather
        // than keeping a value from an earlier use of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id bound as NULL, which lets SQLite assign the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long liveRecordId = entity.getLiveRecordId();
        if (liveRecordId != null) {
            stmt.bindLong(2, liveRecordId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        Integer part = entity.getPart();
        if (part != null) {
            // Integer fields are widened to long because SQLiteStatement binds all integers as
            // long.
            stmt.bindLong(4, part);
        }
 
        Integer time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(7, playerName);
        }
 
        Integer jerseyNum = entity.getJerseyNum();
        if (jerseyNum != null) {
            stmt.bindLong(8, jerseyNum);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(9, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(10, teamName);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(11, action);
        }
 
        Integer teamType = entity.getTeamType();
        if (teamType != null) {
            stmt.bindLong(12, teamType);
        }
 
        Integer homeScore = entity.getHomeScore();
        if (homeScore != null) {
            stmt.bindLong(13, homeScore);
        }
 
        Integer awayScore = entity.getAwayScore();
        if (awayScore != null) {
            stmt.bindLong(14, awayScore);
        }
 
        Boolean isScoreChange = entity.getIsScoreChange();
        if (isScoreChange != null) {
            // true is stored as 1L and false as 0L.
            stmt.bindLong(15, isScoreChange ? 1L: 0L);
        }
 
        String terminalType = entity.getTerminalType();
        if (terminalType != null) {
            stmt.bindString(16, terminalType);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L: 0L);
        }
 
        String idemfactor = entity.getIdemfactor();
        if (idemfactor != null) {
            stmt.bindString(18, idemfactor);
        }
 
        Integer realPart = entity.getRealPart();
        if (realPart != null) {
            stmt.bindLong(19, realPart);
        }
 
        Long actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindLong(20, actionTime);
        }
    }

    /**
     * offset is the cursor column where this entity's columns begin, so the key sits at offset
     * itself. A NULL _id returns null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new LiveRecord by passing columns offset+0 through offset+19 positionally, in
     * Properties order, and each NULL column becomes a null argument.
     */
    @Override
    public LiveRecord readEntity(Cursor cursor, int offset) {
        // Boolean columns are read as short and compared with zero, so a stored 1 gives true, 0
        // gives false, and any other non-zero value also gives true.
        LiveRecord entity = new LiveRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // liveRecordId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // part
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // time
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playerName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // jerseyNum
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // teamId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teamName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // action
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // teamType
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // homeScore
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // awayScore
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isScoreChange
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // terminalType
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isDelete
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // idemfactor
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // realPart
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // actionTime
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offsets and
     * null handling as the readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, LiveRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLiveRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPart(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPlayerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJerseyNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTeamId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTeamName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAction(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeamType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHomeScore(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAwayScore(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // Uses the same decoding as the constructor path: a non-zero value is true and a NULL
        // column is null.
        entity.setIsScoreChange(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTerminalType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsDelete(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIdemfactor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRealPart(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setActionTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /**
     * Stores the row id that SQLite returned for the insert into the entity and returns it as the
     * key. Because _id is INTEGER PRIMARY KEY, the row id and _id are the same value, so a rowId
     * of 42 sets id to 42.
     */
    @Override
    public Long updateKeyAfterInsert(LiveRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing, and an entity whose id was never set
     * also gives null.
     */
    @Override
    public Long getKey(LiveRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base DAO that LiveRecord objects can be changed in place, as updateKeyAfterInsert
     * and the second readEntity do.
     */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }

}
