/*
 * Maps LiveMessage objects to rows of the LIVE_MESSAGE SQLite table and back for greenDAO's
 * AbstractDao, keyed by a Long _id. createTable and dropTable manage the table, bindValues writes
 * an entity's twelve fields into a prepared statement, and readKey and the two readEntity methods
 * read a cursor row back. The column order in createTable, the ordinals in Properties, the bind
 * indexes and the cursor offsets all describe one layout. A column added or moved must change in
 * all four places together, or values land in the wrong columns.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_MESSAGE".
 */
public class LiveMessageDao extends AbstractDao<LiveMessage, Long> {

    public static final String TABLENAME = "LIVE_MESSAGE";

    /**
     * Properties of entity LiveMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal in that layout. Only idProperty is marked as
         * the primary key, and its column is named _id.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property messageProperty = new Property(1, String.class, "message", false, "MESSAGE");
        public final static Property scheduleIdProperty = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property timeProperty = new Property(3, String.class, "time", false, "TIME");
        public final static Property homeScoreProperty = new Property(4, Integer.class, "homeScore", false, "HOME_SCORE");
        public final static Property awayScoreProperty = new Property(5, Integer.class, "awayScore", false, "AWAY_SCORE");
        public final static Property matchStatusProperty = new Property(6, String.class, "matchStatus", false, "MATCH_STATUS");
        public final static Property teamNameProperty = new Property(7, String.class, "teamName", false, "TEAM_NAME");
        public final static Property livingRecordIdProperty = new Property(8, String.class, "livingRecordId", false, "LIVING_RECORD_ID");
        public final static Property messageIdProperty = new Property(9, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property idemfactorProperty = new Property(10, String.class, "idemfactor", false, "IDEMFACTOR");
        public final static Property partProperty = new Property(11, Integer.class, "part", false, "PART");
    }


    public LiveMessageDao(DaoConfig config) {
        super(config);
    }

    public LiveMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeated create does nothing instead of failing on the existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from handing out an id again after its row is deleted. Every
        // other column accepts NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE\" TEXT," + // 1: message
                "\"SCHEDULE_ID\" INTEGER," + // 2: scheduleId
                "\"TIME\" TEXT," + // 3: time
                "\"HOME_SCORE\" INTEGER," + // 4: homeScore
                "\"AWAY_SCORE\" INTEGER," + // 5: awayScore
                "\"MATCH_STATUS\" TEXT," + // 6: matchStatus
                "\"TEAM_NAME\" TEXT," + // 7: teamName
                "\"LIVING_RECORD_ID\" TEXT," + // 8: livingRecordId
                "\"MESSAGE_ID\" INTEGER," + // 9: messageId
                "\"IDEMFACTOR\" TEXT," + // 10: idemfactor
                "\"PART\" INTEGER);"); // 11: part
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveMessage entity) {
        // The statement is reused, so it is cleared first. A field that is null skips its bind
        // call below, and without the clear that parameter would keep the previous entity's value
        // instead of going in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indexes are 1-based, one more than the Property ordinal. A null id leaves the _id
        // parameter NULL, so on insert SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        Integer homeScore = entity.getHomeScore();
        if (homeScore != null) {
            // The Integer score is widened to long for bindLong, and readEntity narrows it back
            // with getInt.
            stmt.bindLong(5, homeScore);
        }
 
        Integer awayScore = entity.getAwayScore();
        if (awayScore != null) {
            stmt.bindLong(6, awayScore);
        }
 
        String matchStatus = entity.getMatchStatus();
        if (matchStatus != null) {
            stmt.bindString(7, matchStatus);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(8, teamName);
        }
 
        String livingRecordId = entity.getLivingRecordId();
        if (livingRecordId != null) {
            stmt.bindString(9, livingRecordId);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(10, messageId);
        }
 
        String idemfactor = entity.getIdemfactor();
        if (idemfactor != null) {
            stmt.bindString(11, idemfactor);
        }
 
        Integer part = entity.getPart();
        if (part != null) {
            // part has ordinal 11, the last column, so it binds at index 12.
            stmt.bindLong(12, part);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is read from offset +
        // 0; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LiveMessage readEntity(Cursor cursor, int offset) {
        // offset lets the entity start partway through a wider row: with offset 3, id comes from
        // column 3 and part from column 14. Each column is checked with isNull first, since
        // getLong and getInt cannot return null.
        LiveMessage entity = new LiveMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // homeScore
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // awayScore
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // matchStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teamName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // livingRecordId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // messageId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // idemfactor
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // part
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveMessage entity, int offset) {
        // Overwrites all twelve fields of an existing object in place. A field whose column is
        // NULL is set to null, so no old value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHomeScore(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAwayScore(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setMatchStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTeamName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLivingRecordId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMessageId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIdemfactor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPart(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LiveMessage entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite uses as the row id. The row id of the insert
        // is therefore the new key, and it is written into the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LiveMessage entity) {
        // A null entity yields a null key instead of a NullPointerException, as does an entity
        // whose id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // true because this DAO writes into existing objects, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }

}
