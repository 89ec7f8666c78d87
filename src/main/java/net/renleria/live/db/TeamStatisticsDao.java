/*
 * Maps TeamStatistics objects to rows of a SQLite table and back, using the greenDAO AbstractDao
 * base class. Each of the 42 fields has one column and one position. That position is shared by
 * the Properties ordinals, the CREATE TABLE column list, the 1-based bind indices in bindValues
 * and the 0-based cursor offsets read by both readEntity methods. On a write, values go from the
 * entity's getters into a bound statement; on a load, they come from a cursor through the
 * constructor or the setters. Every column except the key accepts NULL, and a null Java field is
 * written as NULL and read back as null, never as zero or an empty string.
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
 * The type arguments fix the entity type and make the key a Long, matching the TEAM_STATISTICS_ID
 * column that readKey and getKey work with.
 */
public class TeamStatisticsDao extends AbstractDao<TeamStatistics, Long> {

    /**
     * The table name is exposed to callers, but createTable and dropTable spell the same name as a
     * literal inside their SQL, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TEAM_STATISTICS";

    /**
     * Properties of entity TeamStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name, in that order; only this one passes true for primary key. Its ordinal 0 becomes
         * bind index 1 and cursor column offset + 0.
         */
        public final static Property TeamStatisticsId = new Property(0, Long.class, "teamStatisticsId", true, "TEAM_STATISTICS_ID");
        /**
         * Worked mapping: ordinal 1 becomes bind index 2 in bindValues and cursor column offset +
         * 1 in readEntity, and every later property follows the same ordinal-plus-one rule for
         * binding.
         */
        public final static Property LeagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonId = new Property(2, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property StageId = new Property(3, Long.class, "stageId", false, "STAGE_ID");
        public final static Property ScheduleId = new Property(4, Long.class, "scheduleId", false, "SCHEDULE_ID");
        /**
         * Match times are stored as TEXT, so sorting or comparing on this column in a query
         * compares strings rather than numeric time values.
         */
        public final static Property MatchTime = new Property(5, String.class, "matchTime", false, "MATCH_TIME");
        public final static Property TeamId = new Property(6, Long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(7, String.class, "teamName", false, "TEAM_NAME");
        public final static Property OpponentTeamId = new Property(8, Long.class, "opponentTeamId", false, "OPPONENT_TEAM_ID");
        public final static Property OpponentTeamName = new Property(9, String.class, "opponentTeamName", false, "OPPONENT_TEAM_NAME");
        public final static Property Result = new Property(10, String.class, "result", false, "RESULT");
        /**
         * Integer properties are bound with bindLong and read back with getInt, so values written
         * from a Java Integer come back unchanged.
         */
        public final static Property Score = new Property(11, Integer.class, "score", false, "SCORE");
        public final static Property LoseScore = new Property(12, Integer.class, "loseScore", false, "LOSE_SCORE");
        public final static Property R0 = new Property(13, Integer.class, "r0", false, "R0");
        public final static Property R = new Property(14, Integer.class, "r", false, "R");
        public final static Property Rs = new Property(15, Integer.class, "rs", false, "RS");
        public final static Property A = new Property(16, Integer.class, "a", false, "A");
        public final static Property T = new Property(17, Integer.class, "t", false, "T");
        public final static Property S = new Property(18, Integer.class, "s", false, "S");
        public final static Property B = new Property(19, Integer.class, "b", false, "B");
        public final static Property P = new Property(20, Integer.class, "p", false, "P");
        public final static Property Y1 = new Property(21, Integer.class, "y1", false, "Y1");
        public final static Property X1 = new Property(22, Integer.class, "x1", false, "X1");
        /**
         * PCT1, PCT2 and PCT3 are the only String properties among the numeric statistic columns;
         * they are stored and read as text, so ordering on them compares characters, not numbers.
         */
        public final static Property Pct1 = new Property(23, String.class, "pct1", false, "PCT1");
        public final static Property Y = new Property(24, Integer.class, "y", false, "Y");
        public final static Property X = new Property(25, Integer.class, "x", false, "X");
        public final static Property Pct2 = new Property(26, String.class, "pct2", false, "PCT2");
        public final static Property Y3 = new Property(27, Integer.class, "y3", false, "Y3");
        public final static Property X3 = new Property(28, Integer.class, "x3", false, "X3");
        public final static Property Pct3 = new Property(29, String.class, "pct3", false, "PCT3");
        public final static Property Efficiency = new Property(30, Integer.class, "efficiency", false, "EFFICIENCY");
        /**
         * Part1 to Part10 are ten Integer columns at ordinals 31 to 40, which bindValues uses as
         * indices 32 to 41.
         */
        public final static Property Part1 = new Property(31, Integer.class, "part1", false, "PART1");
        public final static Property Part2 = new Property(32, Integer.class, "part2", false, "PART2");
        public final static Property Part3 = new Property(33, Integer.class, "part3", false, "PART3");
        public final static Property Part4 = new Property(34, Integer.class, "part4", false, "PART4");
        public final static Property Part5 = new Property(35, Integer.class, "part5", false, "PART5");
        public final static Property Part6 = new Property(36, Integer.class, "part6", false, "PART6");
        public final static Property Part7 = new Property(37, Integer.class, "part7", false, "PART7");
        public final static Property Part8 = new Property(38, Integer.class, "part8", false, "PART8");
        public final static Property Part9 = new Property(39, Integer.class, "part9", false, "PART9");
        public final static Property Part10 = new Property(40, Integer.class, "part10", false, "PART10");
        /**
         * This is the last property, at ordinal 41, bind index 42 and cursor offset + 41. A new
         * property added after it takes ordinal 42 and must be appended at that same position in
         * createTable, bindValues and both readEntity methods.
         */
        public final static Property DataString = new Property(41, String.class, "dataString", false, "DATA_STRING");
    }


    /**
     * This constructor passes only the config to the base class, with no session.
     */
    public TeamStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor hands the session to the base class unchanged, alongside the config.
     */
    public TeamStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix makes a repeated call do nothing if the table
        // already exists. When it is false, creating an existing table makes execSQL throw an
        // SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines positions 0 to 41 for every other method. The key is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite fills it whenever an insert leaves it NULL
        // and never reuses the ids of deleted rows. No other column has a NOT NULL constraint, so
        // any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TEAM_STATISTICS' (" + //
                "'TEAM_STATISTICS_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: teamStatisticsId
                "'LEAGUE_ID' INTEGER," + // 1: leagueId
                "'SEASON_ID' INTEGER," + // 2: seasonId
                "'STAGE_ID' INTEGER," + // 3: stageId
                "'SCHEDULE_ID' INTEGER," + // 4: scheduleId
                "'MATCH_TIME' TEXT," + // 5: matchTime
                "'TEAM_ID' INTEGER," + // 6: teamId
                "'TEAM_NAME' TEXT," + // 7: teamName
                "'OPPONENT_TEAM_ID' INTEGER," + // 8: opponentTeamId
                "'OPPONENT_TEAM_NAME' TEXT," + // 9: opponentTeamName
                "'RESULT' TEXT," + // 10: result
                "'SCORE' INTEGER," + // 11: score
                "'LOSE_SCORE' INTEGER," + // 12: loseScore
                "'R0' INTEGER," + // 13: r0
                "'R' INTEGER," + // 14: r
                "'RS' INTEGER," + // 15: rs
                "'A' INTEGER," + // 16: a
                "'T' INTEGER," + // 17: t
                "'S' INTEGER," + // 18: s
                "'B' INTEGER," + // 19: b
                "'P' INTEGER," + // 20: p
                "'Y1' INTEGER," + // 21: y1
                "'X1' INTEGER," + // 22: x1
                "'PCT1' TEXT," + // 23: pct1
                "'Y' INTEGER," + // 24: y
                "'X' INTEGER," + // 25: x
                "'PCT2' TEXT," + // 26: pct2
                "'Y3' INTEGER," + // 27: y3
                "'X3' INTEGER," + // 28: x3
                "'PCT3' TEXT," + // 29: pct3
                "'EFFICIENCY' INTEGER," + // 30: efficiency
                "'PART1' INTEGER," + // 31: part1
                "'PART2' INTEGER," + // 32: part2
                "'PART3' INTEGER," + // 33: part3
                "'PART4' INTEGER," + // 34: part4
                "'PART5' INTEGER," + // 35: part5
                "'PART6' INTEGER," + // 36: part6
                "'PART7' INTEGER," + // 37: part7
                "'PART8' INTEGER," + // 38: part8
                "'PART9' INTEGER," + // 39: part9
                "'PART10' INTEGER," + // 40: part10
                "'DATA_STRING' TEXT);"); // 41: dataString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw; either way, every
        // stored row is lost once the drop succeeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TEAM_STATISTICS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, TeamStatistics entity) {
        // Clearing first matters if the same compiled statement is used for several entities. A
        // field skipped below because it is null would otherwise keep the previous entity's value
        // instead of going in as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so NULL goes into the INTEGER PRIMARY KEY and
        // SQLite assigns the next row id. A non-null id writes that exact key.
        Long teamStatisticsId = entity.getTeamStatisticsId();
        if (teamStatisticsId != null) {
            stmt.bindLong(1, teamStatisticsId);
        }
 
