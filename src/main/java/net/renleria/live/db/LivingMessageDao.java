/*
 * Stores LivingMessage objects in the LIVING_MESSAGE table through greenDAO's AbstractDao, whose
 * generic insert, load and update paths call these overrides. Writes go through bindValues, which
 * fills statement parameters 1 to 4. Reads go through readKey and the two readEntity forms, which
 * take columns offset + 0 to offset + 3. The Properties indexes, the CREATE statement and the bind
 * and read positions fix one column order and must stay in step. updateKeyAfterInsert writes the
 * generated key back into the entity.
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
 * DAO for table "LIVING_MESSAGE".
 */
public class LivingMessageDao extends AbstractDao<LivingMessage, Long> {

    public static final String TABLENAME = "LIVING_MESSAGE";

    /**
     * Properties of entity LivingMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is flagged as the primary key; ordinals 0 to 3 equal the cursor offsets used
         * by readEntity.
         */
        public final static Property localMessageIdProperty = new Property(0, Long.class, "localMessageId", true, "LOCAL_MESSAGE_ID");
        public final static Property livingRecordIdProperty = new Property(1, String.class, "livingRecordId", false, "LIVING_RECORD_ID");
        public final static Property scheduleIdProperty = new Property(2, String.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property messageProperty = new Property(3, String.class, "message", false, "MESSAGE");
    }


    public LivingMessageDao(DaoConfig config) {
        super(config);
    }

    public LivingMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the rowid of a deleted row, so each new message
        // gets a key higher than any used before.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVING_MESSAGE\" (" + //
                "\"LOCAL_MESSAGE_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localMessageId
                "\"LIVING_RECORD_ID\" TEXT," + // 1: livingRecordId
                "\"SCHEDULE_ID\" TEXT," + // 2: scheduleId
                "\"MESSAGE\" TEXT);"); // 3: message
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored message; with ifExists false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVING_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LivingMessage entity) {
        // Clearing comes first because null fields are skipped, not bound; otherwise a reused
        // statement would keep the previous message's value for that parameter.
        stmt.clearBindings();
 
        Long localMessageId = entity.getLocalMessageId();
        // A null key leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT value.
        if (localMessageId != null) {
            stmt.bindLong(1, localMessageId);
        }
 
        String livingRecordId = entity.getLivingRecordId();
        if (livingRecordId != null) {
            stmt.bindString(2, livingRecordId);
        }
 
        String scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindString(3, scheduleId);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LivingMessage readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches columns offset + 0 to offset +
        // 3; for example, with offset 4 the message text comes from column 7.
        LivingMessage entity = new LivingMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localMessageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // livingRecordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // message
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LivingMessage entity, int offset) {
        // Refreshes an existing object in place, overwriting every field, and sets null wherever
        // the column is NULL.
        entity.setLocalMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLivingRecordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LivingMessage entity, long rowId) {
        // With an INTEGER PRIMARY KEY the rowid is the key, so a rowId of 12 becomes
        // localMessageId 12 and is returned as the key.
        entity.setLocalMessageId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LivingMessage entity) {
        if(entity != null) {
            return entity.getLocalMessageId();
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
