/*
 * Maps LiveRecord entities to the SQLite table LIVE_LIVERECORD for the greenDAO AbstractDao base
 * class. Properties, the CREATE TABLE statement, bindValues and both readEntity methods share one
 * fixed column order, from 0 for _id through 19 for ACTION_TIME, so adding or moving a column
 * means changing all of them together. Writes go from entity getters to 1-based statement
 * parameters. Reads go from cursor columns, counted from an offset, to the twenty-argument
 * constructor or to the setters. The _id key is assigned by SQLite and copied back into the entity
 * after insert.
 */
package net.renleria.mvp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

/**
 * DAO for table "LIVE_LIVERECORD".
*/
public class LiveRecordDao extends AbstractDao<LiveRecord, Long> {

    /**
     * The table name is also written literally in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "LIVE_LIVERECORD";

    /**
     * Properties of entity LiveRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads it at offset plus ordinal and
         * bindValues binds it at ordinal plus one, so id is column 0 and parameter 1. The true
         * flag marks _id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property liveRecordId = new Property(1, Long.class, "liveRecordId", false, "LIVE_RECORD_ID");
        public final static Property scheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property part = new Property(3, Integer.class, "part", false, "PART");
        public final static Property time = new Property(4, Integer.class, "time", false, "TIME");
        public final static Property userId = new Property(5, Long.class, "userId", false, "USER_ID");
        public final static Property playerName = new Property(6, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property jerseyNum = new Property(7, Integer.class, "jerseyNum", false, "JERSEY_NUM");
        public final static Property teamId = new Property(8, Long.class, "teamId", false, "TEAM_ID");
        public final static Property teamName = new Property(9, String.class, "teamName", false, "TEAM_NAME");
        public final static Property action = new Property(10, String.class, "action", false, "ACTION");
        public final static Property teamType = new Property(11, Integer.class, "teamType", false, "TEAM_TYPE");
        public final static Property homeScore = new Property(12, Integer.class, "homeScore", false, "HOME_SCORE");
        public final static Property awayScore = new Property(13, Integer.class, "awayScore", false, "AWAY_SCORE");
        /**
         * Boolean properties live in INTEGER columns as 0 or 1.
         */
        public final static Property isScoreChange = new Property(14, Boolean.class, "isScoreChange", false, "IS_SCORE_CHANGE");
        public final static Property terminalType = new Property(15, String.class, "terminalType", false, "TERMINAL_TYPE");
        public final static Property isDelete = new Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property idemfactor = new Property(17, String.class, "idemfactor", false, "IDEMFACTOR");
        public final static Property realPart = new Property(18, Integer.class, "realPart", false, "REAL_PART");
        public final static Property actionTime = new Property(19, Long.class, "actionTime", false, "ACTION_TIME");
    }


    public LiveRecordDao(DaoConfig config) {
        super(config);
    }
    
    public LiveRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite hand out row ids that are not reused after deletes;
        // IS_SCORE_CHANGE and IS_DELETE are INTEGER because SQLite has no boolean type.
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
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_LIVERECORD'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveRecord entity) {
        // The statement can be reused for many entities, and its bindings persist between uses, so
        // they are cleared first. Otherwise a null field, which is simply not bound, would keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which means NULL, and SQLite then assigns the next
        // _id for the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getLiveRecordId never returns null, so this check always passes and a missing value is
        // written as 0.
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
            // The Integer is widened to long because SQLiteStatement binds integers only as long.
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
            // true is stored as 1 and false as 0; IS_DELETE below uses the same encoding.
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's first column; a NULL column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LiveRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong, getInt and getShort return
        // primitives and can't report NULL. The arguments follow the twenty-argument LiveRecord
        // constructor, with offset + n being column n of this entity inside a possibly wider
        // cursor row.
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveRecord entity, int offset) {
        // Overwrites every field of an existing instance from the same columns, setting a field to
        // null where its column is NULL, so no value from before the read survives.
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
        // Any nonzero stored value reads as true, not only 1.
        entity.setIsScoreChange(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTerminalType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsDelete(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIdemfactor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRealPart(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setActionTime(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LiveRecord entity, long rowId) {
        // rowId is the row id SQLite returned for the insert, which for an INTEGER PRIMARY KEY
        // column is the _id value. Storing it lets the entity carry its key for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LiveRecord entity) {
        // Returns null both for a null entity and for one whose id has not been set by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true, telling the AbstractDao base class that LiveRecord rows may be updated in
        // place through this DAO.
        return true;
    }
    
}
