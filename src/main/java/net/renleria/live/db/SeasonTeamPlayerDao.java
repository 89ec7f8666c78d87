/*
 * Maps SeasonTeamPlayer objects to rows of the SEASON_TEAM_PLAYER SQLite table for the greenDAO
 * AbstractDao base class, which calls these overrides when it inserts, loads or refreshes
 * entities. Writes go from entity to statement in bindValues. Reads go from cursor to entity in
 * the two readEntity methods, and the id SQLite assigns on insert comes back through
 * updateKeyAfterInsert. Properties, createTable, bindValues and both readEntity methods all rely
 * on one fixed order of fourteen columns with the key first, so changing that order in one place
 * but not the others puts fields into the wrong columns.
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
 * DAO for table "SEASON_TEAM_PLAYER".
*/
public class SeasonTeamPlayerDao extends AbstractDao<SeasonTeamPlayer, Long> {

    /**
     * Other code uses this constant to name the table, but the SQL strings below spell the name
     * separately, so a rename must change both.
     */
    public static final String TABLENAME = "SEASON_TEAM_PLAYER";

    /**
     * Properties of entity SeasonTeamPlayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's place in createTable, so the bind index is the
         * ordinal plus one and the cursor column is offset plus the ordinal: JerseyNumber, ordinal
         * 6, binds at 7 and reads at offset + 6.
         */
        public final static Property SeasonTeamPlayerId = new Property(0, Long.class, "seasonTeamPlayerId", true, "SEASON_TEAM_PLAYER_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property TeamId = new Property(2, Long.class, "teamId", false, "TEAM_ID");
        public final static Property SeasonId = new Property(3, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property PlayerName = new Property(4, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
        public final static Property JerseyNumber = new Property(6, Integer.class, "jerseyNumber", false, "JERSEY_NUMBER");
        public final static Property Location = new Property(7, String.class, "location", false, "LOCATION");
        public final static Property Remark = new Property(8, String.class, "remark", false, "REMARK");
        /**
         * Declared Boolean but kept in an INTEGER column as 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsUpdate = new Property(9, Boolean.class, "isUpdate", false, "IS_UPDATE");
        public final static Property HeadPath = new Property(10, String.class, "headPath", false, "HEAD_PATH");
        public final static Property AbsenceTimes = new Property(11, Integer.class, "absenceTimes", false, "ABSENCE_TIMES");
        public final static Property Height = new Property(12, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(13, String.class, "weight", false, "WEIGHT");
    };


    public SeasonTeamPlayerDao(DaoConfig config) {
        super(config);
    }
    
    public SeasonTeamPlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement adds IF NOT EXISTS, so running it against a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so inserting a row with this column
        // left NULL makes SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "'SEASON_TEAM_PLAYER' (" + //
                "'SEASON_TEAM_PLAYER_ID' INTEGER PRIMARY KEY ," + // 0: seasonTeamPlayerId
                "'USER_ID' INTEGER," + // 1: userId
                "'TEAM_ID' INTEGER," + // 2: teamId
                "'SEASON_ID' INTEGER," + // 3: seasonId
                "'PLAYER_NAME' TEXT," + // 4: playerName
                "'STATE' TEXT," + // 5: state
                "'JERSEY_NUMBER' INTEGER," + // 6: jerseyNumber
                "'LOCATION' TEXT," + // 7: location
                "'REMARK' TEXT," + // 8: remark
                "'IS_UPDATE' INTEGER," + // 9: isUpdate
                "'HEAD_PATH' TEXT," + // 10: headPath
                "'ABSENCE_TIMES' INTEGER," + // 11: absenceTimes
                "'HEIGHT' TEXT," + // 12: height
                "'WEIGHT' TEXT);"); // 13: weight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; either way,
        // all rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEASON_TEAM_PLAYER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SeasonTeamPlayer entity) {
        // Clearing first turns every parameter back to NULL. A field that is null on this entity
        // is then stored as NULL, rather than keeping a value bound for an earlier entity when the
        // statement is bound again.
        stmt.clearBindings();
 
        Long seasonTeamPlayerId = entity.getSeasonTeamPlayerId();
        // A null id leaves parameter 1 NULL, which lets SQLite pick the key on insert;
        // updateKeyAfterInsert then copies that id back.
        if (seasonTeamPlayerId != null) {
            stmt.bindLong(1, seasonTeamPlayerId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(3, teamId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(4, seasonId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(5, playerName);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
 
        Integer jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
            stmt.bindLong(7, jerseyNumber);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(9, remark);
        }
 
        Boolean isUpdate = entity.getIsUpdate();
        if (isUpdate != null) {
            // True is stored as 1 and false as 0, while a null Boolean stays NULL, so the column
            // has three states.
            stmt.bindLong(10, isUpdate ? 1L: 0L);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(11, headPath);
        }
 
        Integer absenceTimes = entity.getAbsenceTimes();
        if (absenceTimes != null) {
            stmt.bindLong(12, absenceTimes);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(13, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(14, weight);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SeasonTeamPlayer entity) {
        // A null entity gives a null key instead of throwing, and an entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getSeasonTeamPlayerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
    @Override
    public Long updateKeyAfterInsert(SeasonTeamPlayer entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it into the entity lets later updates
        // and deletes of the same object reach that row.
        entity.setSeasonTeamPlayerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public SeasonTeamPlayer readEntity(Cursor cursor, int offset) {
        // The arguments follow the table's column order and must match the parameter order of
        // SeasonTeamPlayer's fourteen-argument constructor. Each is checked with isNull first, so
        // an SQL NULL becomes a Java null rather than a default number. offset is the index of
        // this table's first column in the cursor row, which is not 0 when other columns come
        // first.
        SeasonTeamPlayer entity = new SeasonTeamPlayer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seasonTeamPlayerId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // teamId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // seasonId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playerName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // jerseyNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // location
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isUpdate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // headPath
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // absenceTimes
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // height
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // weight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SeasonTeamPlayer entity, int offset) {
        // Overwrites all fourteen fields of the given instance, including ones that become null,
        // so values set only in memory are replaced by the stored row.
        entity.setSeasonTeamPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPlayerName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setJerseyNumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false, while NULL
        // stays null.
        entity.setIsUpdate(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setHeadPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAbsenceTimes(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setHeight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeight(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this table's columns at offset; a NULL key
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
