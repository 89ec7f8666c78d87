/*
 * Maps PortraitUnupload objects to the SQLite table PORTRAIT_UNUPLOADED through greenDAO's
 * AbstractDao, keyed by the Long PLAYER_STATISTICS_ID column. createTable and dropTable manage the
 * schema, and bindValues writes an entity's thirteen fields into statement parameters. The
 * readEntity overloads and readKey rebuild entities or keys from cursor rows. The Property
 * ordinals 0 to 12 fix the column order that each of these methods depends on, and the two Boolean
 * fields are kept in INTEGER columns as 1 or 0.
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
 * DAO for table "PORTRAIT_UNUPLOADED".
*/
public class PortraitUnuploadDao extends AbstractDao<PortraitUnupload, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; it differs from the entity
     * class name PortraitUnupload.
     */
    public static final String TABLENAME = "PORTRAIT_UNUPLOADED";

    /**
     * Properties of entity PortraitUnupload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. Each ordinal equals its cursor column
         * position and is one less than its bind parameter index.
         */
        public final static Property PlayerStatisticsId = new Property(0, Long.class, "playerStatisticsId", true, "PLAYER_STATISTICS_ID");
        public final static Property LeagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonId = new Property(2, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageId = new Property(3, Long.class, "stageId", false, "STAGE_ID");
        public final static Property ScheduleId = new Property(4, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TeamId = new Property(5, Long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(6, String.class, "teamName", false, "TEAM_NAME");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(8, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property JerseyNumber = new Property(9, Integer.class, "jerseyNumber", false, "JERSEY_NUMBER");
        /**
         * IsFirst and IsPlay are Boolean fields backed by INTEGER columns that hold 1 for true and
         * 0 for false.
         */
        public final static Property IsFirst = new Property(10, Boolean.class, "isFirst", false, "IS_FIRST");
        public final static Property IsPlay = new Property(11, Boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property HeadPath = new Property(12, String.class, "headPath", false, "HEAD_PATH");
    }


    public PortraitUnuploadDao(DaoConfig config) {
        super(config);
    }
    
    public PortraitUnuploadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite generate rising ids that are never
        // reused, even after the row with the highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'PORTRAIT_UNUPLOADED' (" +
                "'PLAYER_STATISTICS_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: playerStatisticsId
                "'LEAGUE_ID' INTEGER," + // 1: leagueId
                "'SEASON_ID' INTEGER," + // 2: seasonId
                "'STAGE_ID' INTEGER," + // 3: stageId
                "'SCHEDULE_ID' INTEGER," + // 4: scheduleId
                "'TEAM_ID' INTEGER," + // 5: teamId
                "'TEAM_NAME' TEXT," + // 6: teamName
                "'USER_ID' INTEGER," + // 7: userId
                "'PLAYER_NAME' TEXT," + // 8: playerName
                "'JERSEY_NUMBER' INTEGER," + // 9: jerseyNumber
                "'IS_FIRST' INTEGER," + // 10: isFirst
                "'IS_PLAY' INTEGER," + // 11: isPlay
                "'HEAD_PATH' TEXT);"); // 12: headPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PORTRAIT_UNUPLOADED'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, PortraitUnupload entity) {
        // Needed because null fields are left unbound, and an unbound parameter is NULL. Without
        // clearing, a value from an earlier use of the statement would land in that column.
        stmt.clearBindings();
 
        Long playerStatisticsId = entity.getPlayerStatisticsId();
        if (playerStatisticsId != null) {
            // Leaving a null id unbound lets SQLite pick the key on insert; a non-null id is
            // stored as given.
            stmt.bindLong(1, playerStatisticsId);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(2, leagueId);
        }
 
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(3, seasonId);
        }
 
        Long stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindLong(4, stageId);
        }
 
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(5, scheduleId);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(6, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(7, teamName);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(9, playerName);
        }
 
        Integer jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
            stmt.bindLong(10, jerseyNumber);
        }
 
        Boolean isFirst = entity.getIsFirst();
        if (isFirst != null) {
            // true is stored as 1 and false as 0. A null Boolean leaves the parameter unbound so
            // the column is NULL, which keeps three distinct states.
            stmt.bindLong(11, isFirst ? 1L: 0L);
        }
 
        Boolean isPlay = entity.getIsPlay();
        if (isPlay != null) {
            stmt.bindLong(12, isPlay ? 1L: 0L);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            // headPath, ordinal 12, binds to the last parameter, 13.
            stmt.bindString(13, headPath);
        }
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(PortraitUnupload entity, long rowId) {
        // rowId is the id SQLite assigned. PLAYER_STATISTICS_ID is the rowid alias, so writing it
        // back gives the entity the key that getKey returns for later updates and deletes.
        entity.setPlayerStatisticsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PortraitUnupload entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getPlayerStatisticsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // True because PortraitUnupload has a setter for every column, used by
        // updateKeyAfterInsert and by the in-place readEntity overload.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public PortraitUnupload readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor; with offset 2, teamName
        // is read from column 8. isNull is checked first because what getLong, getInt or getShort
        // give for NULL is left to the Cursor implementation. For the flags, getShort(...) != 0
        // turns any nonzero stored value into true, so 1, 2 or -1 all read as true and only 0
        // reads as false.
        PortraitUnupload entity = new PortraitUnupload(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playerStatisticsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // seasonId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stageId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scheduleId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // teamId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teamName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // playerName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // jerseyNumber
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isFirst
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isPlay
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // headPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PortraitUnupload entity, int offset) {
        // Overwrites every field of the given entity from the row, setting null wherever the
        // column is NULL, so nothing from its previous state is kept.
        entity.setPlayerStatisticsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeasonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScheduleId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTeamId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTeamName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPlayerName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setJerseyNumber(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        // Follows the same flag rule as the constructor path: NULL stays null, 0 is false and any
        // other value is true.
        entity.setIsFirst(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setIsPlay(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setHeadPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset + 0, which matches playerStatisticsId's position in
        // readEntity, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}
