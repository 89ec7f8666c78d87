/*
 * Maps SquadPlayerStatistics objects to rows of the LIVE_SQUAD_PLAYER_STATISTICS SQLite table for
 * the greenDAO AbstractDao base class. The Properties list fixes an order of 33 columns.
 * createTable, bindValues and both readEntity methods follow that order: a statement's bind slot
 * is ordinal plus one, and a cursor column is offset plus ordinal. The base class calls these
 * hooks to bind an entity into a statement, to hand back the new row id through
 * updateKeyAfterInsert, and to read rows through readEntity or readKey. A null field is stored as
 * SQL NULL and read back as null, so every column can be null in both directions.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The key type is Long, the value of SQUAD_PLAYER_ID. An entity may hold a null key before it is
 * inserted, and SQLite then assigns one.
 */
public class SquadPlayerStatisticsDao extends AbstractDao<SquadPlayerStatistics, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "LIVE_SQUAD_PLAYER_STATISTICS";

    /**
     * In each descriptor, the first argument is the ordinal, which sets both the cursor offset
     * and, plus one, the bind index. The boolean marks the primary key, and the last argument is
     * the column name used in SQL.
     */
    public static class Properties {
        /**
         * This is the only property flagged as primary key. It has ordinal 0, so readKey finds it
         * in the first column of a row's slice.
         */
        public final static Property SquadPlayerId = new Property(0, Long.class, "squadPlayerId", true, "SQUAD_PLAYER_ID");
        public final static Property SquadId = new Property(1, Long.class, "squadId", false, "SQUAD_ID");
        public final static Property SquadName = new Property(2, String.class, "squadName", false, "SQUAD_NAME");
        public final static Property ScheduleId = new Property(3, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TeamId = new Property(4, Long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(5, String.class, "teamName", false, "TEAM_NAME");
        public final static Property UserId = new Property(6, Long.class, "userId", false, "USER_ID");
        public final static Property PlayerName = new Property(7, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property JerseyNumber = new Property(8, Integer.class, "jerseyNumber", false, "JERSEY_NUMBER");
        public final static Property Location = new Property(9, String.class, "location", false, "LOCATION");
        public final static Property Score = new Property(10, Integer.class, "score", false, "SCORE");
        /**
         * Ordinals 11 to 20, 22, 23, 25, 26 and 28 are nullable integer columns, read with getInt
         * and bound with bindLong.
         */
        public final static Property R0 = new Property(11, Integer.class, "r0", false, "R0");
        public final static Property R = new Property(12, Integer.class, "r", false, "R");
        public final static Property Rs = new Property(13, Integer.class, "rs", false, "RS");
        public final static Property A = new Property(14, Integer.class, "a", false, "A");
        public final static Property T = new Property(15, Integer.class, "t", false, "T");
        public final static Property S = new Property(16, Integer.class, "s", false, "S");
        public final static Property B = new Property(17, Integer.class, "b", false, "B");
        public final static Property P = new Property(18, Integer.class, "p", false, "P");
        public final static Property Y1 = new Property(19, Integer.class, "y1", false, "Y1");
        public final static Property X1 = new Property(20, Integer.class, "x1", false, "X1");
        /**
         * The three pct columns hold text, not numbers, so they are bound with bindString and read
         * with getString.
         */
        public final static Property Pct1 = new Property(21, String.class, "pct1", false, "PCT1");
        public final static Property Y = new Property(22, Integer.class, "y", false, "Y");
        public final static Property X = new Property(23, Integer.class, "x", false, "X");
        public final static Property Pct2 = new Property(24, String.class, "pct2", false, "PCT2");
        public final static Property Y3 = new Property(25, Integer.class, "y3", false, "Y3");
        public final static Property X3 = new Property(26, Integer.class, "x3", false, "X3");
        public final static Property Pct3 = new Property(27, String.class, "pct3", false, "PCT3");
        public final static Property Efficiency = new Property(28, Integer.class, "efficiency", false, "EFFICIENCY");
        /**
         * This column is Long rather than Integer, so it is read with getLong and keeps a full
         * 64-bit value, while the other numeric statistics go through getInt.
         */
        public final static Property LastActionTime = new Property(29, Long.class, "lastActionTime", false, "LAST_ACTION_TIME");
        public final static Property HeadPath = new Property(30, String.class, "headPath", false, "HEAD_PATH");
        public final static Property MatchTime = new Property(31, String.class, "matchTime", false, "MATCH_TIME");
        /**
         * This is the highest ordinal, 32. A new property would take 33 and must be added at the
         * same place at the end of createTable, bindValues and both readEntity methods.
         */
        public final static Property Position = new Property(32, Integer.class, "position", false, "POSITION");

    }


    /**
     * Builds the DAO from a config that carries the table's column set, with no session passed to
     * the base class.
     */
    public SquadPlayerStatisticsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but also passes the DaoSession on to the base class.
     */
    public SquadPlayerStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of making execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns here follow the ordinals noted at each line. SQUAD_PLAYER_ID is INTEGER PRIMARY
        // KEY, which SQLite treats as the row id, so an insert that leaves it unbound gets a fresh
        // id.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_SQUAD_PLAYER_STATISTICS' (" +
                "'SQUAD_PLAYER_ID' INTEGER PRIMARY KEY ," + // 0: squadPlayerId
                "'SQUAD_ID' INTEGER," + // 1: squadId
                "'SQUAD_NAME' TEXT," + // 2: squadName
                "'SCHEDULE_ID' INTEGER," + // 3: scheduleId
                "'TEAM_ID' INTEGER," + // 4: teamId
                "'TEAM_NAME' TEXT," + // 5: teamName
                "'USER_ID' INTEGER," + // 6: userId
                "'PLAYER_NAME' TEXT," + // 7: playerName
                "'JERSEY_NUMBER' INTEGER," + // 8: jerseyNumber
                "'LOCATION' TEXT," + // 9: location
                "'SCORE' INTEGER," + // 10: score
                "'R0' INTEGER," + // 11: r0
                "'R' INTEGER," + // 12: r
                "'RS' INTEGER," + // 13: rs
                "'A' INTEGER," + // 14: a
                "'T' INTEGER," + // 15: t
                "'S' INTEGER," + // 16: s
                "'B' INTEGER," + // 17: b
                "'P' INTEGER," + // 18: p
                "'Y1' INTEGER," + // 19: y1
                "'X1' INTEGER," + // 20: x1
                "'PCT1' TEXT," + // 21: pct1
                "'Y' INTEGER," + // 22: y
                "'X' INTEGER," + // 23: x
                "'PCT2' TEXT," + // 24: pct2
                "'Y3' INTEGER," + // 25: y3
                "'X3' INTEGER," + // 26: x3
                "'PCT3' TEXT," + // 27: pct3
                "'EFFICIENCY' INTEGER," + // 28: efficiency
                "'LAST_ACTION_TIME' INTEGER," + // 29: lastActionTime
                "'HEAD_PATH' TEXT," + // 30: headPath
                "'MATCH_TIME' TEXT," + // 31: matchTime
                "'POSITION' INTEGER);"); // 32: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw. With true, the
        // statement reads DROP TABLE IF EXISTS 'LIVE_SQUAD_PLAYER_STATISTICS' and does nothing
        // when the table is absent. Either way every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_SQUAD_PLAYER_STATISTICS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SquadPlayerStatistics entity) {
        // A statement may be reused for several entities, so earlier values are cleared first. A
        // field that is null here is then left unbound and SQLite stores NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();

        // The bind index is the ordinal plus one because SQLite parameters start at 1:
        // squadPlayerId has ordinal 0 and goes to slot 1. If it is null on insert, slot 1 stays
        // NULL and SQLite chooses the row id.
        Long squadPlayerId = entity.getSquadPlayerId();
        if (squadPlayerId != null) {
            stmt.bindLong(1, squadPlayerId);
        }

        Long squadId = entity.getSquadId();
        if (squadId != null) {
            stmt.bindLong(2, squadId);
        }

        String squadName = entity.getSquadName();
        if (squadName != null) {
            stmt.bindString(3, squadName);
        }

        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(4, scheduleId);
        }

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(5, teamId);
        }

        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(6, teamName);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(7, userId);
        }

        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(8, playerName);
        }

        // Integer fields are widened to long for bindLong. The value read back with getInt is the
        // same one, since it began as an int.
        Integer jerseyNumber = entity.getJerseyNumber();
        if (jerseyNumber != null) {
            stmt.bindLong(9, jerseyNumber);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(10, location);
        }

        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(11, score);
        }

        Integer r0 = entity.getR0();
        if (r0 != null) {
            stmt.bindLong(12, r0);
        }

        Integer r = entity.getR();
        if (r != null) {
            stmt.bindLong(13, r);
        }

        Integer rs = entity.getRs();
        if (rs != null) {
            stmt.bindLong(14, rs);
        }

        Integer a = entity.getA();
        if (a != null) {
            stmt.bindLong(15, a);
        }

        Integer t = entity.getT();
        if (t != null) {
            stmt.bindLong(16, t);
        }

        Integer s = entity.getS();
        if (s != null) {
            stmt.bindLong(17, s);
        }

        Integer b = entity.getB();
        if (b != null) {
            stmt.bindLong(18, b);
        }

        Integer p = entity.getP();
        if (p != null) {
            stmt.bindLong(19, p);
        }

        Integer y1 = entity.getY1();
        if (y1 != null) {
            stmt.bindLong(20, y1);
        }

        Integer x1 = entity.getX1();
        if (x1 != null) {
            stmt.bindLong(21, x1);
        }

        // A non-null pct1, even an empty string, is stored as text. Only a null field is stored as
        // NULL and comes back as null.
        String pct1 = entity.getPct1();
        if (pct1 != null) {
            stmt.bindString(22, pct1);
        }

        Integer y = entity.getY();
        if (y != null) {
            stmt.bindLong(23, y);
        }

        Integer x = entity.getX();
        if (x != null) {
            stmt.bindLong(24, x);
        }

        String pct2 = entity.getPct2();
        if (pct2 != null) {
            stmt.bindString(25, pct2);
        }

        Integer y3 = entity.getY3();
        if (y3 != null) {
            stmt.bindLong(26, y3);
        }

        Integer x3 = entity.getX3();
        if (x3 != null) {
            stmt.bindLong(27, x3);
        }

        String pct3 = entity.getPct3();
        if (pct3 != null) {
            stmt.bindString(28, pct3);
        }

        Integer efficiency = entity.getEfficiency();
        if (efficiency != null) {
            stmt.bindLong(29, efficiency);
        }

        // lastActionTime is already a Long, so it is bound with no widening and keeps its full
        // range.
        Long lastActionTime = entity.getLastActionTime();
        if (lastActionTime != null) {
            stmt.bindLong(30, lastActionTime);
        }

        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(31, headPath);
        }

        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(32, matchTime);
        }

        // This is the last slot, 33, for ordinal 32. A new column needs its own bind after this
        // one at the next index.
        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(33, position);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SquadPlayerStatistics entity) {
        // A null entity gives a null key here instead of an exception, and an entity not yet
        // inserted, with no id set, also gives null.
        if(entity != null) {
            return entity.getSquadPlayerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this type may be updated in place by
        // key.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SquadPlayerStatistics d, long rowId) {
        // Copies SQLite's row id into the entity after an insert. Because SQUAD_PLAYER_ID is
        // INTEGER PRIMARY KEY, the row id and the key column hold the same value: an insert that
        // gets row id 42 leaves the entity with squadPlayerId 42.
        d.setSquadPlayerId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public SquadPlayerStatistics readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first, because getLong or getInt on a NULL column can return
        // 0 and turn a missing value into a real zero. The arguments must follow the entity
        // constructor's parameter order. offset lets a row carry other columns first: with offset
        // 5, squadPlayerId comes from column 5 and position from column 37.
        SquadPlayerStatistics d = new SquadPlayerStatistics(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // squadPlayerId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // squadId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // squadName
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // scheduleId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // teamId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teamName
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // userId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playerName
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // jerseyNumber
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // location
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // score
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // r0
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // r
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // rs
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // a
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // t
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // s
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // b
                cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // p
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // y1
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // x1
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pct1
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // y
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // x
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pct2
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // y3
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // x3
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pct3
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // efficiency
                cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // lastActionTime
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // headPath
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // matchTime
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32) // position
        );
        return d;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SquadPlayerStatistics d, int offset) {
        // Fills an existing entity instead of building a new one, with the same null checks and
        // offsets as the constructor form. Every field is overwritten, so a NULL column clears any
        // value the entity held before.
        d.setSquadPlayerId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        d.setSquadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        d.setSquadName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        d.setScheduleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        d.setTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        d.setTeamName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        d.setUserId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        d.setPlayerName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        d.setJerseyNumber(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        d.setLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        d.setScore(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        d.setR0(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        d.setR(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        d.setRs(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        d.setA(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        d.setT(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        d.setS(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        d.setB(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        d.setP(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        d.setY1(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        d.setX1(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        d.setPct1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        d.setY(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        d.setX(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        d.setPct2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        d.setY3(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        d.setX3(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        d.setPct3(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        d.setEfficiency(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        d.setLastActionTime(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        d.setHeadPath(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        d.setMatchTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        d.setPosition(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
    }

     /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset plus 0, so offset 5 reads column 5. A NULL key gives
        // null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
