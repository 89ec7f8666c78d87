/*
 * Maps SquadStatistics objects to and from rows of the LIVE_SQUAD_STATISTICS SQLite table through
 * the greenDAO AbstractDao base class, which calls these methods when it inserts, loads and
 * updates rows. Each of the 36 columns has one fixed position shared by four places: the Property
 * ordinal, the column order in createTable, the cursor offset used by both readEntity methods, and
 * the statement index in bindValues, which is that position plus one. SQL nulls and Java nulls map
 * to each other in both directions. The first column is the key: the base class gets it through
 * getKey and readKey, and updateKeyAfterInsert copies the row id onto a newly inserted object.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table LIVE_SQUAD_STATISTICS.
*/
public class SquadStatisticsDao extends AbstractDao<SquadStatistics, Long> {

    /**
     * createTable and dropTable write this name into their SQL strings directly, so renaming the
     * table means changing those two strings as well as this constant.
     */
    public static final String TABLENAME = "LIVE_SQUAD_STATISTICS";

    /**
     * Properties of entity SquadStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position in a row, and the fourth marks the
         * primary key; only this first property sets it to true. A new property must take the next
         * free ordinal and must be added at the same position in createTable, bindValues and both
         * readEntity methods.
         */
        public final static Property SquadStatisiticsId = new Property(0, Long.class, "squadStatisiticsId", true, "SQUAD_STATISITICS_ID");
        public final static Property SquadId = new Property(1, Long.class, "squadId", false, "SQUAD_ID");
        public final static Property SquadName = new Property(2, String.class, "squadName", false, "SQUAD_NAME");
        public final static Property ScheduleId = new Property(3, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property TeamId = new Property(4, Long.class, "teamId", false, "TEAM_ID");
        public final static Property TeamName = new Property(5, String.class, "teamName", false, "TEAM_NAME");
        public final static Property MatchTime = new Property(6, String.class, "matchTime", false, "MATCH_TIME");
        /**
         * For example, Score has ordinal 7, so readEntity reads it from cursor column offset + 7
         * and bindValues binds it at statement index 8.
         */
        public final static Property Score = new Property(7, Integer.class, "score", false, "SCORE");
        public final static Property R0 = new Property(8, Integer.class, "r0", false, "R0");
        public final static Property R = new Property(9, Integer.class, "r", false, "R");
        public final static Property Rs = new Property(10, Integer.class, "rs", false, "RS");
        public final static Property ValueA = new Property(11, Integer.class, "a", false, "A");
        public final static Property T = new Property(12, Integer.class, "t", false, "T");
        public final static Property S = new Property(13, Integer.class, "s", false, "S");
        public final static Property ValueB = new Property(14, Integer.class, "b", false, "B");
        public final static Property ValueP = new Property(15, Integer.class, "p", false, "P");
        public final static Property Y1 = new Property(16, Integer.class, "y1", false, "Y1");
        public final static Property X1 = new Property(17, Integer.class, "x1", false, "X1");
        /**
         * The three Pct columns are declared as String and TEXT, unlike the Integer columns around
         * them, so they are stored and read back as text without any numeric conversion.
         */
        public final static Property Pct1 = new Property(18, String.class, "pct1", false, "PCT1");
        public final static Property Y = new Property(19, Integer.class, "y", false, "Y");
        public final static Property X = new Property(20, Integer.class, "x", false, "X");
        public final static Property Pct2 = new Property(21, String.class, "pct2", false, "PCT2");
        public final static Property Y3 = new Property(22, Integer.class, "y3", false, "Y3");
        public final static Property X3 = new Property(23, Integer.class, "x3", false, "X3");
        public final static Property Pct3 = new Property(24, String.class, "pct3", false, "PCT3");
        public final static Property Efficiency = new Property(25, Integer.class, "efficiency", false, "EFFICIENCY");
        public final static Property Part1 = new Property(26, Integer.class, "part1", false, "PART1");
        public final static Property Part2 = new Property(27, Integer.class, "part2", false, "PART2");
        public final static Property Part3 = new Property(28, Integer.class, "part3", false, "PART3");
        public final static Property Part4 = new Property(29, Integer.class, "part4", false, "PART4");
        public final static Property Part5 = new Property(30, Integer.class, "part5", false, "PART5");
        public final static Property Part6 = new Property(31, Integer.class, "part6", false, "PART6");
        public final static Property Part7 = new Property(32, Integer.class, "part7", false, "PART7");
        public final static Property Part8 = new Property(33, Integer.class, "part8", false, "PART8");
        public final static Property Part9 = new Property(34, Integer.class, "part9", false, "PART9");
        public final static Property Part10 = new Property(35, Integer.class, "part10", false, "PART10");
    }


