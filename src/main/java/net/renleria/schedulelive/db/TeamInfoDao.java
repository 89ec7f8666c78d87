/*
 * Maps TeamInfo objects to rows of the LIVE_TEAMINFO SQLite table for greenDAO. The static methods
 * create and drop the table, bindValues writes an entity's six fields into insert parameters, and
 * the two readEntity forms build or refill an entity from a cursor row. Three places share one
 * column order: the Properties ordinals, the CREATE TABLE list and the cursor offsets, so changing
 * one means changing all three. The team id is the key throughout.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIVE_TEAMINFO".
*/
public class TeamInfoDao extends AbstractDao<TeamInfo, Long> {

    public static final String TABLENAME = "LIVE_TEAMINFO";

    /**
     * Properties of entity TeamInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, matching createTable and offset + n in the
         * readers; the true flag marks TEAM_ID as the primary key.
         */
        public final static Property TeamId = new Property(0, Long.class, "teamId", true, "TEAM_ID");
        public final static Property TeamName = new Property(1, String.class, "teamName", false, "TEAM_NAME");
        public final static Property TeamShortName = new Property(2, String.class, "teamShortName", false, "TEAM_SHORT_NAME");
        public final static Property LogoUrl = new Property(3, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property FreeDetailScheduleCount = new Property(4, Integer.class, "freeDetailScheduleCount", false, "FREE_DETAIL_SCHEDULE_COUNT");
        public final static Property FreeSimpleScheduleCount = new Property(5, Integer.class, "freeSimpleScheduleCount", false, "FREE_SIMPLE_SCHEDULE_COUNT");
    }


    public TeamInfoDao(DaoConfig config) {
        super(config);
    }
    
    public TeamInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEAM_ID as INTEGER PRIMARY KEY is SQLite's row id, so an insert with no team id bound
        // gets a generated one.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_TEAMINFO' (" + //
                "'TEAM_ID' INTEGER PRIMARY KEY ," + // 0: teamId
                "'TEAM_NAME' TEXT," + // 1: teamName
                "'TEAM_SHORT_NAME' TEXT," + // 2: teamShortName
                "'LOGO_URL' TEXT," + // 3: logoUrl
                "'FREE_DETAIL_SCHEDULE_COUNT' INTEGER," + // 4: freeDetailScheduleCount
                "'FREE_SIMPLE_SCHEDULE_COUNT' INTEGER);"); // 5: freeSimpleScheduleCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_TEAMINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, TeamInfo entity) {
        // The statement is reused across entities, so without clearing, a field skipped below for
        // being null would keep the previous entity's value; an unbound parameter is written as
        // NULL.
        stmt.clearBindings();
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            // Statement parameters are 1-based, so column 0 binds to index 1, and each later field
            // is its column index plus one.
            stmt.bindLong(1, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(2, teamName);
        }
 
        String teamShortName = entity.getTeamShortName();
        if (teamShortName != null) {
            stmt.bindString(3, teamShortName);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(4, logoUrl);
        }
 
        Integer freeDetailScheduleCount = entity.getFreeDetailScheduleCount();
        if (freeDetailScheduleCount != null) {
            stmt.bindLong(5, freeDetailScheduleCount);
        }
 
        Integer freeSimpleScheduleCount = entity.getFreeSimpleScheduleCount();
        if (freeSimpleScheduleCount != null) {
            stmt.bindLong(6, freeSimpleScheduleCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this table's columns start in the cursor row; a NULL key gives null, not
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamInfo readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first so a NULL stays null on the entity rather than
        // passing through the primitive getters.
        TeamInfo entity = new TeamInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // teamId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teamShortName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logoUrl
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // freeDetailScheduleCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // freeSimpleScheduleCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamInfo entity, int offset) {
        // Refills an existing entity in place, overwriting every field, including ones that become
        // null.
        entity.setTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeamShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFreeDetailScheduleCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFreeSimpleScheduleCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(TeamInfo entity, long rowId) {
        // The row id from the insert is written into teamId, so an entity inserted with a null id
        // gets its generated key back; because TEAM_ID is the row id, the two match.
        entity.setTeamId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getTeamId();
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
