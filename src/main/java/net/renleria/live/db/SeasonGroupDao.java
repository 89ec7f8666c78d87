/*
 * Maps SeasonGroup objects to rows of the SEASON_GROUP SQLite table through greenDAO's
 * AbstractDao, keyed by a Long seasonGroupId. createTable and dropTable manage the schema.
 * bindValues writes an entity's ten fields into a prepared insert or update statement, and readKey
 * and the two readEntity methods turn cursor rows back into keys and objects. All of them share
 * one column order: the Properties ordinals, the CREATE TABLE column list, the bind indices
 * (ordinal plus one) and the cursor offsets must stay aligned, so a new column has to go in the
 * same position everywhere. Null fields map to SQL NULL in both directions.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

public class SeasonGroupDao extends AbstractDao<SeasonGroup, Long> {

    /**
     * Table name for this DAO; the createTable and dropTable strings spell the name out again
     * instead of using this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "SEASON_GROUP";

    /**
     * Properties of entity SeasonGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property passes true for the primary-key flag. Each ordinal is the column's
         * zero-based position within this entity's columns, the same number added to offset in
         * readEntity.
         */
        public final static Property seasonGroupId = new Property(0, Long.class, "seasonGroupId", true, "SEASON_GROUP_ID");
        public final static Property superSeasonGroupId = new Property(1, Long.class, "superSeasonGroupId", false, "SUPER_SEASON_GROUP_ID");
        public final static Property leagueGroupId = new Property(2, Long.class, "leagueGroupId", false, "LEAGUE_GROUP_ID");
        public final static Property seasonId = new Property(3, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property showName = new Property(4, String.class, "showName", false, "SHOW_NAME");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property historyName = new Property(6, String.class, "historyName", false, "HISTORY_NAME");
        public final static Property groupPhotoUrl = new Property(7, String.class, "groupPhotoUrl", false, "GROUP_PHOTO_URL");
        public final static Property sort = new Property(8, Long.class, "sort", false, "SORT");
        public final static Property teamCount = new Property(9, Long.class, "teamCount", false, "TEAM_COUNT");
    }


    public SeasonGroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public SeasonGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEASON_GROUP_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an
        // insert that leaves the key unbound gets a new id assigned; every other column accepts
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SEASON_GROUP' (" + //
                "'SEASON_GROUP_ID' INTEGER PRIMARY KEY ," + // 0: seasonGroupId
                "'SUPER_SEASON_GROUP_ID' INTEGER," + // 1: superSeasonGroupId
                "'LEAGUE_GROUP_ID' INTEGER," + // 2: leagueGroupId
                "'SEASON_ID' INTEGER," + // 3: seasonId
                "'SHOW_NAME' TEXT," + // 4: showName
                "'REMARK' TEXT," + // 5: remark
                "'HISTORY_NAME' TEXT," + // 6: historyName
                "'GROUP_PHOTO_URL' TEXT," + // 7: groupPhotoUrl
                "'SORT' INTEGER," + // 8: sort
                "'TEAM_COUNT' INTEGER);"); // 9: teamCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEASON_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SeasonGroup entity) {
        // The statement is reused across entities, and null fields are skipped below rather than
        // bound; clearing first makes those skipped parameters NULL instead of keeping the
        // previous entity's values.
        stmt.clearBindings();
 
        Long seasonGroupId = entity.getSeasonGroupId();
        if (seasonGroupId != null) {
            // Bind indices are one-based, so each is the Property ordinal plus one: seasonGroupId
            // (ordinal 0) goes to index 1 and teamCount (ordinal 9) to index 10. A null key leaves
            // index 1 as NULL, so SQLite picks the id.
            stmt.bindLong(1, seasonGroupId);
        }
 
        Long superSeasonGroupId = entity.getSuperSeasonGroupId();
        if (superSeasonGroupId != null) {
            stmt.bindLong(2, superSeasonGroupId);
        }
 
        Long leagueGroupId = entity.getLeagueGroupId();
        if (leagueGroupId != null) {
            stmt.bindLong(3, leagueGroupId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(4, seasonId);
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
 
        Long teamCount = entity.getTeamCount();
        if (teamCount != null) {
            stmt.bindLong(10, teamCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so it sits at offset itself; offset is where this
        // entity's columns start in the cursor row, 0 for a query on this table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SeasonGroup readEntity(Cursor cursor, int offset) {
        // Column i of the entity is read from offset + i: with offset 3, seasonGroupId comes from
        // column 3 and teamCount from column 12. Checking isNull before each get makes a NULL
        // column come back as null instead of a number or string.
        SeasonGroup entity = new SeasonGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seasonGroupId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // superSeasonGroupId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leagueGroupId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // seasonId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // showName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // historyName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupPhotoUrl
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sort
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // teamCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeasonGroup entity, int offset) {
        // Refreshes an existing object in place with the same layout as the constructing
        // readEntity, overwriting every field, including with null.
        entity.setSeasonGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSuperSeasonGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeagueGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setShowName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHistoryName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupPhotoUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSort(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setTeamCount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SeasonGroup entity, long rowId) {
        // Called after an insert: the new rowId, which is the INTEGER PRIMARY KEY value, is copied
        // into the entity so that later updates and deletes find the same row.
        entity.setSeasonGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SeasonGroup entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getSeasonGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that the entity's fields can be overwritten in place,
        // which the second readEntity does.
        return true;
    }
    
}
