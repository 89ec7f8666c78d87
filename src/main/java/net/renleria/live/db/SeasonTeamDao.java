/*
 * Maps SeasonTeam objects to the SEASON_TEAM SQLite table through greenDAO's AbstractDao, keyed by
 * the Long seasonTeamId. createTable and dropTable manage the schema, bindValues writes the seven
 * stored fields into a reused statement, and the two readEntity methods build or refresh objects
 * from a cursor row. The Properties ordinals, the column order in createTable, the bind indices
 * and the cursor offsets all follow one order, so they must be changed together. The entity's
 * isPass field has no column and is neither written nor read here.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

public class SeasonTeamDao extends AbstractDao<SeasonTeam, Long> {

    public static final String TABLENAME = "SEASON_TEAM";

    /**
     * Properties of entity SeasonTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property seasonTeamId = new Property(0, Long.class, "seasonTeamId", true, "SEASON_TEAM_ID");
        public final static Property seasonId = new Property(1, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property teamId = new Property(2, Long.class, "teamId", false, "TEAM_ID");
        public final static Property seasonTeamName = new Property(3, String.class, "seasonTeamName", false, "SEASON_TEAM_NAME");
        public final static Property showName = new Property(4, String.class, "showName", false, "SHOW_NAME");
        public final static Property logoUrl = new Property(5, String.class, "logoUrl", false, "LOGO_URL");
        /**
         * playerCount is the only Integer property; it is stored in an INTEGER column, bound as a
         * long and read back with getInt.
         */
        public final static Property playerCount = new Property(6, Integer.class, "playerCount", false, "PLAYER_COUNT");
    }


    public SeasonTeamDao(DaoConfig config) {
        super(config);
    }
    
    public SeasonTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Identifiers here are double-quoted. SEASON_TEAM_ID as INTEGER PRIMARY KEY is the rowid,
        // so an insert with no bound key gets a fresh id; with ifNotExists true an existing table
        // is left alone.
        db.execSQL("CREATE TABLE " + constraint + "\"SEASON_TEAM\" (" + //
                "\"SEASON_TEAM_ID\" INTEGER PRIMARY KEY ," + // 0: seasonTeamId
                "\"SEASON_ID\" INTEGER," + // 1: seasonId
                "\"TEAM_ID\" INTEGER," + // 2: teamId
                "\"SEASON_TEAM_NAME\" TEXT," + // 3: seasonTeamName
                "\"SHOW_NAME\" TEXT," + // 4: showName
                "\"LOGO_URL\" TEXT," + // 5: logoUrl
                "\"PLAYER_COUNT\" INTEGER);"); // 6: playerCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping an absent table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEASON_TEAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SeasonTeam entity) {
        // Resets every parameter to NULL, because fields that are null are skipped below and would
        // otherwise keep the previous entity's values on this reused statement.
        stmt.clearBindings();
 
        Long seasonTeamId = entity.getSeasonTeamId();
        if (seasonTeamId != null) {
            // Bind index is ordinal plus one: seasonTeamId (ordinal 0) goes to 1 and playerCount
            // (ordinal 6) to 7.
            stmt.bindLong(1, seasonTeamId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(2, seasonId);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(3, teamId);
        }
 
        String seasonTeamName = entity.getSeasonTeamName();
        if (seasonTeamName != null) {
            stmt.bindString(4, seasonTeamName);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(5, showName);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(6, logoUrl);
        }
 
        Integer playerCount = entity.getPlayerCount();
        if (playerCount != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(7, playerCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, so it is read at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SeasonTeam readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset + 6 in constructor order; with offset 0 a NULL
        // PLAYER_COUNT gives playerCount null, because isNull is checked before getInt.
        SeasonTeam entity = new SeasonTeam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seasonTeamId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seasonId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // teamId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seasonTeamName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // showName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // logoUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // playerCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeasonTeam entity, int offset) {
        // Refreshes an existing object in place; all seven stored fields are overwritten,
        // including with null, while isPass is left untouched.
        entity.setSeasonTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonTeamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLogoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlayerCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SeasonTeam entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity, so later updates and deletes
        // target that row.
        entity.setSeasonTeamId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SeasonTeam entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getSeasonTeamId();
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
