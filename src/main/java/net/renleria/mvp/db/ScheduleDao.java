/*
 * Maps Schedule objects to and from one 45-column SQLite table through greenDAO's AbstractDao,
 * keyed by a Long in the first column. Schema creation and removal are static and run on a raw
 * SQLiteDatabase. The instance methods are called by the base class during inserts, updates and
 * loads. Writing goes through bindValues, which fills parameters 1 to 45, and reading goes through
 * readKey and the two readEntity methods, which read cursor columns offset+0 to offset+44.
 * Properties lists the same columns with ordinals 0 to 44, and these four lists share one column
 * order, so a column is added or moved in all of them together.
 */
package net.renleria.mvp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.schedulelive.db.DaoSession;

/**
 * The type arguments tell the base class that rows become Schedule objects and that their key is a
 * boxed Long, which may be null before the entity is first inserted.
 */
public class ScheduleDao extends AbstractDao<Schedule, Long> {

    /**
     * Name of the table that createTable and dropTable spell out in their own SQL strings rather
     * than reading this field, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "SCHEDULE";

    /**
     * Builds the DAO from its table configuration alone, with no session handed to the base class.
     */
    public ScheduleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO together with the session it belongs to; both values are passed unchanged to
     * the base class constructor.
     */
    public ScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table; with ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
     * 'SCHEDULE' (...), so calling it on a database that already has the table does nothing
     * instead of failing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the order shared by bind parameters, cursor offsets and Properties
        // ordinals: the column at position k, counting from 0, is bind parameter k+1. SCHEDULE_ID
        // is INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so an insert with no key
        // lets SQLite choose one. No column has a default or NOT NULL, so any parameter left
        // unbound is stored as NULL.
        String sql = "CREATE TABLE " + constraint + "'SCHEDULE' ("
                + "'SCHEDULE_ID' INTEGER PRIMARY KEY ,"
                + "'STAGE_ID' INTEGER," 
                + "'LEAGUE_ID' INTEGER,"
                + "'SEASON_ID' INTEGER,"
                + "'STAGE_NAME' TEXT,"
                + "'MATCH_TIME' TEXT,"
                + "'MATCH_STATUS' TEXT,"
                + "'HOME_TEAM_ID' INTEGER,"
                + "'HOME_TEAM_NAME' TEXT,"
                + "'AWAY_TEAM_ID' INTEGER,"
                + "'AWAY_TEAM_NAME' TEXT,"
                + "'HOME_TEAM_SCORE' INTEGER,"
                + "'AWAY_TEAM_SCORE' INTEGER,"
                + "'HOME_TEAM_COLOR' TEXT,"
                + "'AWAY_TEAM_COLOR' TEXT,"
                + "'SPORTS_CENTER_ID' INTEGER,"
                + "'SPORTS_CENTER_NAME' TEXT,"
                + "'IS_STATISTICS' INTEGER," 
                + "'LIVE_STATUS' TEXT,"
                + "'SERVER_SCHEDULE_ID' INTEGER,"
                + "'NOW_PART' INTEGER,"
                + "'NOW_TIME' INTEGER,"
                + "'EACH_TIME' INTEGER,"
                + "'CHOOSED_PS_ID' INTEGER,"
                + "'STATISTICS_TYPE' TEXT,"
                + "'HOME_TEAM_SUPPORT_COUNT' INTEGER,"
                + "'AWAY_TEAM_SUPPORT_COUNT' INTEGER,"
                + "'IS_PROCESSING_DATA' INTEGER," 
                + "'HOME_TEAM_LOGO_URL' TEXT,"
                + "'AWAY_TEAM_LOGO_URL' TEXT,"
                + "'SCHEDULE_TYPE' TEXT,"
                + "'LONGITUDE' TEXT,"
                + "'LATITUDE' TEXT,"
                + "'DISTANCE' TEXT,"
                + "'FIRST_PART_HOME_SCORE' INTEGER,"
                + "'SECOND_PART_HOME_SCORE' INTEGER,"
                + "'THREE_PART_HOME_SCORE' INTEGER,"
                + "'FOUR_PART_HOME_SCORE' INTEGER,"
                + "'FIRST_PART_AWAY_SCORE' INTEGER,"
                + "'SECOND_PART_AWAY_SCORE' INTEGER,"
                + "'THREE_PART_AWAY_SCORE' INTEGER,"
                + "'FOUR_PART_AWAY_SCORE' INTEGER,"
                + "'FORFEIT' TEXT,"
                + "'MATCH_FORMAT' TEXT,"
                + "'CURRENT_PART' INTEGER);";

