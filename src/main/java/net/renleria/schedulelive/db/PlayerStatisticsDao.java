/*
 * Maps PlayerStatistics objects to rows of the SQLite table LIVE_PLAYERSTATISTICS through
 * greenDAO's AbstractDao, with the nullable Long column PLAYER_STATISTICS_ID as the key. The
 * static createTable and dropTable manage the schema. The base class writes rows through
 * bindValues and rebuilds objects from query cursors through readEntity and readKey, then stores
 * the generated row id back into the object through updateKeyAfterInsert. All of these depend on
 * one shared column order: a Property ordinal n is cursor offset + n in the read methods and bind
 * index n + 1 in bindValues, and the CREATE TABLE statement lists the columns in that same order.
 * Adding, removing or moving a column therefore means changing Properties, createTable, bindValues
 * and both readEntity methods together.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.mvp.db.PlayerStatistics;

/**
 * DAO for table "LIVE_PLAYERSTATISTICS".
 */
public class PlayerStatisticsDao extends AbstractDao<PlayerStatistics, Long> {

    /**
     * The createTable and dropTable SQL spells this table name out literally rather than using
     * this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "LIVE_PLAYERSTATISTICS";

    /**
     * Properties of entity PlayerStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument true marks this as the primary-key property, and every other
         * property passes false. Ordinal 0 matches cursor offset + 0 in readKey and readEntity and
         * bind index 1 in bindValues.
         */
        public final static Property PlayerStatisticsId = new Property(0, Long.class, "playerStatisticsId", true, "PLAYER_STATISTICS_ID");
        /**
         * Each ordinal below is also the column's position after the read offset, and one less
         * than its bind index. For example, LeagueId has ordinal 1, so it is read at offset + 1
         * and bound at index 2.
         */
        public final static Property LeagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonId = new Property(2, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageId = new Property(3, Long.class, "stageId", false, "STAGE_ID");
        public final static Property ScheduleId = new Property(4, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TeamId = new Property(5, Long.class, "teamId", false, "TEAM_ID");
        /**
         * String properties map to TEXT columns, are bound with bindString and are read with
         * getString.
         */
        public final static Property TeamName = new Property(6, String.class, "teamName", false, "TEAM_NAME");
        public final static Property OpponentTeamId = new Property(7, Long.class, "opponentTeamId", false, "OPPONENT_TEAM_ID");
        public final static Property OpponentTeamName = new Property(8, String.class, "opponentTeamName", false, "OPPONENT_TEAM_NAME");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(10, String.class, "playerName", false, "PLAYER_NAME");
        /**
         * Integer properties are stored in INTEGER columns and are read back with getInt. With
         * ordinal 11, JerseyNumber is bound at index 12 and read at offset + 11.
         */
        public final static Property JerseyNumber = new Property(11, Integer.class, "jerseyNumber", false, "JERSEY_NUMBER");
        public final static Property Location = new Property(12, String.class, "location", false, "LOCATION");
        public final static Property Score = new Property(13, Integer.class, "score", false, "SCORE");
        /**
         * These short-named properties follow the same Integer-to-INTEGER mapping as the rest,
         * taking ordinals 14 through 23.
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
         * Pct1, Pct2 and Pct3 are String properties stored as TEXT. They are not numeric columns,
         * so SQL comparisons and sorting on them work on text, not numbers.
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
         * Boolean properties have no SQLite type of their own. They are written as 1 or 0 into
         * INTEGER columns and are read back as true for any nonzero value.
         */
        public final static Property IsFirst = new Property(32, Boolean.class, "isFirst", false, "IS_FIRST");
        public final static Property IsPlay = new Property(33, Boolean.class, "isPlay", false, "IS_PLAY");
        public final static Property DataString = new Property(34, String.class, "dataString", false, "DATA_STRING");
        /**
         * Time-like Long properties such as LastActionTime and JoinTime are plain INTEGER columns.
         * MatchTime, by contrast, is stored as TEXT.
         */
        public final static Property LastActionTime = new Property(35, Long.class, "lastActionTime", false, "LAST_ACTION_TIME");
        public final static Property HeadPath = new Property(36, String.class, "headPath", false, "HEAD_PATH");
        public final static Property MatchTime = new Property(37, String.class, "matchTime", false, "MATCH_TIME");
        public final static Property JoinState = new Property(38, String.class, "joinState", false, "JOIN_STATE");
        public final static Property JoinTime = new Property(39, Long.class, "joinTime", false, "JOIN_TIME");
        public final static Property PlayingStatus = new Property(40, Boolean.class, "playingStatus", false, "PLAYING_STATUS");
        /**
         * Position is the last ordinal, 41. A new column would take ordinal 42, cursor offset + 42
         * and bind index 43, and it would also need a matching entry at the end of CREATE TABLE
         * and of the entity constructor call in readEntity.
         */
        public final static Property Position = new Property(41, Integer.class, "position", false, "POSITION");
    }


    /**
     * Passes the config, which holds the table and property metadata, to AbstractDao without a
     * session.
     */
    public PlayerStatisticsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the one-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public PlayerStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, SQLite skips creation for an existing table instead of raising
        // an error, so this call can be repeated safely at startup.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring PLAYER_STATISTICS_ID as INTEGER PRIMARY KEY makes it an alias of SQLite's
        // rowid. An insert that leaves it NULL therefore gets a new id assigned, which is the
        // value updateKeyAfterInsert later writes back. No other column has constraints, so every
        // other value may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_PLAYERSTATISTICS' (" +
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
        // With ifExists false, dropping a table that does not exist makes execSQL throw. Passing
        // true turns that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_PLAYERSTATISTICS'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PlayerStatistics entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Without clearing first, a null field would keep the previous entity's value at
        // that index instead of becoming NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the key column becomes NULL and, on insert, SQLite assigns
        // the next rowid.
        Long playerStatisticsId = entity.getPlayerStatisticsId();
        if (playerStatisticsId != null) {
            stmt.bindLong(1, playerStatisticsId);
        }

        // Each field from here on follows the same pattern: a null value leaves its parameter
        // unbound, which stores NULL, and a present value is bound at ordinal + 1.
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

        // Strings are bound as text. A null name is stored as NULL, not as an empty string.
        String teamName = entity.getTeamName();
        if (teamName != null) {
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

        // Integer values are widened to long for bindLong. The read methods narrow them back with
        // getInt, so values in int range come back unchanged.
        Integer jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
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

        // The next ten Integer fields bind at indexes 15 through 24, one above their Property
        // ordinals 14 through 23.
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

        // Pct1 goes in as text at index 25, between the Integer fields at 24 and 26, matching the
        // order in CREATE TABLE.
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

        // Boolean fields are stored as 1L for true and 0L for false. A null Boolean stays NULL, so
        // three states survive a round trip.
        Boolean isFirst = entity.getIsFirst();
        if (isFirst != null) {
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

        // Index 36 corresponds to ordinal 35, LAST_ACTION_TIME.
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

        // PlayingStatus uses the same 1/0 encoding as isFirst and isPlay.
        Boolean playingStatus = entity.getPlayingStatus();
        if (playingStatus != null) {
            stmt.bindLong(41, playingStatus ? 1L : 0L);
        }

        // Index 42 is the last placeholder and matches the 42 columns of the table. A statement
        // built with fewer columns would fail at this bind.
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(42, position);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's column block, so it sits exactly at offset.
        // A NULL there yields a null key instead of 0, which getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public PlayerStatistics readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose parameter order must match
        // the column order. The offset lets the entity's columns start later in a wider result
        // row, such as a join. Boolean columns are read with getShort(...) != 0, so a stored 2
        // reads as true and 0 as false. Every column first checks isNull, because getLong or
        // getInt would turn NULL into 0.
        PlayerStatistics entity = new PlayerStatistics(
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
        // The returned object holds one cursor row's values.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PlayerStatistics entity, int offset) {
        // Overwrites an existing object in place instead of allocating a new one. Every field is
        // assigned, including nulls, so no value from the object's previous state survives.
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
        // The same nonzero-is-true rule as the constructor path, so reading into a new or an
        // existing object gives identical Booleans.
        entity.setIsFirst(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setIsPlay(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setDataString(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setLastActionTime(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setHeadPath(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMatchTime(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setJoinState(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setJoinTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
        entity.setPlayingStatus(cursor.isNull(offset + 40) ? null : cursor.getShort(offset + 40) != 0);
        // The last column, offset + 41. A cursor with fewer columns than this fails here.
        entity.setPosition(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(PlayerStatistics entity, long rowId) {
        // Because the key column aliases SQLite's rowid, the rowId returned by the insert equals
        // the stored PLAYER_STATISTICS_ID. Writing it into the entity lets later updates and
        // deletes find the row, and the same value is returned as the key.
        entity.setPlayerStatisticsId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PlayerStatistics entity) {
        // A null entity yields a null key instead of throwing. A non-null entity that was never
        // inserted also yields null, because its id is still unset.
        if (entity != null) {
            return entity.getPlayerStatisticsId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated as well as
        // inserted and deleted.
        return true;
    }

}
