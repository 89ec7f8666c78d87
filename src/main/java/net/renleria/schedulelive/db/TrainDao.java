/*
 * Maps Train records to the LIVE_TRAIN SQLite table for greenDAO, pairing a local key with a
 * separate TRAIN_ID column plus action, time, x/y point and user id. bindValues turns an entity
 * into insert parameters, readKey and the readEntity forms turn a cursor row back into one, and
 * createTable and dropTable manage the schema. The Properties ordinals, the table's column order
 * and the cursor offsets must stay aligned. Unlike the row id flow in other DAOs, the key kept
 * after an insert is the entity's own local id.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_TRAIN".
*/
public class TrainDao extends AbstractDao<Train, Long> {

    public static final String TABLENAME = "LIVE_TRAIN";

    /**
     * Properties of entity Train.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * LOCAL_ID is the key column; TRAIN_ID at position 1 is an ordinary nullable column, not
         * part of the key.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
        public final static Property TrainId = new Property(1, Integer.class, "trainId", false, "TRAIN_ID");
        public final static Property Action = new Property(2, String.class, "action", false, "ACTION");
        public final static Property RecordTime = new Property(3, Integer.class, "recordTime", false, "RECORD_TIME");
        /**
         * The Float coordinates are stored in REAL columns, which SQLite holds as doubles.
         */
        public final static Property PointX = new Property(4, Float.class, "pointX", false, "POINT_X");
        public final static Property PointY = new Property(5, Float.class, "pointY", false, "POINT_Y");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
    }


    public TrainDao(DaoConfig config) {
        super(config);
    }
    
    public TrainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID declared INTEGER PRIMARY KEY becomes the row id, so a bound local id is stored
        // as the row id itself.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_TRAIN' (" + //
                "'LOCAL_ID' INTEGER PRIMARY KEY ," + // 0: localId
                "'TRAIN_ID' INTEGER," + // 1: trainId
                "'ACTION' TEXT," + // 2: action
                "'RECORD_TIME' INTEGER," + // 3: recordTime
                "'POINT_X' REAL," + // 4: pointX
                "'POINT_Y' REAL," + // 5: pointY
                "'USER_ID' INTEGER);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_TRAIN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Train entity) {
        // Clearing stops values left over from a previously bound entity from leaking into columns
        // whose field is null here.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Integer trainId = entity.getTrainId();
        if (trainId != null) {
            stmt.bindLong(2, trainId);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(3, action);
        }
 
        Integer recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindLong(4, recordTime);
        }
 
        Float pointX = entity.getPointX();
        if (pointX != null) {
            // A float widens exactly to double for binding; reading it back with getFloat narrows
            // it again to the same value.
            stmt.bindDouble(5, pointX);
        }
 
        Float pointY = entity.getPointY();
        if (pointY != null) {
            stmt.bindDouble(6, pointY);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL LOCAL_ID at the offset column returns null rather than a zero key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Train readEntity(Cursor cursor, int offset) {
        // Column offset + n maps to constructor argument n, in the same order as Properties.
        Train entity = new Train( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // trainId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // action
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // recordTime
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // pointX
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // pointY
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Train entity, int offset) {
        // Updates the given entity in place; each NULL column sets the matching field to null.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrainId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRecordTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPointX(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setPointY(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** Keeps the entity's own local id; the row id is not written back. */
    @Override
    public Long updateKeyAfterInsert(Train entity, long rowId) {
        // With a non-null local id, that value was bound to LOCAL_ID and is the row id, so the two
        // agree; if localId was null, null is returned and the entity stays without a key.
        return entity.getLocalId();
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Train entity) {
        // Null input yields a null key.
        if(entity != null) {
            return entity.getLocalId();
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
