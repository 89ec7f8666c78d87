/*
 * Maps CircleData to the CIRCLE_DATA table through greenDAO, keyed by circleId. Besides the usual
 * create, drop, bind and read steps, it keeps one fixed row with id -1 and a fixed name.
 * createTable inserts that row right after creating the table, and deleteAll re-inserts it after
 * clearing, so neither path leaves the table without it. Dates are stored as epoch milliseconds
 * and booleans as 0/1 integers. The order in Properties, the CREATE TABLE columns, the bind
 * indexes and the cursor offsets must match.
 */
package net.renleria.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table {@link CircleData}.
 */
public class CircleDataDao extends AbstractDao<CircleData, Long> {

    /**
     * Must equal the table name used in the SQL strings and ContentValues inserts below.
     */
    public static final String TABLENAME = "CIRCLE_DATA";

    /**
     * Properties of entity CircleData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property circleId = new Property(0, Long.class, "circleId", true, "CIRCLE_ID");
        public final static Property circleName = new Property(1, String.class, "circleName", false, "CIRCLE_NAME");
        public final static Property tips = new Property(2, String.class, "tips", false, "TIPS");
        public final static Property news = new Property(3, String.class, "news", false, "NEWS");
        /**
         * Declared as Date here, but held in an INTEGER column as epoch milliseconds.
         */
        public final static Property lastTime = new Property(4, Date.class, "lastTime", false, "LAST_TIME");
        public final static Property member = new Property(5, Integer.class, "member", false, "MEMBER");
        public final static Property level = new Property(6, Integer.class, "level", false, "LEVEL");
        public final static Property isPinned = new Property(7, Boolean.class, "isPinned", false, "IS_PINNED");
        public final static Property isBlock = new Property(8, Boolean.class, "isBlock", false, "IS_BLOCK");
    }

    public CircleDataDao(DaoConfig config) {
        super(config);
    }

    public CircleDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is skipped without an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CIRCLE_DATA' (" +
                "'CIRCLE_ID' INTEGER PRIMARY KEY ," + // 0: circleId
                "'CIRCLE_NAME' TEXT," + // 1: circleName
                "'TIPS' TEXT," + // 2: tips
                "'NEWS' TEXT," + // 3: news
                "'LAST_TIME' INTEGER," + // 4: lastTime
                "'MEMBER' INTEGER," + // 5: member
                "'LEVEL' INTEGER," + // 6: level
                "'IS_PINNED' INTEGER," + // 7: isPinned
                "'IS_BLOCK' INTEGER);"); // 8: isBlock

        // The id is put as the text "-1". INTEGER PRIMARY KEY affinity stores it as the integer
        // -1, and every column other than id and name is left NULL.
        ContentValues contentValues = new ContentValues();
        contentValues.put("CIRCLE_ID", "-1");
        contentValues.put("CIRCLE_NAME", "通知");

        // When the table already exists and ifNotExists is true, this insert meets the existing -1
        // row. SQLiteDatabase.insert reports that conflict by returning -1 rather than throwing.
        db.insert("CIRCLE_DATA", null, contentValues);



    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CIRCLE_DATA'";
        db.execSQL(sql);
    }

    @Override
    public void deleteAll() {
        // The parent call removes every row, the fixed -1 row included, so the lines below add
        // that row back.
        super.deleteAll();

        // Uses this DAO's own database, so the restored row goes to the same table that was just
        // cleared.
        SQLiteDatabase db = getDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("CIRCLE_ID", "-1");
        contentValues.put("CIRCLE_NAME", "通知");

        db.insert("CIRCLE_DATA", null, contentValues);

    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, CircleData entity) {
        // Clearing first makes any field left unbound below NULL, instead of a value from an
        // earlier bind.
        stmt.clearBindings();

        Long circleId = entity.getCircleId();
        if (circleId != null) {
            stmt.bindLong(1, circleId);
        }

        String circleName = entity.getCircleName();
        if (circleName != null) {
            stmt.bindString(2, circleName);
        }

        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(3, tips);
        }

        String news = entity.getNews();
        if (news != null) {
            stmt.bindString(4, news);
        }

        java.util.Date lastTime = entity.getLastTime();
        if (lastTime != null) {
            // The Date is bound as epoch milliseconds. For example, a Date of 0 ms is stored as 0
            // and read back as the same instant.
            stmt.bindLong(5, lastTime.getTime());
        }

        Integer member = entity.getMember();
        if (member != null) {
            stmt.bindLong(6, member);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(7, level);
        }

        Boolean isPinned = entity.getIsPinned();
        if (isPinned != null) {
            // true is bound as 1 and false as 0. readEntity treats any nonzero value as true.
            stmt.bindLong(8, isPinned ? 1l : 0l);
        }

        Boolean isBlock = entity.getIsBlock();
        if (isBlock != null) {
            stmt.bindLong(9, isBlock ? 1l: 0l);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which start at offset. A NULL key
        // returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CircleData readEntity(Cursor cursor, int offset) {
        // Builds a new CircleData from columns offset through offset+8. lastTime is rebuilt from
        // milliseconds, the counts are read as ints, and the flags are true for any nonzero value.
        CircleData entity = new CircleData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // circleId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // circleName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tips
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // news
                cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // lastTime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // member
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // level
                cursor.isNull(offset + 7) ? null : (Boolean)(cursor.getShort(offset + 7)!=0), // isPinned
                cursor.isNull(offset + 8) ? null : (Boolean)(cursor.getShort(offset + 8)!=0) // isBlock
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CircleData entity, int offset) {
        // Refills an existing entity in place with the same mapping. NULL columns overwrite fields
        // with null.
        entity.setCircleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCircleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTips(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNews(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setMember(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsPinned(cursor.isNull(offset + 7) ? null : (Boolean)(cursor.getShort(offset + 7)!=0));
        entity.setIsBlock(cursor.isNull(offset + 8) ? null : (Boolean)(cursor.getShort(offset + 8)!=0));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(CircleData entity, long rowId) {
        // The SQLite row id becomes circleId, since CIRCLE_ID is the rowid alias, and is returned
        // as the key.
        entity.setCircleId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CircleData entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getCircleId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets rows of this table be updated, not only inserted or deleted.
        return true;
    }
}
