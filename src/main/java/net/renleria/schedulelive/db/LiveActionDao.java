/*
 * Maps LiveAction objects to rows of LIVE_ACTION for greenDAO. The column order is fixed in four
 * places that must agree: the Properties ordinals, the CREATE TABLE column list, the bind
 * positions and the cursor positions. bindValues uses ordinal plus one because SQLite parameters
 * start at 1, while both readEntity methods read at offset plus ordinal. On insert a null id is
 * left for SQLite to assign, and the new row id is then written back into the entity.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_ACTION".
 */
public class LiveActionDao extends AbstractDao<LiveAction, Long> {

    public static final String TABLENAME = "LIVE_ACTION";

    /**
     * Properties of entity LiveAction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by true and kept in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * A Boolean property kept in an INTEGER column as 1 or 0.
         */
        public final static Property Sync = new Property(2, Boolean.class, "sync", false, "SYNC");
        public final static Property ProcessStatus = new Property(3, Integer.class, "processStatus", false, "PROCESS_STATUS");
        public final static Property ProducerCount = new Property(4, Integer.class, "producerCount", false, "PRODUCER_COUNT");
        public final static Property Version = new Property(5, Integer.class, "version", false, "VERSION");
        public final static Property Target = new Property(6, String.class, "target", false, "TARGET");
        public final static Property TargerId = new Property(7, Long.class, "targerId", false, "TARGER_ID");
        public final static Property Operation = new Property(8, String.class, "operation", false, "OPERATION");
        public final static Property PayloadSize = new Property(9, Integer.class, "payloadSize", false, "PAYLOAD_SIZE");
        /**
         * The only BLOB column; its length is kept separately in PAYLOAD_SIZE.
         */
        public final static Property Payload = new Property(10, byte[].class, "payload", false, "PAYLOAD");
        public final static Property Threshold = new Property(11, Integer.class, "threshold", false, "THRESHOLD");
        public final static Property ConsumerCount = new Property(12, Integer.class, "consumerCount", false, "CONSUMER_COUNT");
        public final static Property StatisticsType = new Property(13, Integer.class, "statisticsType", false, "STATISTICS_TYPE");
        public final static Property CreateTime = new Property(14, Long.class, "createTime", false, "CREATE_TIME");
    }


    public LiveActionDao(DaoConfig config) {
        super(config);
    }

    public LiveActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose an id above any used before whenever _id is inserted
        // as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_ACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCHEDULE_ID\" INTEGER," + // 1: scheduleId
                "\"SYNC\" INTEGER," + // 2: sync
                "\"PROCESS_STATUS\" INTEGER," + // 3: processStatus
                "\"PRODUCER_COUNT\" INTEGER," + // 4: producerCount
                "\"VERSION\" INTEGER," + // 5: version
                "\"TARGET\" TEXT," + // 6: target
                "\"TARGER_ID\" INTEGER," + // 7: targerId
                "\"OPERATION\" TEXT," + // 8: operation
                "\"PAYLOAD_SIZE\" INTEGER," + // 9: payloadSize
                "\"PAYLOAD\" BLOB," + // 10: payload
                "\"THRESHOLD\" INTEGER," + // 11: threshold
                "\"CONSUMER_COUNT\" INTEGER," + // 12: consumerCount
                "\"STATISTICS_TYPE\" INTEGER," + // 13: statisticsType
                "\"CREATE_TIME\" INTEGER);"); // 14: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_ACTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LiveAction entity) {
        // The statement is reused, so clearing first makes every null field below go in as SQL
        // NULL and not as a value left over from an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound, which lets SQLite assign the next row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(2, scheduleId);
        }
 
        Boolean sync = entity.getSync();
        if (sync != null) {
            // true is bound as 1, false as 0.
            stmt.bindLong(3, sync ? 1L: 0L);
        }
 
        Integer processStatus = entity.getProcessStatus();
        if (processStatus != null) {
            stmt.bindLong(4, processStatus);
        }
 
        Integer producerCount = entity.getProducerCount();
        if (producerCount != null) {
            stmt.bindLong(5, producerCount);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(6, version);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(7, target);
        }
 
        Long targerId = entity.getTargerId();
        if (targerId != null) {
            stmt.bindLong(8, targerId);
        }
 
        String operation = entity.getOperation();
        if (operation != null) {
            stmt.bindString(9, operation);
        }
 
        Integer payloadSize = entity.getPayloadSize();
        if (payloadSize != null) {
            stmt.bindLong(10, payloadSize);
        }
 
        byte[] payload = entity.getPayload();
        if (payload != null) {
            stmt.bindBlob(11, payload);
        }
 
        Integer threshold = entity.getThreshold();
        if (threshold != null) {
            stmt.bindLong(12, threshold);
        }
 
        Integer consumerCount = entity.getConsumerCount();
        if (consumerCount != null) {
            stmt.bindLong(13, consumerCount);
        }
 
        Integer statisticsType = entity.getStatisticsType();
        if (statisticsType != null) {
            stmt.bindLong(14, statisticsType);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // Bind index 15 is CREATE_TIME, ordinal 14, the last column.
            stmt.bindLong(15, createTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the key is that first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LiveAction readEntity(Cursor cursor, int offset) {
        // Every column is null-checked first, so a NULL column yields a null field and not 0 or
        // false.
        LiveAction entity = new LiveAction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // sync
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // processStatus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // producerCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // target
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // targerId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // operation
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // payloadSize
            cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10), // payload
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // threshold
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // consumerCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // statisticsType
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14) // createTime
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LiveAction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScheduleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any non-zero SYNC value reads as true: 1 gives true, 0 gives false.
        entity.setSync(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setProcessStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProducerCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVersion(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTarget(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargerId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOperation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPayloadSize(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPayload(cursor.isNull(offset + 10) ? null : cursor.getBlob(offset + 10));
        entity.setThreshold(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setConsumerCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatisticsType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCreateTime(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LiveAction entity, long rowId) {
        // Copies the assigned row id into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LiveAction entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true allows stored entities to be changed and written back with update.
        return true;
    }

}
