/*
 * Stores LeagueInfo objects as rows of the SQLite table LIVE_LEAGUE for greenDAO, keyed by the
 * Long league id. createTable and dropTable manage the schema. bindValues writes an entity's 29
 * fields into a prepared statement's parameters 1 to 29. The two readEntity methods read the same
 * fields back from cursor columns offset to offset+28 in the same order. That order appears four
 * times: the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets.
 * A column added or moved in one place but not the others would silently store or read the wrong
 * field.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.network.pojo.LeagueInfo;

/**
 * AbstractDao is typed with the Long key, so getKey, readKey and updateKeyAfterInsert all trade in
 * the boxed leagueId, and null is a legal key value.
 */
public class LeagueInfoDao extends AbstractDao<LeagueInfo, Long> {

    /**
     * createTable and dropTable spell the same table name as literals instead of using this
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "LIVE_LEAGUE";

    /**
     * Properties of entity LeagueInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which matches the cursor offset and is one
         * less than its bind index. The boolean marks the primary key, and only leagueId sets it
         * to true. The last argument must equal the column name used in createTable.
         */
        public final static Property leagueId = new Property(0, Long.class, "leagueId", true, "LEAGUE_ID");
        public final static Property pageId = new Property(1, Integer.class, "pageId", false, "PAGE_ID");
        public final static Property leagueName = new Property(2, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property leagueShortName = new Property(3, String.class, "leagueShortName", false, "LEAGUE_SHORT_NAME");
        public final static Property introduction = new Property(4, String.class, "introduction", false, "INTRODUCTION");
        /**
         * createTime is a Long and uses an INTEGER column, unlike the schedule start and end times
         * further down, which are kept as TEXT.
         */
        public final static Property createTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property personalUrl = new Property(6, String.class, "personalUrl", false, "PERSONAL_URL");
        public final static Property emblemUrl = new Property(7, String.class, "emblemUrl", false, "EMBLEM_URL");
        public final static Property foreignUserId = new Property(8, Integer.class, "foreignUserId", false, "FOREIGN_USER_ID");
        public final static Property pass = new Property(9, Integer.class, "pass", false, "PASS");
        public final static Property show = new Property(10, Integer.class, "show", false, "SHOW");
        public final static Property founderId = new Property(11, Integer.class, "founderId", false, "FOUNDER_ID");
        public final static Property unit = new Property(12, String.class, "unit", false, "UNIT");
        public final static Property leagueType = new Property(13, String.class, "leagueType", false, "LEAGUE_TYPE");
        public final static Property leagueFormat = new Property(14, String.class, "leagueFormat", false, "LEAGUE_FORMAT");
        public final static Property provinceId = new Property(15, Integer.class, "provinceId", false, "PROVINCE_ID");
        public final static Property cityId = new Property(16, Integer.class, "cityId", false, "CITY_ID");
        public final static Property provinceName = new Property(17, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property cityName = new Property(18, String.class, "cityName", false, "CITY_NAME");
        public final static Property districtName = new Property(19, String.class, "districtName", false, "DISTRICT_NAME");
        public final static Property scheduleStartTime = new Property(20, String.class, "scheduleStartTime", false, "SCHEDULE_START_TIME");
        public final static Property scheduleEndTime = new Property(21, String.class, "scheduleEndTime", false, "SCHEDULE_END_TIME");
        public final static Property freeDetailScheduleCount = new Property(22, Integer.class, "freeDetailScheduleCount", false, "FREE_DETAIL_SCHEDULE_COUNT");
        public final static Property freeSimpleScheduleCount = new Property(23, Integer.class, "freeSimpleScheduleCount", false, "FREE_SIMPLE_SCHEDULE_COUNT");
        public final static Property teamCount = new Property(24, Integer.class, "teamCount", false, "TEAM_COUNT");
        public final static Property limitTeamCount = new Property(25, Integer.class, "limitTeamCount", false, "LIMIT_TEAM_COUNT");
        /**
         * This is the only Boolean property; it sits in an INTEGER column as 1 or 0, and the
         * conversion happens by hand in bindValues and both readEntity methods.
         */
        public final static Property openOfficialWebSite = new Property(26, Boolean.class, "openOfficialWebSite", false, "OPEN_OFFICIAL_WEB_SITE");
        public final static Property officialWebSiteDeadlines = new Property(27, String.class, "officialWebSiteDeadlines", false, "OFFICIAL_WEB_SITE_DEADLINES");
        public final static Property status = new Property(28, String.class, "status", false, "STATUS");
    }

    /**
     * Builds the DAO from its configuration only, passing no session to the base class.
     */
    public LeagueInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the configuration and the DaoSession through to AbstractDao; this class itself
     * keeps no state of its own.
     */
    public LeagueInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing, instead of failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LEAGUE_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid, so inserting with a NULL id gets a new id assigned. No other column carries NOT
        // NULL, so each can hold NULL, which fits the boxed, nullable getters used in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "'LIVE_LEAGUE' (" +
                "'LEAGUE_ID' INTEGER PRIMARY KEY ," + // 0: Long
                "'PAGE_ID' INTEGER," + // 1: Integer
                "'LEAGUE_NAME' TEXT," + // 2: String
                "'LEAGUE_SHORT_NAME' TEXT," + // 3: String
                "'INTRODUCTION' TEXT," + // 4: String
                "'CREATE_TIME' INTEGER," + // 5: Long
                "'PERSONAL_URL' TEXT," + // 6: String
                "'EMBLEM_URL' TEXT," + // 7: String
                "'FOREIGN_USER_ID' INTEGER," + // 8: Integer
                "'PASS' INTEGER," + // 9: Integer
                "'SHOW' INTEGER," + // 10: Integer
                "'FOUNDER_ID' INTEGER," + // 11: Integer
                "'UNIT' TEXT," + // 12: String
                "'LEAGUE_TYPE' TEXT," + // 13: String
                "'LEAGUE_FORMAT' TEXT," + // 14: String
                "'PROVINCE_ID' INTEGER," + // 15: Integer
                "'CITY_ID' INTEGER," + // 16: Integer
                "'PROVINCE_NAME' TEXT," + // 17: String
                "'CITY_NAME' TEXT," + // 18: String
                "'DISTRICT_NAME' TEXT," + // 19: String
                "'SCHEDULE_START_TIME' TEXT," + // 20: String
                "'SCHEDULE_END_TIME' TEXT," + // 21: String
                "'FREE_DETAIL_SCHEDULE_COUNT' INTEGER," + // 22: Integer
                "'FREE_SIMPLE_SCHEDULE_COUNT' INTEGER," + // 23: Integer
                "'TEAM_COUNT' INTEGER," + // 24: Integer
                "'LIMIT_TEAM_COUNT' INTEGER," + // 25: Integer
                "'OPEN_OFFICIAL_WEB_SITE' INTEGER," + // 26: Boolean
                "'OFFICIAL_WEB_SITE_DEADLINES' TEXT," + // 27: String
                "'STATUS' TEXT);"); // 28: String
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists turns dropping a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIVE_LEAGUE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, LeagueInfo entity) {
        // Clearing first resets every parameter to NULL. This matters because null fields below
        // are skipped rather than bound. Without it, a reused statement could keep the previous
        // entity's value for a field that is now null.
        stmt.clearBindings();

        // Bind indexes are 1-based and run one above the property ordinal: leagueId is ordinal 0
        // and binds at 1, while status is ordinal 28 and binds at 29.
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            // When leagueId is null, parameter 1 stays NULL after clearBindings, and an insert
            // then lets SQLite choose the key.
            stmt.bindLong(1, leagueId);
        }

        Integer pageId = entity.getPageId();
        if (pageId != null) {
            // Integer fields go through bindLong because SQLiteStatement has no int binder; the
            // value widens to long without any change.
            stmt.bindLong(2, pageId);
        }

        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(3, leagueName);
        }

        String leagueShortName = entity.getLeagueShortName();
        if (leagueShortName != null) {
            stmt.bindString(4, leagueShortName);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(5, introduction);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        String personalUrl = entity.getPersonalUrl();
        if (personalUrl != null) {
            stmt.bindString(7, personalUrl);
        }

        String emblemUrl = entity.getEmblemUrl();
        if (emblemUrl != null) {
            stmt.bindString(8, emblemUrl);
        }

        Integer foreignUserId = entity.getForeignUserId();
        if (foreignUserId != null) {
            stmt.bindLong(9, foreignUserId);
        }

        Integer pass = entity.getPass();
        if (pass != null) {
            stmt.bindLong(10, pass);
        }

        Integer show = entity.getShow();
        if (show != null) {
            stmt.bindLong(11, show);
        }

        Integer founderId = entity.getFounderId();
        if (founderId != null) {
            stmt.bindLong(12, founderId);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(13, unit);
        }

        String leagueType = entity.getLeagueType();
        if (leagueType != null) {
            stmt.bindString(14, leagueType);
        }

        String leagueFormat = entity.getLeagueFormat();
        if (leagueFormat != null) {
            stmt.bindString(15, leagueFormat);
        }

        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(16, provinceId);
        }

        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(17, cityId);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(18, provinceName);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(19, cityName);
        }

        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(20, districtName);
        }

        String scheduleStartTime = entity.getScheduleStartTime();
        if (scheduleStartTime != null) {
            stmt.bindString(21, scheduleStartTime);
        }

        String scheduleEndTime = entity.getScheduleEndTime();
        if (scheduleEndTime != null) {
            stmt.bindString(22, scheduleEndTime);
        }

        Integer freeDetailScheduleCount = entity.getFreeDetailScheduleCount();
        if (freeDetailScheduleCount != null) {
            stmt.bindLong(23, freeDetailScheduleCount);
        }

        Integer freeSimpleScheduleCount = entity.getFreeSimpleScheduleCount();
        if (freeSimpleScheduleCount != null) {
            stmt.bindLong(24, freeSimpleScheduleCount);
        }

        Integer teamCount = entity.getTeamCount();
        if (teamCount != null) {
            stmt.bindLong(25, teamCount);
        }

        Integer limitTeamCount = entity.getLimitTeamCount();
        if (limitTeamCount != null) {
            stmt.bindLong(26, limitTeamCount);
        }

        Boolean openOfficialWebSite = entity.getOpenOfficialWebSite();
        if (openOfficialWebSite != null) {
            // true is stored as 1 and false as 0. A null Boolean is skipped, so it stays NULL in
            // the row, which is distinct from false.
            stmt.bindLong(27, openOfficialWebSite ? 1L: 0L);
        }

        String officialWebSiteDeadlines = entity.getOfficialWebSiteDeadlines();
        if (officialWebSiteDeadlines != null) {
            stmt.bindString(28, officialWebSiteDeadlines);
        }

        String status = entity.getStatus();
        if (status != null) {
            // Parameter 29 is the last one, matching the 29th and final column, STATUS.
            stmt.bindString(29, status);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so it is 0 for a plain
        // query on this table. The key is the first of them, and a NULL column yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public LeagueInfo readEntity(Cursor cursor, int offset) {
        // Every value is passed by position, so the argument order must match the Properties
        // ordinals. A NULL column gives null instead of the cursor's 0 or empty default. For
        // openOfficialWebSite, any nonzero stored value reads as true: 1 becomes true, 0 becomes
        // false and NULL becomes null.
        LeagueInfo entity = new LeagueInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leagueId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // pageId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // leagueName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // leagueShortName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // introduction
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // personalUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // emblemUrl
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // foreignUserId
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // pass
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // show
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // founderId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // unit
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // leagueType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // leagueFormat
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // provinceId
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // cityId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // provinceName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // cityName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // districtName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // scheduleStartTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // scheduleEndTime
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // freeDetailScheduleCount
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // freeSimpleScheduleCount
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // teamCount
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // limitTeamCount
                cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // openOfficialWebSite
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // officialWebSiteDeadlines
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // status
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, LeagueInfo entity, int offset) {
        // Refills an existing object in place using the same column mapping as the constructor
        // form above. Every field is overwritten, so a NULL column clears a value the object held
        // before.
        entity.setLeagueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLeagueName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeagueShortName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPersonalUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmblemUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setForeignUserId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPass(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setShow(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setFounderId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUnit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLeagueType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLeagueFormat(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProvinceId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setCityId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setProvinceName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCityName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDistrictName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setScheduleStartTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setScheduleEndTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFreeDetailScheduleCount(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setFreeSimpleScheduleCount(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setTeamCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setLimitTeamCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        // This reads the Boolean the same way as the constructor form: nonzero becomes true, 0
        // becomes false and NULL becomes null.
        entity.setOpenOfficialWebSite(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setOfficialWebSiteDeadlines(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(LeagueInfo entity, long rowId) {
        // rowId is the rowid SQLite reports for the insert, and because LEAGUE_ID aliases the
        // rowid it is also the key. For example, inserting with a null id that SQLite numbers 42
        // sets leagueId to 42 and returns 42. With an id already set, the rowid equals that id, so
        // writing it back leaves the value unchanged.
        entity.setLeagueId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(LeagueInfo entity) {
        // A null entity gives a null key here rather than throwing.
        if (entity != null) {
            return entity.getLeagueId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that these entities have setters and may be changed
        // after creation. updateKeyAfterInsert and the three-argument readEntity both depend on
        // this, since they write into existing objects.
        return true;
    }

}
