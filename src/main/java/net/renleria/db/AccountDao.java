/*
 * Maps Account objects to and from the ACCOUNT SQLite table through greenDAO's AbstractDao, keyed
 * by userId. createTable and dropTable manage the schema, and bindValues writes an entity into a
 * prepared statement. The two readEntity methods and readKey read a cursor row back, starting at a
 * given column offset. The order in Properties, the CREATE TABLE columns, the one-based bind
 * indexes and the zero-based cursor offsets must all match, or values land in the wrong fields.
 * Null fields are left unbound and read back as null.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table {@link Account}.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * Must equal the table name used in the SQL strings below.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * userId is the only property flagged as primary key. Its ordinal 0 is the cursor offset
         * and bind index 1.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property userName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property userNickName = new Property(3, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property headImgUrl = new Property(4, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property phone = new Property(5, String.class, "phone", false, "PHONE");
        /**
         * Stored in an INTEGER column as 1 or 0, and read back as nonzero meaning true.
         */
        public final static Property isCurrent = new Property(6, Boolean.class, "isCurrent", false, "IS_CURRENT");
        public final static Property sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property cardNum = new Property(8, String.class, "cardNum", false, "CARD_NUM");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid alias. An
        // insert with no userId bound therefore gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUNT' (" +
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'TOKEN' TEXT," + // 1: token
                "'USER_NAME' TEXT," + // 2: userName
                "'USER_NICK_NAME' TEXT," + // 3: userNickName
                "'HEAD_IMG_URL' TEXT," + // 4: headImgUrl
                "'PHONE' TEXT," + // 5: phone
                "'IS_CURRENT' INTEGER," + // 6: isCurrent
                "'SEX' TEXT," + // 7: sex
                "'CARD_NUM' TEXT);"); // 8: cardNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUNT'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Account entity) {
        // Clearing first makes any field left unbound below NULL, rather than a value kept from an
        // earlier bind on the same statement.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind indexes start at 1, so userId at index 1 pairs with cursor offset 0 in readKey
            // and readEntity.
            stmt.bindLong(1, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(4, userNickName);
        }

        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(5, headImgUrl);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }

        Boolean isCurrent = entity.getIsCurrent();
        if (isCurrent != null) {
            // true is bound as 1 and false as 0, which readEntity turns back into a Boolean.
            stmt.bindLong(7, isCurrent ? 1l : 0l);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }

        String cardNum = entity.getCardNum();
        if (cardNum != null) {
            stmt.bindString(9, cardNum);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns start in the cursor, and the key is the
        // first of them. A NULL key comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds a new Account from columns offset through offset+8. Each NULL column gives a null
        // field, and isCurrent is true for any nonzero stored value.
        Account entity = new Account( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userNickName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headImgUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
                cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isCurrent
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // cardNum
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing entity in place with the same column mapping. A NULL column
        // overwrites the field with null.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsCurrent(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCardNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(Account entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's userId, because USER_ID is the
        // rowid alias. The same value is returned as the key.
        entity.setUserId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets these entities take part in update calls, not only inserts and
        // deletes.
        return true;
    }
}