    /**
     * Passes the config straight to AbstractDao, with no session attached.
     */
    public SquadStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the config and the owning session to AbstractDao.
     */
    public SquadStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS
        // 'LIVE_SQUAD_STATISTICS' (", so it does nothing when the table already exists. With false
        // it begins "CREATE TABLE 'LIVE_SQUAD_STATISTICS' (", and SQLite raises an error if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A SQLite column declared INTEGER PRIMARY KEY serves as the rowid, so inserting a row
        // whose key is NULL makes SQLite choose the id. That chosen id is the rowId later passed
        // to updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_SQUAD_STATISTICS' (" +
                "'SQUAD_STATISITICS_ID' INTEGER PRIMARY KEY ," + // 0: squadStatisiticsId
                "'SQUAD_ID' INTEGER," + // 1: squadId
                "'SQUAD_NAME' TEXT," + // 2: squadName
                "'SCHEDULE_ID' INTEGER," + // 3: scheduleId
                "'TEAM_ID' INTEGER," + // 4: teamId
                "'TEAM_NAME' TEXT," + // 5: teamName
                "'MATCH_TIME' TEXT," + // 6: matchTime
                "'SCORE' INTEGER," + // 7: score
                "'R0' INTEGER," + // 8: r0
                "'R' INTEGER," + // 9: r
                "'RS' INTEGER," + // 10: rs
                "'A' INTEGER," + // 11: a
                "'T' INTEGER," + // 12: t
                "'S' INTEGER," + // 13: s
                "'B' INTEGER," + // 14: b
                "'P' INTEGER," + // 15: p
                "'Y1' INTEGER," + // 16: y1
                "'X1' INTEGER," + // 17: x1
                "'PCT1' TEXT," + // 18: pct1
                "'Y' INTEGER," + // 19: y
                "'X' INTEGER," + // 20: x
                "'PCT2' TEXT," + // 21: pct2
                "'Y3' INTEGER," + // 22: y3
                "'X3' INTEGER," + // 23: x3
                "'PCT3' TEXT," + // 24: pct3
                "'EFFICIENCY' INTEGER," + // 25: efficiency
                "'PART1' INTEGER," + // 26: part1
                "'PART2' INTEGER," + // 27: part2
                "'PART3' INTEGER," + // 28: part3
                "'PART4' INTEGER," + // 29: part4
                "'PART5' INTEGER," + // 30: part5
                "'PART6' INTEGER," + // 31: part6
                "'PART7' INTEGER," + // 32: part7
                "'PART8' INTEGER," + // 33: part8
                "'PART9' INTEGER," + // 34: part9
                "'PART10' INTEGER);"); // 35: part10
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // For example, ifExists true gives "DROP TABLE IF EXISTS 'LIVE_SQUAD_STATISTICS'", which
        // does nothing when the table is missing. With false the statement fails if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_SQUAD_STATISTICS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SquadStatistics entity) {
        // The base class may reuse one compiled statement for many entities. Clearing first resets
        // every parameter to NULL, so any field skipped below because it is null is written as
        // NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        // When the key is null, index 1 stays unbound and therefore NULL. SQLite then assigns a
        // new row id on insert.
        Long squadStatisiticsId = entity.getSquadStatisiticsId();
        if (squadStatisiticsId != null) {
            // SQLiteStatement numbers its parameters from 1, so every index here is the Property
            // ordinal plus one.
            stmt.bindLong(1, squadStatisiticsId);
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
 
        String matchTime = entity.getMatchTime();
        if (matchTime != null) {
            stmt.bindString(7, matchTime);
        }
 
        // The Integer is unboxed and widened to long, because SQLiteStatement has bindLong but no
        // int binder. The value stored is the same.
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(8, score);
        }
 
        Integer r0 = entity.getR0();
        if (r0 != null) {
            stmt.bindLong(9, r0);
        }
 
        Integer r = entity.getR();
        if (r != null) {
            stmt.bindLong(10, r);
        }
 
        Integer rs = entity.getRs();
        if (rs != null) {
            stmt.bindLong(11, rs);
        }
 
        Integer statA = entity.getA();
        if (statA != null) {
            stmt.bindLong(12, statA);
        }
 
        Integer statT = entity.getT();
        if (statT != null) {
            stmt.bindLong(13, statT);
        }
 
        Integer statS = entity.getS();
        if (statS != null) {
            stmt.bindLong(14, statS);
        }
 
        Integer statB = entity.getB();
        if (statB != null) {
            stmt.bindLong(15, statB);
        }
 
        Integer statP = entity.getP();
        if (statP != null) {
            stmt.bindLong(16, statP);
        }
 
        Integer y1Stat = entity.getY1();
        if (y1Stat != null) {
            stmt.bindLong(17, y1Stat);
        }
 
        Integer x1Stat = entity.getX1();
        if (x1Stat != null) {
            stmt.bindLong(18, x1Stat);
        }
 
        String pct1Stat = entity.getPct1();
        if (pct1Stat != null) {
            stmt.bindString(19, pct1Stat);
        }
 
        Integer yStat = entity.getY();
        if (yStat != null) {
            stmt.bindLong(20, yStat);
        }
 
        Integer xStat = entity.getX();
        if (xStat != null) {
            stmt.bindLong(21, xStat);
        }
 
        String pct2Stat = entity.getPct2();
        if (pct2Stat != null) {
            stmt.bindString(22, pct2Stat);
        }
 
        Integer y3Stat = entity.getY3();
        if (y3Stat != null) {
            stmt.bindLong(23, y3Stat);
        }
 
        Integer x3Stat = entity.getX3();
        if (x3Stat != null) {
            stmt.bindLong(24, x3Stat);
        }
 
        String pct3Stat = entity.getPct3();
        if (pct3Stat != null) {
            stmt.bindString(25, pct3Stat);
        }
 
        Integer efficiency = entity.getEfficiency();
        if (efficiency != null) {
            stmt.bindLong(26, efficiency);
        }
 
        Integer part1 = entity.getPart1();
        if (part1 != null) {
            stmt.bindLong(27, part1);
        }
 
        Integer part2 = entity.getPart2();
        if (part2 != null) {
            stmt.bindLong(28, part2);
        }
 
        Integer part3 = entity.getPart3();
        if (part3 != null) {
            stmt.bindLong(29, part3);
        }
 
        Integer part4 = entity.getPart4();
        if (part4 != null) {
            stmt.bindLong(30, part4);
        }
 
        Integer part5 = entity.getPart5();
        if (part5 != null) {
            stmt.bindLong(31, part5);
        }
 
        Integer part6 = entity.getPart6();
        if (part6 != null) {
            stmt.bindLong(32, part6);
        }
 
        Integer part7 = entity.getPart7();
        if (part7 != null) {
            stmt.bindLong(33, part7);
        }
 
        Integer part8 = entity.getPart8();
        if (part8 != null) {
            stmt.bindLong(34, part8);
        }
 
        Integer part9 = entity.getPart9();
        if (part9 != null) {
            stmt.bindLong(35, part9);
        }
 
        Integer part10 = entity.getPart10();
        if (part10 != null) {
            // part10 is ordinal 35, so it binds at index 36, the last of the 36 columns. Any new
            // column starts at index 37.
            stmt.bindLong(36, part10);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the row's first column, offset + 0. A NULL there yields null, not 0,
        // because getLong would turn NULL into 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SquadStatistics readEntity(Cursor cursor, int offset) {
        // Builds a new object in one constructor call with the arguments in column order, each
        // read from offset + position. A nonzero offset lets the entity's columns start partway
        // through a wider cursor row. Every column is checked with isNull first, because getInt
        // and getLong turn NULL into 0, and 0 would be indistinguishable from a stored zero.
        SquadStatistics entity = new SquadStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // squadStatisiticsId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // squadId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // squadName
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // scheduleId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // teamId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // teamName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // matchTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // score
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // r0
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // r
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // rs
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // a
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // t
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // s
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // b
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // p
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // y1
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // x1
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pct1
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // y
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // x
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pct2
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // y3
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // x3
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // pct3
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // efficiency
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // part1
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // part2
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // part3
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // part4
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // part5
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // part6
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // part7
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // part8
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // part9
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35) // part10
        );
        // The base class receives a fully populated object; this method keeps no reference to it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SquadStatistics entity, int offset) {
        // Refills an existing object from the same column positions as the constructor-based
        // readEntity. Every field is overwritten, and a NULL column sets the field to null, so no
        // value from the object's earlier state survives.
        entity.setSquadStatisiticsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSquadId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSquadName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScheduleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTeamName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScore(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setR0(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setR(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRs(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setA(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setT(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setS(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setB(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setP(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setY1(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setX1(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setPct1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setY(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setX(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setPct2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setY3(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setX3(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPct3(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setEfficiency(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setPart1(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setPart2(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setPart3(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setPart4(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setPart5(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setPart6(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPart7(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setPart8(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setPart9(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        // The two readEntity methods must stay in step. A column added to one but not the other
        // would leave objects loaded one way different from objects refreshed the other way.
        entity.setPart10(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SquadStatistics entity, long rowId) {
        // Stores the rowid that SQLite returned from the insert as the entity's id, then returns
        // it boxed as the key. For example, rowId 42 leaves getSquadStatisiticsId() returning 42.
        entity.setSquadStatisiticsId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SquadStatistics entity) {
        // A null entity yields null instead of throwing. An entity that has never been inserted
        // also yields null, because its id field is still unset.
        if(entity != null) {
            return entity.getSquadStatisiticsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Tells the base class that rows of this entity may be updated in place and refreshed,
        // which uses bindValues and the three-argument readEntity.
        return true;
    }
    
}
