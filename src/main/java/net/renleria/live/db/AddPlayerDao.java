/*
 * Maps AddPlayer objects to and from rows of the ADD_PLAYER SQLite table for greenDAO, whose
 * AbstractDao base class calls the methods here. bindValues writes an entity into an insert or
 * update statement. readEntity and readKey turn a cursor row back into an entity or its key.
 * updateKeyAfterInsert stores the row id that SQLite generated. Column position is shared by all
 * of them: the Properties ordinals, the CREATE TABLE column order, the bind indices and the cursor
 * offsets must stay in step.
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
 * DAO for table "ADD_PLAYER".
*/
public class AddPlayerDao extends AbstractDao<AddPlayer, Long> {

    public static final String TABLENAME = "ADD_PLAYER";

    /**
     * Properties of entity AddPlayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property whose primary-key flag is true, so this column supplies
         * the Long key type of the DAO.
         */
        public final static Property AddPlayerId = new Property(0, Long.class, "addPlayerId", true, "ADD_PLAYER_ID");
        public final static Property SeasonId = new Property(1, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property TeamId = new Property(2, Long.class, "teamId", false, "TEAM_ID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(4, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property JerseyNum = new Property(5, Integer.class, "jerseyNum", false, "JERSEY_NUM");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property HeadPath = new Property(7, String.class, "headPath", false, "HEAD_PATH");
    }


    public AddPlayerDao(DaoConfig config) {
        super(config);
    }
    
    public AddPlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADD_PLAYER_ID is INTEGER PRIMARY KEY, so in SQLite it aliases the row id. AUTOINCREMENT
        // stops generated ids from being reused after deletes. Every other column is nullable and
        // has no constraint.
        db.execSQL("CREATE TABLE " + constraint + "'ADD_PLAYER' (" + //
                "'ADD_PLAYER_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: addPlayerId
                "'SEASON_ID' INTEGER," + // 1: seasonId
                "'TEAM_ID' INTEGER," + // 2: teamId
                "'USER_ID' INTEGER," + // 3: userId
                "'PLAYER_NAME' TEXT," + // 4: playerName
                "'JERSEY_NUM' INTEGER," + // 5: jerseyNum
                "'REMARK' TEXT," + // 6: remark
                "'HEAD_PATH' TEXT);"); // 7: headPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADD_PLAYER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, AddPlayer entity) {
        // Clearing first means a null field below leaves its parameter unbound, and SQLite stores
        // an unbound parameter as NULL; without the clear, a value bound during an earlier use of
        // the same statement would be written instead.
        stmt.clearBindings();
 
        Long addPlayerId = entity.getAddPlayerId();
        if (addPlayerId != null) {
            // Bind indices are 1-based and one above the Property ordinal: addPlayerId at ordinal
            // 0 binds to 1, and headPath at 7 binds to 8. A null id leaves the key for SQLite to
            // assign on insert.
            stmt.bindLong(1, addPlayerId);
        }

        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(2, seasonId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(3, teamId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(5, playerName);
        }

        Integer jerseyNum = entity.getJerseyNum();
        if (jerseyNum != null) {
            stmt.bindLong(6, jerseyNum);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(8, headPath);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0. A NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AddPlayer readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order. Each
        // isNull check turns SQL NULL into a null field instead of relying on what the getter
        // returns for NULL.
        AddPlayer entity = new AddPlayer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // addPlayerId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seasonId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // teamId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // playerName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // jerseyNum
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // headPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddPlayer entity, int offset) {
        entity.setAddPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeasonId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTeamId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPlayerName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJerseyNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(AddPlayer entity, long rowId) {
        // Runs after an insert and stores the row id in the entity so getKey can return it. For
        // example, an entity inserted with a null id and given row id 42 ends with addPlayerId 42.
        entity.setAddPlayerId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddPlayer entity) {
        if(entity != null) {
            return entity.getAddPlayerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true; AddPlayer has a setter for every field, which the in-place readEntity and
        // updateKeyAfterInsert depend on.
        return true;
    }
    
}
