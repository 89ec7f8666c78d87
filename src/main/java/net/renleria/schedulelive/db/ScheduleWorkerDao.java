/*
 * Maps ScheduleWorker objects to and from rows of the LIVE_SCHEDULE_WORKER SQLite table through
 * greenDAO's AbstractDao callbacks for insert, update, load and refresh. Eight columns are
 * described four times: by the Properties ordinals, the createTable column order, the bind indexes
 * in bindValues and the cursor offsets in readEntity. These four must stay aligned. The
 * autoincremented _id is the key and is copied into the entity after insert.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LIVE_SCHEDULE_WORKER".
*/
public class ScheduleWorkerDao extends AbstractDao<ScheduleWorker, Long> {

    /**
     * Must equal the table name written in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "LIVE_SCHEDULE_WORKER";

    /**
     * Properties of entity ScheduleWorker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal equals the column position read by readEntity and is one below the bind
         * index in bindValues. Id is the only property flagged true, making it the primary key
         * held in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * RoleId is an Integer read and written as an int in an INTEGER column.
         */
        public final static Property RoleId = new Property(3, Integer.class, "roleId", false, "ROLE_ID");
        public final static Property RoleName = new Property(4, String.class, "roleName", false, "ROLE_NAME");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property HeadPath = new Property(6, String.class, "headPath", false, "HEAD_PATH");
        /**
         * A Boolean field stored as an INTEGER column holding 1 or 0.
         */
        public final static Property IsDelete = new Property(7, Boolean.class, "isDelete", false, "IS_DELETE");
    }


    public ScheduleWorkerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao along with the config.
     */
    public ScheduleWorkerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so rerunning against a database that already has the
        // table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. All other columns
        // accept NULL, like the entity's wrapper types.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_SCHEDULE_WORKER' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'SCHEDULE_ID' INTEGER," + // 2: scheduleId
                "'ROLE_ID' INTEGER," + // 3: roleId
                "'ROLE_NAME' TEXT," + // 4: roleName
                "'USER_NAME' TEXT," + // 5: userName
                "'HEAD_PATH' TEXT," + // 6: headPath
                "'IS_DELETE' INTEGER);"); // 7: isDelete
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its worker rows; without ifExists, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_SCHEDULE_WORKER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ScheduleWorker entity) {
        // Clears bindings left from a previous entity so that a null field is inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // userId is ordinal 1, so it binds at index 2; each later field follows the same
            // plus-one rule.
            stmt.bindLong(2, userId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }
 
        Integer roleId = entity.getRoleId();
        if (roleId != null) {
            stmt.bindLong(4, roleId);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(5, roleName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(7, headPath);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            // Stores true as 1 and false as 0.
            stmt.bindLong(8, isDelete ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ScheduleWorker entity, long rowId) {
        // Copies the row id returned by the insert into the entity so its key is known for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleWorker entity) {
        // A null entity and an entity that has not been inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True because the entity's setters allow refreshing an existing instance in place.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScheduleWorker readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, mapping SQL NULL to null. With offset 0,
        // roleName is column 4 and isDelete is column 7, where any nonzero value becomes true.
        ScheduleWorker entity = new ScheduleWorker(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // roleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roleName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headPath
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // isDelete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleWorker entity, int offset) {
        // Overwrites every field of the given instance, setting null wherever the cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRoleId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRoleName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDelete(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
}