        // Each block follows the same pattern: the bind index is the property ordinal plus one,
        // and a null value is simply left unbound. For leagueId, ordinal 1 becomes index 2.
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
 
        // String fields use bindString, which throws IllegalArgumentException when given null, so
        // the null check is required here, not just tidy.
        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(6, matchTime);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(7, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(8, teamName);
        }
 
        Long opponentTeamId = entity.getOpponentTeamId();
        if (opponentTeamId != null) {
            stmt.bindLong(9, opponentTeamId);
        }
 
        String opponentTeamName = entity.getOpponentTeamName();
        if (opponentTeamName != null) {
            stmt.bindString(10, opponentTeamName);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(11, result);
        }
 
        // Integer values are unboxed and widened to long for bindLong; a score of 3, for example,
        // binds as 3L at index 12.
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(12, score);
        }
 
        Integer loseScore = entity.getLoseScore();
        if (loseScore != null) {
            stmt.bindLong(13, loseScore);
        }
 
        Integer r0 = entity.getR0();
        if (r0 != null) {
            stmt.bindLong(14, r0);
        }
 
        Integer r = entity.getR();
        if (r != null) {
            stmt.bindLong(15, r);
        }
 
        Integer rs = entity.getRs();
        if (rs != null) {
            stmt.bindLong(16, rs);
        }
 
        Integer a = entity.getA();
        if (a != null) {
            stmt.bindLong(17, a);
        }
 
        Integer t = entity.getT();
        if (t != null) {
            stmt.bindLong(18, t);
        }
 
        Integer s = entity.getS();
        if (s != null) {
            stmt.bindLong(19, s);
        }
 
        Integer b = entity.getB();
        if (b != null) {
            stmt.bindLong(20, b);
        }
 
        Integer p = entity.getP();
        if (p != null) {
            stmt.bindLong(21, p);
        }
 
        Integer y1 = entity.getY1();
        if (y1 != null) {
            stmt.bindLong(22, y1);
        }
 
        Integer x1 = entity.getX1();
        if (x1 != null) {
            stmt.bindLong(23, x1);
        }
 
        // pct1 sits between x1 and y at index 24, matching the PCT1 column in createTable.
        // Reordering these blocks is harmless as long as each keeps its index, but changing an
        // index writes the value into a different column.
        String pct1 = entity.getPct1();
        if (pct1 != null) {
            stmt.bindString(24, pct1);
        }
 
        Integer y = entity.getY();
        if (y != null) {
            stmt.bindLong(25, y);
        }
 
        Integer x = entity.getX();
        if (x != null) {
            stmt.bindLong(26, x);
        }
 
        String pct2 = entity.getPct2();
        if (pct2 != null) {
            stmt.bindString(27, pct2);
        }
 
        Integer y3 = entity.getY3();
        if (y3 != null) {
            stmt.bindLong(28, y3);
        }
 
        Integer x3 = entity.getX3();
        if (x3 != null) {
            stmt.bindLong(29, x3);
        }
 
        String pct3 = entity.getPct3();
        if (pct3 != null) {
            stmt.bindString(30, pct3);
        }
 
        Integer efficiency = entity.getEfficiency();
        if (efficiency != null) {
            stmt.bindLong(31, efficiency);
        }
 
        // part1 to part10 bind at indices 32 to 41, one above their ordinals 31 to 40.
        Integer part1 = entity.getPart1();
        if (part1 != null) {
            stmt.bindLong(32, part1);
        }
 
        Integer part2 = entity.getPart2();
        if (part2 != null) {
            stmt.bindLong(33, part2);
        }
 
        Integer part3 = entity.getPart3();
        if (part3 != null) {
            stmt.bindLong(34, part3);
        }
 
        Integer part4 = entity.getPart4();
        if (part4 != null) {
            stmt.bindLong(35, part4);
        }
 
        Integer part5 = entity.getPart5();
        if (part5 != null) {
            stmt.bindLong(36, part5);
        }
 
        Integer part6 = entity.getPart6();
        if (part6 != null) {
            stmt.bindLong(37, part6);
        }
 
        Integer part7 = entity.getPart7();
        if (part7 != null) {
            stmt.bindLong(38, part7);
        }
 
        Integer part8 = entity.getPart8();
        if (part8 != null) {
            stmt.bindLong(39, part8);
        }
 
        Integer part9 = entity.getPart9();
        if (part9 != null) {
            stmt.bindLong(40, part9);
        }
 
        Integer part10 = entity.getPart10();
        if (part10 != null) {
            stmt.bindLong(41, part10);
        }
 
        // This is the last parameter, index 42, so the insert statement needs 42 placeholders, one
        // for each of the 42 columns.
        String dataString = entity.getDataString();
        if (dataString != null) {
            stmt.bindString(42, dataString);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read. The offset lets this table's columns start
        // after another table's columns in a joined cursor. isNull is checked first so that a NULL
        // key comes back as null rather than whatever getLong yields for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamStatistics readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-arguments constructor. The arguments are positional,
        // so their order must match both the constructor's parameters and the column order.
        // Swapping two neighbours of the same type, such as y and x, would still compile but would
        // silently exchange their values.
        TeamStatistics entity = new TeamStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // teamStatisticsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // seasonId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // stageId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scheduleId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // matchTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // teamId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // teamName
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // opponentTeamId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // opponentTeamName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // result
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // score
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // loseScore
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // r0
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // r
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // rs
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // a
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // t
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // s
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // b
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // p
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // y1
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // x1
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // pct1
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // y
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // x
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // pct2
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // y3
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // x3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // pct3
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // efficiency
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // part1
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // part2
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // part3
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // part4
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // part5
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // part6
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // part7
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // part8
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // part9
            cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40), // part10
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // dataString
        );
        // A fresh object is returned on each call, so the caller owns it; no instance is shared
        // between rows.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamStatistics entity, int offset) {
        // Fills an existing entity in place instead of allocating a new one, using the same
        // offsets as the constructor-based overload. Both methods must change together whenever a
        // column is added or moved.
        entity.setTeamStatisticsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeasonId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setStageId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScheduleId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setMatchTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTeamId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTeamName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOpponentTeamId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setOpponentTeamName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResult(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // The isNull check keeps a NULL score as null, so an unset score is never confused with a
        // real score of 0 after loading.
        entity.setScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLoseScore(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setR0(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setR(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRs(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setA(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setT(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setS(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setB(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setP(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setY1(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setX1(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // PCT columns are read with getString, matching their TEXT type and the bindString calls
        // that wrote them.
        entity.setPct1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setY(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setX(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setPct2(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setY3(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setX3(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setPct3(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setEfficiency(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setPart1(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPart2(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setPart3(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setPart4(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setPart5(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setPart6(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPart7(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPart8(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setPart9(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setPart10(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        // This is the final column at offset + 41, the same position the constructor-based
        // overload reads last.
        entity.setDataString(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(TeamStatistics entity, long rowId) {
        // After an insert, the row id SQLite reports is the value of the INTEGER PRIMARY KEY
        // column. Copying it into the entity makes getKey return the stored key; for example, the
        // first row inserted into a freshly created table gets rowId 1.
        entity.setTeamStatisticsId(rowId);
        // The same id is returned, boxed as the Long key type the class declares.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamStatistics entity) {
        // A null entity, and an entity that has not been inserted and has no id, both give null.
        if(entity != null) {
            return entity.getTeamStatisticsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true unconditionally, declaring that entities of this type can be updated; the
        // setter-based readEntity overload is what lets an existing instance be refilled from a
        // row.
        return true;
    }
    
}
