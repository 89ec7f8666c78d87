/*
 * Maps PlayerStatistics objects to and from the SQLite table PLAYER_STATISTICS through greenDAO's
 * AbstractDao, keyed by a Long row id. Properties lists the column metadata that queries use,
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * prepared statement, and the readKey and readEntity methods rebuild keys and entities from cursor
 * rows. After an insert, updateKeyAfterInsert copies the row id that SQLite assigned back into the
 * entity. Every one of these relies on one fixed column order from 0 to 41: ordinal N in
 * Properties, column N in the CREATE TABLE text, bind index N+1 and cursor position offset+N, so
 * adding or moving a column means changing all of them together.
 */
package net.renleria.mvp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

public class PlayerStatisticsDao extends AbstractDao<PlayerStatistics, Long> {

    /**
     * The same name appears quoted inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PLAYER_STATISTICS";

    /**
     * Properties of entity PlayerStatistics
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, which must equal that column's
         * position in the CREATE TABLE statement and in the cursor reads; the boolean marks the
         * primary key, and only this property sets it to true.
         */
        public final static Property PlayerStatisticsId = new Property(0, Long.class, "playerStatisticsId", true, "PLAYER_STATISTICS_ID");
        public final static Property LeagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonId = new Property(2, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageId = new Property(3, Long.class, "stageId", false, "STAGE_ID");
        public final static Property ScheduleId = new Property(4, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TeamId = new Property(5, Long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(6, String.class, "teamName", false, "TEAM_NAME");
        public final static Property OpponentTeamId = new Property(7, Long.class, "opponentTeamId", false, "OPPONENT_TEAM_ID");
        public final static Property OpponentTeamName = new Property(8, String.class, "opponentTeamName", false, "OPPONENT_TEAM_NAME");
        /**
         * The Long id properties are stored in INTEGER columns and read back with getLong, so they
         * keep the full 64-bit range.
         */
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(10, String.class, "playerName", false, "PLAYER_NAME");
        /**
         * The Integer properties from here on are read back with getInt, so they keep only a
         * 32-bit value, while bindValues writes them with bindLong.
         */
        public final static Property JerseyNumber = new Property(11, Integer.class, "jerseyNumber", false, "JERSEY_NUMBER");
        public final static Property Location = new Property(12, String.class, "location", false, "LOCATION");
        public final static Property Score = new Property(13, Integer.class, "score", false, "SCORE");
        /**
         * The properties from R0 to X3 are plain Integer and String columns, handled the same way
         * as their neighbours in every method below.
         */
        public final static Property R0 = new Property(14, Integer.class, "r0", false, "R0");
        public final static Property R = new Property(15, Integer.class, "r", false, "R");
        public final static Property Rs = new Property(16, Integer.class, "rs", false, "RS");
        public final static Property A = new Property(17, Integer.class, "a", false, "A");
        public final static Property T = new Property(18, Integer.class, "t", false, "T");
        public final static Property S = new Property(19, Integer.class, "s", false, "S");
        public final static Property B = new Property(20, Integer.class, "b", false, "B");
        public final static Property P = new Property(21, Integer.class, "p", false, "P");
        public final static Property Y1 = new Property(22, Integer.class, "y1", false, "Y1");
        public final static Property X1 = new Property(23, Integer.class, "x1", false, "X1");
        /**
         * Pct1, Pct2 and Pct3 are declared as String and stored as TEXT, so any number format in
         * them is kept as written and is not parsed here.
         */
        public final static Property Pct1 = new Property(24, String.class, "pct1", false, "PCT1");
        public final static Property Y = new Property(25, Integer.class, "y", false, "Y");
        public final static Property X = new Property(26, Integer.class, "x", false, "X");
        public final static Property Pct2 = new Property(27, String.class, "pct2", false, "PCT2");
        public final static Property Y3 = new Property(28, Integer.class, "y3", false, "Y3");
        public final static Property X3 = new Property(29, Integer.class, "x3", false, "X3");
        public final static Property Pct3 = new Property(30, String.class, "pct3", false, "PCT3");
        public final static Property Efficiency = new Property(31, Integer.class, "efficiency", false, "EFFICIENCY");
        /**
         * The Boolean properties IsFirst, IsPlay and PlayingStatus have no boolean column type in
         * SQLite; they are stored in INTEGER columns as 1 or 0.
         */
        public final static Property IsFirst = new Property(32, Boolean.class, "isFirst", false, "IS_FIRST");
        public final static Property IsPlay = new Property(33, Boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property DataString = new Property(34, String.class, "dataString", false, "DATA_STRING");
        /**
         * LastActionTime and JoinTime are Long columns, while MatchTime is a String, so the two
         * kinds of time values are compared differently in queries.
         */
        public final static Property LastActionTime = new Property(35, Long.class, "lastActionTime", false, "LAST_ACTION_TIME");
        public final static Property HeadPath = new Property(36, String.class, "headPath", false, "HEAD_PATH");
        public final static Property MatchTime = new Property(37, String.class, "matchTime", false, "MATCH_TIME");
        public final static Property JoinState = new Property(38, String.class, "joinState", false, "JOIN_STATE");
        public final static Property JoinTime = new Property(39, Long.class, "joinTime", false, "JOIN_TIME");
        public final static Property PlayingStatus = new Property(40, Boolean.class, "playingStatus", false, "PLAYING_STATUS");
        /**
         * Position has the last ordinal, 41, so the table has 42 columns, bindValues' highest
         * index is 42, and the cursor reads reach offset + 41.
         */
        public final static Property Position = new Property(41, Integer.class, "position", false, "POSITION");
    }


    /**
     * Builds the DAO from a DaoConfig alone, passing no session to the superclass.
     */
    public PlayerStatisticsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with a DaoSession as well, which the superclass stores along with the config.
     */
    public PlayerStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists; with true,
        // an existing table is left unchanged, even if its columns differ from these.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PLAYER_STATISTICS_ID is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid,
        // so inserting a row whose id is NULL makes SQLite assign one. No other column has a NOT
        // NULL constraint, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'PLAYER_STATISTICS' (" + //
                "'PLAYER_STATISTICS_ID' INTEGER PRIMARY KEY ," + // 0: playerStatisticsId
                "'LEAGUE_ID' INTEGER," + // 1: leagueId
                "'SEASON_ID' INTEGER," + // 2: seasonId
                "'STAGE_ID' INTEGER," + // 3: stageId
                "'SCHEDULE_ID' INTEGER," + // 4: scheduleId
                "'TEAM_ID' INTEGER," + // 5: teamId
                "'TEAM_NAME' TEXT," + // 6: teamName
                "'OPPONENT_TEAM_ID' INTEGER," + // 7: opponentTeamId
                "'OPPONENT_TEAM_NAME' TEXT," + // 8: opponentTeamName
                "'USER_ID' INTEGER," + // 9: userId
                "'PLAYER_NAME' TEXT," + // 10: playerName
                "'JERSEY_NUMBER' INTEGER," + // 11: jerseyNumber
                "'LOCATION' TEXT," + // 12: location
                "'SCORE' INTEGER," + // 13: score
                "'R0' INTEGER," + // 14: r0
                "'R' INTEGER," + // 15: r
                "'RS' INTEGER," + // 16: rs
                "'A' INTEGER," + // 17: a
                "'T' INTEGER," + // 18: t
                "'S' INTEGER," + // 19: s
                "'B' INTEGER," + // 20: b
                "'P' INTEGER," + // 21: p
                "'Y1' INTEGER," + // 22: y1
                "'X1' INTEGER," + // 23: x1
                "'PCT1' TEXT," + // 24: pct1
                "'Y' INTEGER," + // 25: y
                "'X' INTEGER," + // 26: x
                "'PCT2' TEXT," + // 27: pct2
                "'Y3' INTEGER," + // 28: y3
                "'X3' INTEGER," + // 29: x3
                "'PCT3' TEXT," + // 30: pct3
                "'EFFICIENCY' INTEGER," + // 31: efficiency
                "'IS_FIRST' INTEGER," + // 32: isFirst
                "'IS_PLAY' INTEGER," + // 33: isPlay
                "'DATA_STRING' TEXT," + // 34: dataString
                "'LAST_ACTION_TIME' INTEGER," + // 35: lastActionTime
                "'HEAD_PATH' TEXT," + // 36: headPath
                "'MATCH_TIME' TEXT," + // 37: matchTime
                "'JOIN_STATE' TEXT," + // 38: joinState
                "'JOIN_TIME' INTEGER," + // 39: joinTime
                "'PLAYING_STATUS' INTEGER," + // 40: playingStatus
                "'POSITION' INTEGER);"); // 41: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is missing. Dropping the table
        // deletes all of its rows.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PLAYER_STATISTICS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PlayerStatistics entity) {
        // The statement is reused from call to call, so clearing it first resets every parameter
        // to NULL; each null field below is then simply skipped and is written as SQL NULL rather
        // than as a value left over from the previous entity.
        stmt.clearBindings();

        // A null id stays unbound and so inserts as NULL, which lets SQLite pick the row id;
        // updateKeyAfterInsert later stores that id in the entity.
        Long playerStatisticsId = entity.getPlayerStatisticsId();
        if (playerStatisticsId != null) {
            // Bind indexes start at 1 while Property ordinals start at 0, so every field here is
            // bound at its ordinal plus one; for example, leagueId with ordinal 1 is bound at
            // index 2.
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
            // Strings are bound as text without change, so an empty string is stored as an empty
            // value and not as NULL.
            stmt.bindString(7, teamName);
        }

        Long opponentTeamId = entity.getOpponentTeamId();
        if (opponentTeamId != null) {
            stmt.bindLong(8, opponentTeamId);
        }

        String opponentTeamName = entity.getOpponentTeamName();
        if (opponentTeamName != null) {
            stmt.bindString(9, opponentTeamName);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(11, playerName);
        }

        Integer jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
            // Integer fields are widened to long for bindLong; the value is unchanged and is read
            // back with getInt.
            stmt.bindLong(12, jerseyNumber);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(13, location);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(14, score);
        }

        Integer r0 = entity.getR0();
        if (r0 != null) {
            stmt.bindLong(15, r0);
        }

        Integer r = entity.getR();
        if (r != null) {
            stmt.bindLong(16, r);
        }

        Integer rs = entity.getRs();
        if (rs != null) {
            stmt.bindLong(17, rs);
        }

        Integer a = entity.getA();
        if (a != null) {
            stmt.bindLong(18, a);
        }

        Integer t = entity.getT();
        if (t != null) {
            stmt.bindLong(19, t);
        }

        Integer s = entity.getS();
        if (s != null) {
            stmt.bindLong(20, s);
        }

        Integer b = entity.getB();
        if (b != null) {
            stmt.bindLong(21, b);
        }

        Integer p = entity.getP();
        if (p != null) {
            stmt.bindLong(22, p);
        }

        Integer y1 = entity.getY1();
        if (y1 != null) {
            stmt.bindLong(23, y1);
        }

        Integer x1 = entity.getX1();
        if (x1 != null) {
            stmt.bindLong(24, x1);
        }

        String pct1 = entity.getPct1();
        if (pct1 != null) {
            stmt.bindString(25, pct1);
        }

        Integer y = entity.getY();
        if (y != null) {
            stmt.bindLong(26, y);
        }

        Integer x = entity.getX();
        if (x != null) {
            stmt.bindLong(27, x);
        }

        String pct2 = entity.getPct2();
        if (pct2 != null) {
            stmt.bindString(28, pct2);
        }

        Integer y3 = entity.getY3();
        if (y3 != null) {
            stmt.bindLong(29, y3);
        }

        Integer x3 = entity.getX3();
        if (x3 != null) {
            stmt.bindLong(30, x3);
        }

        String pct3 = entity.getPct3();
        if (pct3 != null) {
            stmt.bindString(31, pct3);
        }

        Integer efficiency = entity.getEfficiency();
        if (efficiency != null) {
            stmt.bindLong(32, efficiency);
        }

        Boolean isFirst = entity.getIsFirst();
        if (isFirst != null) {
            // true is stored as 1 and false as 0, and null leaves the column NULL, so the column
            // keeps three distinct states.
            stmt.bindLong(33, isFirst ? 1L : 0L);
        }

        Boolean isPlay = entity.getIsPlay();
        if (isPlay != null) {
            stmt.bindLong(34, isPlay ? 1L : 0L);
        }

        String dataString = entity.getDataString();
        if (dataString != null) {
            stmt.bindString(35, dataString);
        }

        Long lastActionTime = entity.getLastActionTime();
        if (lastActionTime != null) {
            stmt.bindLong(36, lastActionTime);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(37, headPath);
        }

        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(38, matchTime);
        }

