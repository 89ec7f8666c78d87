/*
 * Maps MessageData objects to rows of the SQLite table MESSAGE_DATA for greenDAO's AbstractDao, in
 * the same positional way: Properties, createTable, bindValues and both readEntity methods all use
 * column indices 0 to 5 in one order. Integer fields are written through bindLong and read back
 * with getInt. The Date field is stored as epoch milliseconds and rebuilt from them on read. After
 * an insert, updateKeyAfterInsert puts SQLite's row id into the entity's id, which getKey then
 * returns.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * a dao for the table MESSAGE_DATA
 */

public class MessageDataDao extends AbstractDao<MessageData, Long> {

    public static final String TABLENAME = "MESSAGE_DATA";

    /**
     * Properties of entity MessageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id, the row-id column name Android's cursor adapters look for.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property circleId = new Property(1, Integer.class, "circleId", false, "CIRCLE_ID");
        public final static Property sUserId = new Property(2, Integer.class, "sUserId", false, "S_USER_ID");
        public final static Property msgType = new Property(3, Integer.class, "msgType", false, "MSG_TYPE");
        public final static Property context = new Property(4, String.class, "context", false, "CONTEXT");
        /**
         * Date property stored in an INTEGER column as the millisecond value from Date.getTime.
         */
        public final static Property sentTime = new Property(5, java.util.Date.class, "sentTime", false, "SENT_TIME");
    }


    public MessageDataDao(DaoConfig config) {
        super(config);
    }

    public MessageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeated creation does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Names here are single-quoted, which SQLite accepts as identifiers; column order must
        // match the Property indices.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_DATA' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CIRCLE_ID' INTEGER," + // 1: circleId
                "'S_USER_ID' INTEGER," + // 2: sUserId
                "'MSG_TYPE' INTEGER," + // 3: msgType
                "'CONTEXT' TEXT," + // 4: context
                "'SENT_TIME' INTEGER);"); // 5: sentTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_DATA'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MessageData entity) {
        // Clearing first makes skipped null fields bind as NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer circleId = entity.getCircleId();
        if (circleId != null) {
            // Integer values widen to long for bindLong; readEntity narrows them back with getInt.
            stmt.bindLong(2, circleId);
        }
 
        Integer sUserId = entity.getSUserId();
        if (sUserId != null) {
            stmt.bindLong(3, sUserId);
        }
 
        Integer msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindLong(4, msgType);
        }
 
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(5, context);
        }
 
        java.util.Date sentTime = entity.getSentTime();
        if (sentTime != null) {
            // A Date one second after the epoch binds as 1000; a null Date stays NULL.
            stmt.bindLong(6, sentTime.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MessageData readEntity(Cursor cursor, int offset) {
        MessageData entity = new MessageData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // circleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sUserId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // msgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // context
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // sentTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircleId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMsgType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContext(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Same conversions as the constructor form; keep both in step when columns change.
        entity.setSentTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MessageData entity, long rowId) {
        // Stores SQLite's assigned row id into id so later updates and deletes can address the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MessageData entity) {
        // A null entity yields a null key instead of throwing.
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
