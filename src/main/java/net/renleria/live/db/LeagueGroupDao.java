/*
 * Maps LeagueGroup entities to the LEAGUE_GROUP SQLite table for greenDAO. Four orderings must
 * stay in step: the column indices 0 to 8 in Properties, the column order in CREATE TABLE, bind
 * positions 1 to 9 and cursor reads at offset+0 to offset+8. leagueGroupId is the primary key;
 * SQLite fills it on insert when it is null, and updateKeyAfterInsert copies the value back into
 * the entity.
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
 * DAO for table "LEAGUE_GROUP".
 */
public class LeagueGroupDao extends AbstractDao<LeagueGroup, Long> {

    public static final String TABLENAME = "LEAGUE_GROUP";

    /**
     * Properties of entity LeagueGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column index, and the boolean marks the primary key; only
         * LeagueGroupId sets it to true.
         */
        public final static Property LeagueGroupId = new Property(0, Long.class, "leagueGroupId", true, "LEAGUE_GROUP_ID");
        public final static Property SuperLeagueGroupId = new Property(1, Long.class, "superLeagueGroupId", false, "SUPER_LEAGUE_GROUP_ID");
        public final static Property LeagueId = new Property(2, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property LeagueGroupName = new Property(3, String.class, "leagueGroupName", false, "LEAGUE_GROUP_NAME");
        public final static Property ShowName = new Property(4, String.class, "showName", false, "SHOW_NAME");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property HistoryName = new Property(6, String.class, "historyName", false, "HISTORY_NAME");
        public final static Property GroupPhotoUrl = new Property(7, String.class, "groupPhotoUrl", false, "GROUP_PHOTO_URL");
        public final static Property Sort = new Property(8, Long.class, "sort", false, "SORT");
    }


    public LeagueGroupDao(DaoConfig config) {
        super(config);
    }

    public LeagueGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, IF NOT EXISTS is added, so creating the schema again does not fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes this column SQLite's rowid alias, so inserting a null id gets
        // a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"LEAGUE_GROUP\" (" + //
                "\"LEAGUE_GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: leagueGroupId
                "\"SUPER_LEAGUE_GROUP_ID\" INTEGER," + // 1: superLeagueGroupId
                "\"LEAGUE_ID\" INTEGER," + // 2: leagueId
                "\"LEAGUE_GROUP_NAME\" TEXT," + // 3: leagueGroupName
                "\"SHOW_NAME\" TEXT," + // 4: showName
                "\"REMARK\" TEXT," + // 5: remark
                "\"HISTORY_NAME\" TEXT," + // 6: historyName
                "\"GROUP_PHOTO_URL\" TEXT," + // 7: groupPhotoUrl
                "\"SORT\" INTEGER);"); // 8: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEAGUE_GROUP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LeagueGroup entity) {
        // The statement may be reused, and a null field skips its bind. Clearing first makes that
        // column NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long leagueGroupId = entity.getLeagueGroupId();
        if (leagueGroupId != null) {
            // SQLite bind positions start at 1, so property index n binds at n+1; for example,
            // sort at index 8 binds at 9.
            stmt.bindLong(1, leagueGroupId);
        }
 
        Long superLeagueGroupId = entity.getSuperLeagueGroupId();
        if (superLeagueGroupId != null) {
            stmt.bindLong(2, superLeagueGroupId);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(3, leagueId);
        }
 
        String leagueGroupName = entity.getLeagueGroupName();
        if (leagueGroupName != null) {
            stmt.bindString(4, leagueGroupName);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(5, showName);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
 
        String historyName = entity.getHistoryName();
        if (historyName != null) {
            stmt.bindString(7, historyName);
        }
 
        String groupPhotoUrl = entity.getGroupPhotoUrl();
        if (groupPhotoUrl != null) {
            stmt.bindString(8, groupPhotoUrl);
        }
 
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(9, sort);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key sits at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LeagueGroup readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because reading a NULL with getLong could give
        // 0 and lose the difference between null and zero.
        LeagueGroup entity = new LeagueGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leagueGroupId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // superLeagueGroupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leagueId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leagueGroupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // showName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // historyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupPhotoUrl
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // sort
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LeagueGroup entity, int offset) {
        // Refreshes an existing entity in place, reading columns in the same order as the
        // constructor call above.
        entity.setLeagueGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuperLeagueGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeagueId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLeagueGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHistoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LeagueGroup entity, long rowId) {
        // Because the key is the rowid alias, the rowId from the insert equals leagueGroupId. For
        // example, inserting a null id into a table whose largest id is 41 normally gives 42,
        // which is stored back on the entity.
        entity.setLeagueGroupId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LeagueGroup entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getLeagueGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells greenDAO that rows of this entity may be updated, not only inserted
        // or deleted.
        return true;
    }

}