        String joinState = entity.getJoinState();
        if (joinState != null) {
            stmt.bindString(39, joinState);
        }

        Long joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindLong(40, joinTime);
        }

        Boolean playingStatus = entity.getPlayingStatus();
        if (playingStatus != null) {
            stmt.bindLong(41, playingStatus ? 1L : 0L);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            // Position, with ordinal 41, is bound at index 42, the last parameter; a statement
            // with fewer parameters would make this bind fail.
            stmt.bindLong(42, position);
        }
    }


    /** @inheritdoc */
    @Override
    public Long getKey(PlayerStatistics entity) {
        // A null entity returns null instead of throwing, and an entity not yet inserted also
        // returns null because its id has not been set.
        if (entity != null) {
            return entity.getPlayerStatisticsId();
        } else {
            return null;
        }
    }

    @Override
    public Long updateKeyAfterInsert(PlayerStatistics entity, long rowId) {
        // Writes the row id that SQLite returned into the entity, so a later update or delete of
        // the same object can find its row; the same value is returned as the key.
        entity.setPlayerStatisticsId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so it is read at offset + 0; offset
        // lets the entity's columns start partway along a wider cursor row, as with joined
        // queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PlayerStatistics readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the same order as the Property ordinals, because
        // each one is taken from cursor position offset + N; any NULL column becomes a null field,
        // not 0 or false.
        PlayerStatistics entity = new PlayerStatistics( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // playerStatisticsId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // seasonId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stageId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scheduleId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // teamId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // teamName
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // opponentTeamId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // opponentTeamName
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // playerName
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // jerseyNumber
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // location
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // score
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // r0
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // r
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rs
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // a
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // t
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // s
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // b
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // p
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // y1
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // x1
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pct1
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // y
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // x
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pct2
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // y3
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // x3
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // pct3
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // efficiency
                cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // isFirst
                cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // isPlay
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // dataString
                cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // lastActionTime
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // headPath
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // matchTime
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // joinState
                cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39), // joinTime
                cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0, // playingStatus
                cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41) // position
        );
        // A new object is returned on every call, unlike the overload below, which fills in an
        // object the caller already holds.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PlayerStatistics entity, int offset) {
        // This overload sets every field of an existing entity from the row, including the id, so
        // fields whose columns are NULL become null and no value from before the call is kept.
        entity.setPlayerStatisticsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeasonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScheduleId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTeamId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setTeamName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOpponentTeamId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOpponentTeamName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPlayerName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setJerseyNumber(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLocation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScore(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setR0(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setR(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRs(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setA(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setT(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setS(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setB(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setP(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setY1(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setX1(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPct1(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setY(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setX(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPct2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setY3(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setX3(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setPct3(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setEfficiency(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        // Uses the same nonzero test as the constructor path, so both ways of reading give the
        // same Boolean for the same stored value.
        entity.setIsFirst(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsPlay(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setDataString(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLastActionTime(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setHeadPath(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMatchTime(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setJoinState(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setJoinTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setPlayingStatus(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        // Position is the last column this DAO reads, at offset + 41; the cursor must have at
        // least offset + 42 columns.
        entity.setPosition(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true marks PlayerStatistics as an entity that greenDAO may write changes back
        // to, in addition to inserting and deleting it.
        return true;
    }

}
