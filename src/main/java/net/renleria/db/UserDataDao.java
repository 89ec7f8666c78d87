/*
 * Maps UserData objects to the USER_DATA SQLite table through greenDAO's AbstractDao, keyed by the
 * Long userId. Column positions 0 to 4 tie together the Property ordinals, the bind indexes 1 to 5
 * in bindValues and the cursor offsets in readKey and readEntity. Inserts bind values and then
 * copy the row id back through updateKeyAfterInsert.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class UserDataDao extends AbstractDao<UserData, Long> {
    public static final String TABLENAME = "USER_DATA";

    /**
     * These are declared out of ordinal order, but only the first argument fixes each column's
     * position, so userId is 0 and gender is 4 whatever order they appear in.
     */
    public static class Properties {
        public static final Property gender = new Property(4, String.class, "gender", false, "GENDER");
        public static final Property headPath = new Property(2, String.class, "headPath", false, "HEAD_PATH");
        public static final Property tips = new Property(3, String.class, "tips", false, "TIPS");
        public static final Property userId = new Property(0, Long.class, "userId", true, "USER_ID");
        public static final Property userNick = new Property(1, String.class, "userNick", false, "USER_NICK");
    }

    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        StringBuilder stringBuilder = new StringBuilder();
        // Column order here, with USER_ID first and GENDER last, is the layout every bind index
        // and cursor offset below depends on.
        stringBuilder.append("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "").append("'USER_DATA' (");
        // Declared INTEGER PRIMARY KEY, USER_ID becomes SQLite's rowid alias, so an insert with a
        // null userId gets a generated id.
        stringBuilder.append("'USER_ID' INTEGER PRIMARY KEY ,");
        stringBuilder.append("'USER_NICK' TEXT,");
        stringBuilder.append("'HEAD_PATH' TEXT,");
        stringBuilder.append("'TIPS' TEXT,");
        stringBuilder.append("'GENDER' TEXT);");
        db.execSQL(stringBuilder.toString());
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("'USER_DATA'");
        db.execSQL(sql.toString());
    }

    @Override
    public void bindValues(SQLiteStatement stmt, UserData entity) {
        // Resets all five parameters to NULL so a reused statement keeps nothing from the previous
        // entity; a field skipped because it is null is stored as NULL.
        stmt.clearBindings();
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId.longValue());
        }
        String userNick = entity.getUserNick();
        if (userNick != null) {
            stmt.bindString(2, userNick);
        }
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(3, headPath);
        }
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(4, tips);
        }
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order into the five-value constructor; with offset 2, for
        // example, userNick comes from column 3 and gender from column 6.
        UserData entity = new UserData(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // Refills an existing instance; a NULL column sets the field to null instead of leaving
        // the old value.
        entity.setUserId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserNick(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTips(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long updateKeyAfterInsert(UserData entity, long rowId) {
        // Writes the SQLite-assigned row id back as userId, so an entity inserted without an id
        // now carries its row's key.
        entity.setUserId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(UserData entity) {
        if (entity != null) {
            return entity.getUserId();
        }
        return null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