        // execSQL runs the single statement and throws on SQL errors, for example when the table
        // already exists and ifNotExists is false.
        db.execSQL(sql);
    }

    /**
     * Drops the table with all its rows; ifExists true gives DROP TABLE IF EXISTS 'SCHEDULE',
     * which does nothing when the table is absent, while false makes execSQL throw in that case.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCHEDULE'";
        db.execSQL(sql);
    }


    /**
     * Writes each field of the entity into a prepared statement, parameter k+1 for table column k.
     * A field is bound only when it is not null, so a null field leaves its parameter unbound and
     * the row gets NULL there. Integer and Boolean fields go through bindLong, since
     * SQLiteStatement offers no narrower integer binder.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Schedule entity) {
        // Statements can be reused across entities; clearing first resets every parameter to NULL,
        // so a null field here cannot carry over the value bound for the previous entity.
        stmt.clearBindings();


        // A null key leaves parameter 1 NULL, so SQLite assigns the rowid and updateKeyAfterInsert
        // copies it back; a non-null key is written as given.
        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null)
            stmt.bindLong(1, scheduleId);

        Long stageId = entity.getStageId();
        if (stageId != null)
            stmt.bindLong(2, stageId);


        Long leagueId = entity.getLeagueId();
        if (leagueId != null)
            stmt.bindLong(3, leagueId);

        Long seasonId = entity.getSeasonId();
        if (seasonId != null)
            stmt.bindLong(4, seasonId);

        String stageName = entity.getStageName();
        if (stageName != null)
            stmt.bindString(5, stageName);


        String matchTime = entity.getMatchTime();
        if (matchTime != null)
            stmt.bindString(6, matchTime);


        String matchStatus = entity.getMatchStatus();
        if (matchStatus != null)
            stmt.bindString(7, matchStatus);


        Long homeTeamId = entity.getHomeTeamId();
        if (homeTeamId != null)
            stmt.bindLong(8, homeTeamId);


        String homeTeamName = entity.getHomeTeamName();
        if (homeTeamName != null)
            stmt.bindString(9, homeTeamName);

        Long awayTeamId = entity.getAwayTeamId();
        if (awayTeamId != null)
            stmt.bindLong(10, awayTeamId);

        String awayTeamName = entity.getAwayTeamName();
        if (awayTeamName != null)
            stmt.bindString(11, awayTeamName);


        // Integer fields widen to long for bindLong, so a score of 3 is stored as the INTEGER 3.
        Integer homeTeamScore = entity.getHomeTeamScore();
        if (homeTeamScore != null)
            stmt.bindLong(12, homeTeamScore);

        Integer awayTeamScore = entity.getAwayTeamScore();
        if (awayTeamScore != null)
            stmt.bindLong(13, awayTeamScore);

        String homeTeamColor = entity.getHomeTeamColor();
        if (homeTeamColor != null)
            stmt.bindString(14, homeTeamColor);

        String awayTeamColor = entity.getAwayTeamColor();
        if (awayTeamColor != null)
            stmt.bindString(15, awayTeamColor);

        Long sportsCenterId = entity.getSportsCenterId();
        if (sportsCenterId != null)
            stmt.bindLong(16, sportsCenterId);

        String sportsCenterName = entity.getSportsCenterName();
        if (sportsCenterName != null)
            stmt.bindString(17, sportsCenterName);

        // Booleans are stored as 1 or 0, so true becomes 1 and false 0; a null Boolean stays NULL,
        // a third state that readEntity keeps apart from false.
        Boolean isStatistics = entity.getIsStatistics();
        if (isStatistics != null)
            stmt.bindLong(18, isStatistics ? 1 : 0);


        String liveStatus = entity.getLiveStatus();
        if (liveStatus != null)
            stmt.bindString(19, liveStatus);


        Long serverScheduleId = entity.getServerScheduleId();
        if (serverScheduleId != null)
            stmt.bindLong(20, serverScheduleId);

        Integer nowPart = entity.getNowPart();
        if (nowPart != null)
            stmt.bindLong(21, nowPart);


        Integer nowTime = entity.getNowTime();
        if (nowTime != null)
            stmt.bindLong(22, nowTime);


        Integer eachTime = entity.getEachTime();
        if (eachTime != null)
            stmt.bindLong(23, eachTime);


        Long choosedPsId = entity.getChoosedPsId();
        if (choosedPsId != null)
            stmt.bindLong(24, choosedPsId);


        String statisticsType = entity.getStatisticsType();
        if (statisticsType != null)
            stmt.bindString(25, statisticsType);

        Integer homeTeamSupportCount = entity.getHomeTeamSupportCount();
        if (homeTeamSupportCount != null)
            stmt.bindLong(26, homeTeamSupportCount);

        Integer awayTeamSupportCount = entity.getAwayTeamSupportCount();
        if (awayTeamSupportCount != null)
            stmt.bindLong(27, awayTeamSupportCount);

        // Same 1, 0 or NULL encoding as isStatistics, here at parameter 28 for column 27.
        Boolean isProcessingData = entity.getIsProcessingData();
        if (isProcessingData != null)
            stmt.bindLong(28, isProcessingData ? 1 : 0);

        String homeTeamLogoUrl = entity.getHomeTeamLogoUrl();
        if (homeTeamLogoUrl != null)
            stmt.bindString(29, homeTeamLogoUrl);


        String awayTeamLogoUrl = entity.getAwayTeamLogoUrl();
        if (awayTeamLogoUrl != null)
            stmt.bindString(30, awayTeamLogoUrl);

        String scheduleType = entity.getScheduleType();
        if (scheduleType != null)
            stmt.bindString(31, scheduleType);

        String longitude = entity.getLongitude();
        if (longitude != null)
            stmt.bindString(32, longitude);

        String latitude = entity.getLatitude();
        if (latitude != null)
            stmt.bindString(33, latitude);

        String distance = entity.getDistance();
        if (distance != null)
            stmt.bindString(34, distance);

        // The eight per-part score fields take parameters 35 to 42, home parts first and then away
        // parts, matching the column order in createTable.
        Integer firstPartHomeScore = entity.getFirstPartHomeScore();
        if (firstPartHomeScore != null)
            stmt.bindLong(35, firstPartHomeScore);


        Integer secondPartHomeScore = entity.getSecondPartHomeScore();
        if (secondPartHomeScore != null)
            stmt.bindLong(36, secondPartHomeScore);


        Integer threePartHomeScore = entity.getThreePartHomeScore();
        if (threePartHomeScore != null)
            stmt.bindLong(37, threePartHomeScore);


        Integer fourPartHomeScore = entity.getFourPartHomeScore();
        if (fourPartHomeScore != null)
            stmt.bindLong(38, fourPartHomeScore);

        Integer firstPartAwayScore = entity.getFirstPartAwayScore();
        if (firstPartAwayScore != null)
            stmt.bindLong(39, firstPartAwayScore);


        Integer secondPartAwayScore = entity.getSecondPartAwayScore();
        if (secondPartAwayScore != null)
            stmt.bindLong(40, secondPartAwayScore);


        Integer threePartAwayScore = entity.getThreePartAwayScore();
        if (threePartAwayScore != null)
            stmt.bindLong(41, threePartAwayScore);


        Integer fourPartAwayScore = entity.getFourPartAwayScore();
        if (fourPartAwayScore != null)
            stmt.bindLong(42, fourPartAwayScore);


        String forfeit = entity.getForfeit();
        if (forfeit != null)
            stmt.bindString(43, forfeit);


        String matchFormat = entity.getMatchFormat();
        if (matchFormat != null)
            stmt.bindString(44, matchFormat);

        // Parameter 45 is the last of the 45 placeholders and matches CURRENT_PART as column 44 of
        // the table.
        Integer currentPart = entity.getCurrentPart();
        if (currentPart != null)
            stmt.bindLong(45, currentPart);

    }

    /**
     * Called after an insert with the rowid SQLite returned; since SCHEDULE_ID is the rowid, that
     * number is the key. For example, inserting an entity with a null id that is given rowid 12
     * sets scheduleId to 12 and returns 12, so later updates and deletes by key find that row.
     */
    @Override
    public Long updateKeyAfterInsert(Schedule entity, long rowId) {
        entity.setScheduleId(rowId);
        return rowId;
    }

    /**
     * Returning true reports that Schedule objects can be changed in place, which both
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
        
    }

    /**
     * Reads the key from the entity without touching the database; a null entity gives null
     * instead of a NullPointerException, and an entity with a null id also gives null.
     */
    @Override
    public Long getKey(Schedule entity) {
        if (entity != null) {
            return entity.getScheduleId();
        } else {
            return null;
        }
    }


    /**
     * offset is the cursor index of this table's first column, so the key is read at offset
     * itself; with offset 0 that is column 0, and with offset 45, as when this table follows
     * another 45-column table in a wider result, it is column 45.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL key comes back as null rather than as whatever number
        // getLong would give for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }


    /**
     * Builds a new Schedule from the row at the cursor's current position, passing column offset+k
     * as the constructor's k-th argument. Each column is checked with isNull so NULL becomes a
     * null field, matching the parameters bindValues leaves unbound; a row whose HOME_TEAM_SCORE
     * is NULL yields a null homeTeamScore rather than 0. The two Boolean columns are read as a
     * short and compared with 0, so 1 gives true, 0 gives false and any other non-zero number also
     * gives true.
     */
    @Override
    public Schedule readEntity(Cursor cursor, int offset) {

        // Arguments are positional, so their order must stay the constructor's parameter order;
        // swapping two of the same type, such as two Long ids or two String names, would still
        // compile and would silently put values into the wrong fields.
        Schedule entity = new Schedule(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),// scheduleId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),// stageId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),// leagueId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),// seasonId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),// stageName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),// matchTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),// matchStatus
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),// homeTeamId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),// homeTeamName
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),// awayTeamId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),// awayTeamName
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),// homeTeamScore
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),// awayTeamScore
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),// homeTeamColor
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),// awayTeamColor
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15),// sportsCenterId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),// sportsCenterName
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0,// isStatistics
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),// liveStatus
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19),// serverScheduleId
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20),// nowPart
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21),// nowTime
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22),// eachTime
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23),// choosedPsId
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),// statisticsType
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25),// homeTeamSupportCount
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26),// awayTeamSupportCount
                cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0,// isProcessingData
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),// homeTeamLogoUrl
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29),// awayTeamLogoUrl
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30),// scheduleType
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31),// longitude
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32),// latitude
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33),//distance
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34),//firstPartHomeScore
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35),//secondPartHomeScore
                cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36),//threePartHomeScore
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37),//fourPartHomeScore
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38),//firstPartAwayScore
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39),//secondPartAwayScore
                cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40),// threePartAwayScore
                cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41),// fourPartAwayScore
                cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42),//forfeit
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43),//matchFormat
                cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44)//currentPart
        );
        return entity;
    }

    /**
     * Refreshes an existing Schedule in place from the row, with the same offsets and null
     * handling as the constructor-based readEntity; every field is overwritten, so a NULL column
     * clears a value the object held before.
     */
    @Override
    public void readEntity(Cursor cursor, Schedule entity, int offset) {
        // The key is overwritten as well, so the object takes the id of whatever row the cursor is
        // on.
        entity.setScheduleId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeagueId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStageName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMatchTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHomeTeamId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHomeTeamName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAwayTeamId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setAwayTeamName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHomeTeamScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAwayTeamScore(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setHomeTeamColor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAwayTeamColor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSportsCenterId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setSportsCenterName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // A non-zero short means true, so a stored 1 gives true and 0 gives false, while NULL
        // gives null, keeping the three states bindValues writes.
        entity.setIsStatistics(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setLiveStatus(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setServerScheduleId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setNowPart(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setNowTime(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setEachTime(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setChoosedPsId(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setStatisticsType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setHomeTeamSupportCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setAwayTeamSupportCount(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setIsProcessingData(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setHomeTeamLogoUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAwayTeamLogoUrl(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setScheduleType(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLongitude(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setLatitude(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDistance(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setFirstPartHomeScore(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setSecondPartHomeScore(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setThreePartHomeScore(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setFourPartHomeScore(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setFirstPartAwayScore(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setSecondPartAwayScore(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setThreePartAwayScore(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
        entity.setFourPartAwayScore(cursor.isNull(offset + 41) ? null : cursor.getInt(offset + 41));
        entity.setForfeit(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setMatchFormat(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // Column 44 is the last one the table has, so one row spans offset to offset+44, 45
        // columns in all.
        entity.setCurrentPart(cursor.isNull(offset + 44) ? null : cursor.getInt(offset + 44));

    }

    /**
     * Describes each column for query building: ordinal, Java type, field name, whether it is the
     * primary key, and column name. Ordinals run 0 to 44 in the same order as createTable,
     * bindValues and readEntity, and each type matches the boxed type bound and read for that
     * field.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, matching SCHEDULE_ID being INTEGER PRIMARY KEY
         * in createTable.
         */
        public final static Property scheduleId = new Property(0, Long.class, "scheduleId", true, "SCHEDULE_ID");
        public final static Property stageId = new Property(1, Long.class, "stageId", false, "STAGE_ID");
        public final static Property leagueId = new Property(2, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property seasonId = new Property(3, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property stageName = new Property(4, String.class, "stageName", false, "STAGE_NAME");
        public final static Property matchTime = new Property(5, String.class, "matchTime", false, "MATCH_TIME");
        public final static Property matchStatus = new Property(6, String.class, "matchStatus", false, "MATCH_STATUS");
        public final static Property homeTeamId = new Property(7, Long.class, "homeTeamId", false, "HOME_TEAM_ID");
        public final static Property homeTeamName = new Property(8, String.class, "homeTeamName", false, "HOME_TEAM_NAME");
        public final static Property awayTeamId = new Property(9, Long.class, "awayTeamId", false, "AWAY_TEAM_ID");
        public final static Property awayTeamName = new Property(10, String.class, "awayTeamName", false, "AWAY_TEAM_NAME");
        public final static Property homeTeamScore = new Property(11, Integer.class, "homeTeamScore", false, "HOME_TEAM_SCORE");
        public final static Property awayTeamScore = new Property(12, Integer.class, "awayTeamScore", false, "AWAY_TEAM_SCORE");
        public final static Property homeTeamColor = new Property(13, String.class, "homeTeamColor", false, "HOME_TEAM_COLOR");
        public final static Property awayTeamColor = new Property(14, String.class, "awayTeamColor", false, "AWAY_TEAM_COLOR");
        public final static Property sportsCenterId = new Property(15, Long.class, "sportsCenterId", false, "SPORTS_CENTER_ID");
        public final static Property sportsCenterName = new Property(16, String.class, "sportsCenterName", false, "SPORTS_CENTER_NAME");
        /**
         * Declared Boolean while the column holds 1, 0 or NULL as written by bindValues.
         */
        public final static Property isStatistics = new Property(17, Boolean.class, "isStatistics", false, "IS_STATISTICS");
        public final static Property liveStatus = new Property(18, String.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property serverScheduleId = new Property(19, Long.class, "serverScheduleId", false, "SERVER_SCHEDULE_ID");
        public final static Property nowPart = new Property(20, Integer.class, "nowPart", false, "NOW_PART");
        public final static Property nowTime = new Property(21, Integer.class, "nowTime", false, "NOW_TIME");
        public final static Property eachTime = new Property(22, Integer.class, "eachTime", false, "EACH_TIME");
        public final static Property choosedPsId = new Property(23, Long.class, "choosedPsId", false, "CHOOSED_PS_ID");
        public final static Property statisticsType = new Property(24, String.class, "statisticsType", false, "STATISTICS_TYPE");
        public final static Property homeTeamSupportCount = new Property(25, Integer.class, "homeTeamSupportCount", false, "HOME_TEAM_SUPPORT_COUNT");
        public final static Property awayTeamSupportCount = new Property(26, Integer.class, "awayTeamSupportCount", false, "AWAY_TEAM_SUPPORT_COUNT");
        public final static Property isProcessingData = new Property(27, Boolean.class, "isProcessingData", false, "IS_PROCESSING_DATA");
        public final static Property homeTeamLogoUrl = new Property(28, String.class, "homeTeamLogoUrl", false, "HOME_TEAM_LOGO_URL");
        public final static Property awayTeamLogoUrl = new Property(29, String.class, "awayTeamLogoUrl", false, "AWAY_TEAM_LOGO_URL");
        public final static Property scheduleType = new Property(30, String.class, "scheduleType", false, "SCHEDULE_TYPE");
        public final static Property longitude = new Property(31, String.class, "longitude", false, "LONGITUDE");
        public final static Property latitude = new Property(32, String.class, "latitude", false, "LATITUDE");
        public final static Property distance = new Property(33, String.class, "distance", false, "DISTANCE");
        /**
         * Ordinals 34 to 41 hold the per-part scores, home parts first, in the same order as the
         * table and bindValues.
         */
        public final static Property firstPartHomeScore = new Property(34, Integer.class, "firstPartHomeScore", false, "FIRST_PART_HOME_SCORE");
        public final static Property secondPartHomeScore = new Property(35, Integer.class, "secondPartHomeScore", false, "SECOND_PART_HOME_SCORE");
        public final static Property threePartHomeScore = new Property(36, Integer.class, "threePartHomeScore", false, "THREE_PART_HOME_SCORE");
        public final static Property fourPartHomeScore = new Property(37, Integer.class, "fourPartHomeScore", false, "FOUR_PART_HOME_SCORE");
        public final static Property firstPartAwayScore = new Property(38, Integer.class, "firstPartAwayScore", false, "FIRST_PART_AWAY_SCORE");
        public final static Property secondPartAwayScore = new Property(39, Integer.class, "secondPartAwayScore", false, "SECOND_PART_AWAY_SCORE");
        public final static Property threePartAwayScore = new Property(40, Integer.class, "threePartAwayScore", false, "THREE_PART_AWAY_SCORE");
        public final static Property fourPartAwayScore = new Property(41, Integer.class, "fourPartAwayScore", false, "FOUR_PART_AWAY_SCORE");
        public final static Property forfeit = new Property(42, String.class, "forfeit", false, "FORFEIT");
        public final static Property matchFormat = new Property(43, String.class, "matchFormat", false, "MATCH_FORMAT");
        /**
         * Ordinal 44 is the last column; a new column would take ordinal 45, parameter 46 in
         * bindValues and offset+45 in both readEntity methods.
         */
        public final static Property currentPart = new Property(44, Integer.class, "currentPart", false, "CURRENT_PART");

    }

}
