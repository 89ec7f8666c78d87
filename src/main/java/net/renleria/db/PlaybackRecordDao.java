/*
 * Maps PlaybackRecord objects to and from the sixteen-column PLAYBACK_RECORD SQLite table for
 * greenDAO's AbstractDao. createTable defines the columns, bindValues copies an entity's fields
 * into a prepared statement by position, and the two readEntity methods copy a cursor row back,
 * either into a new object or into an existing one. All of them rely on one column order, given by
 * the Properties ordinals. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity so that getKey can find the row again.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PLAYBACK_RECORD".
 */
public class PlaybackRecordDao extends AbstractDao<PlaybackRecord, Long> {

    public static final String TABLENAME = "PLAYBACK_RECORD";

    /**
     * Properties of entity PlaybackRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 15 are the column positions: the statement index is ordinal plus one and
         * the cursor index is offset plus ordinal. Only id uses a column name, _id, that is not
         * the property name in upper snake case.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property fileId = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property scheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property leagueId = new Property(3, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property path = new Property(6, String.class, "path", false, "PATH");
        public final static Property status = new Property(7, String.class, "status", false, "STATUS");
        /**
         * Read with getLong, so createTime and endTime keep their full long value in both
         * directions.
         */
        public final static Property createTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property endTime = new Property(9, Long.class, "endTime", false, "END_TIME");
        /**
         * part is a String here and maps to a TEXT column.
         */
        public final static Property part = new Property(10, String.class, "part", false, "PART");
        public final static Property lagCount = new Property(11, Integer.class, "lagCount", false, "LAG_COUNT");
        public final static Property exchangeCount = new Property(12, Integer.class, "exchangeCount", false, "EXCHANGE_COUNT");
        public final static Property phone = new Property(13, String.class, "phone", false, "PHONE");
        public final static Property deviceInfo = new Property(14, String.class, "deviceInfo", false, "DEVICE_INFO");
        public final static Property appVersion = new Property(15, String.class, "appVersion", false, "APP_VERSION");
    }


    public PlaybackRecordDao(DaoConfig config) {
        super(config);
    }

    public PlaybackRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite rejects
        // the second CREATE and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is nullable with no default, so a field left null is stored as
        // NULL; _id, as INTEGER PRIMARY KEY, is the SQLite rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYBACK_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"SCHEDULE_ID\" INTEGER," + // 2: scheduleId
                "\"LEAGUE_ID\" INTEGER," + // 3: leagueId
                "\"NAME\" TEXT," + // 4: name
                "\"COVER\" TEXT," + // 5: cover
                "\"PATH\" TEXT," + // 6: path
                "\"STATUS\" TEXT," + // 7: status
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"END_TIME\" INTEGER," + // 9: endTime
                "\"PART\" TEXT," + // 10: part
                "\"LAG_COUNT\" INTEGER," + // 11: lagCount
                "\"EXCHANGE_COUNT\" INTEGER," + // 12: exchangeCount
                "\"PHONE\" TEXT," + // 13: phone
                "\"DEVICE_INFO\" TEXT," + // 14: deviceInfo
                "\"APP_VERSION\" TEXT);"); // 15: appVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYBACK_RECORD\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PlaybackRecord entity) {
        // Clears the bindings left from the statement's previous row first; without this, a null
        // field, which binds nothing below, would be written with the earlier row's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns the rowid; a non-null id is
        // written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            // Strings bind as TEXT at ordinal plus one, here fileId at index 2.
            stmt.bindString(2, fileId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(4, leagueId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(10, endTime);
        }
 
        String part = entity.getPart();
        if (part != null) {
            stmt.bindString(11, part);
        }
 
        Integer lagCount = entity.getLagCount();
        if (lagCount != null) {
            // The Integer counts widen to long for bindLong; readEntity narrows them back with
            // getInt.
            stmt.bindLong(12, lagCount);
        }
 
        Integer exchangeCount = entity.getExchangeCount();
        if (exchangeCount != null) {
            stmt.bindLong(13, exchangeCount);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(14, phone);
        }
 
        String deviceInfo = entity.getDeviceInfo();
        if (deviceInfo != null) {
            stmt.bindString(15, deviceInfo);
        }
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            // appVersion, ordinal 15, is the last parameter, at index 16.
            stmt.bindString(16, appVersion);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at offset + 0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PlaybackRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity in one constructor call whose argument order must match the column
        // order; each value is null when its column is NULL and is otherwise read with the getter
        // for its Java type. With offset 3, for instance, appVersion is read from cursor column
        // 18.
        PlaybackRecord entity = new PlaybackRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // leagueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cover
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // part
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // lagCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // exchangeCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // phone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deviceInfo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // appVersion
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlaybackRecord entity, int offset) {
        // Refills an existing entity field by field from the same positions, so every field, id
        // included, is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLeagueId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPart(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLagCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setExchangeCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setPhone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeviceInfo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAppVersion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PlaybackRecord entity, long rowId) {
        // Writes the row id SQLite assigned into the entity and returns it as the key; because _id
        // is the rowid alias, the two are the same value.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PlaybackRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returns true for every PlaybackRecord, without looking at the entity.
        return true;
    }

}
