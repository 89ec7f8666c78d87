/*
 * Maps TeamPlayer objects from net.renleria.model to the seven-column TEAM_PLAYER table for
 * greenDAO's AbstractDao with String keys. Every column is TEXT. The primary key TEAM_PLAYER_ID is
 * the sixth column, not the first, so key reads use offset + 5 and binds place it at parameter 6.
 * Unlike the Long-keyed DAOs, the key is never generated: the entity must carry its teamPlayerId
 * before insert, and SQLite's row id is ignored. Column order, Properties indexes, bind positions
 * and cursor offsets must all agree.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;
import net.renleria.model.TeamPlayer;

/**
 * DAO for table "TEAM_PLAYER".
 */
public class TeamPlayerDao extends AbstractDao<TeamPlayer, String> {

    public static final String TABLENAME = "TEAM_PLAYER";

    /**
     * Properties of entity TeamPlayer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The indexes follow the CREATE statement's column order, which is alphabetical;
         * TeamPlayerId at index 5 is the only key.
         */
        public final static Property HeadPath = new Property(0, String.class, "headPath", false, "HEAD_PATH");
        public final static Property JerseyNumber = new Property(1, String.class, "jerseyNumber", false, "JERSEY_NUMBER");
        public final static Property PlayerId = new Property(2, String.class, "playerId", false, "PLAYER_ID");
        public final static Property PlayerName = new Property(3, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property TeamId = new Property(4, String.class, "teamId", false, "TEAM_ID");
        public final static Property TeamPlayerId = new Property(5, String.class, "teamPlayerId", true, "TEAM_PLAYER_ID");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
    }


    public TeamPlayerDao(DaoConfig config) {
        super(config);
    }

    public TeamPlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY gets a unique index but is not the rowid, so SQLite fills nothing in
        // and rejects a duplicate teamPlayerId. Through a well-known SQLite quirk, several rows
        // with a NULL key can still be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_PLAYER\" (" + //
                "\"HEAD_PATH\" TEXT," + // 0: headPath
                "\"JERSEY_NUMBER\" TEXT," + // 1: jerseyNumber
                "\"PLAYER_ID\" TEXT," + // 2: playerId
                "\"PLAYER_NAME\" TEXT," + // 3: playerName
                "\"TEAM_ID\" TEXT," + // 4: teamId
                "\"TEAM_PLAYER_ID\" TEXT PRIMARY KEY ," + // 5: teamPlayerId
                "\"USER_ID\" TEXT);"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_PLAYER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, TeamPlayer entity) {
        // Needed before each row because null fields skip their bind; otherwise a player with no
        // head path would get the previous player's value.
        stmt.clearBindings();
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(1, headPath);
        }
 
        String jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
            stmt.bindString(2, jerseyNumber);
        }
 
        String playerId = entity.getPlayerId();
        if (playerId != null) {
            stmt.bindString(3, playerId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(4, playerName);
        }
 
        String teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindString(5, teamId);
        }
 
        String teamPlayerId = entity.getTeamPlayerId();
        if (teamPlayerId != null) {
            // Parameter 6, not 1, because the key is sixth in the column list.
            stmt.bindString(6, teamPlayerId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at offset + 5; with offset 0, for example, it is cursor column 5,
        // TEAM_PLAYER_ID.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }

    /** @inheritdoc */
    @Override
    public TeamPlayer readEntity(Cursor cursor, int offset) {
        // Arguments are in column order, headPath first and userId last, so the TeamPlayer
        // constructor's parameter order must match.
        TeamPlayer entity = new TeamPlayer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // headPath
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jerseyNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // playerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playerName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teamId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teamPlayerId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamPlayer entity, int offset) {
        // Overwrites all seven fields of an existing object, including the key, from the same
        // offsets.
        entity.setHeadPath(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJerseyNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlayerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayerName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeamId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTeamPlayerId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /** @inheritdoc */
    @Override
    public String updateKeyAfterInsert(TeamPlayer entity, long rowId) {
        // The key is not the rowid, so rowId goes unused and the entity's own teamPlayerId,
        // possibly null, is returned unchanged.
        return entity.getTeamPlayerId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(TeamPlayer entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTeamPlayerId();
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
