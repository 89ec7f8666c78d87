/*
 * Maps League objects to rows of the LEAGUE SQLite table for the greenDAO AbstractDao base class,
 * keyed by a Long league id. The Properties ordinals, the column order in createTable, the 1-based
 * parameter indexes in bindValues and the cursor offsets in both readEntity methods all describe
 * the same 34 columns in the same order. A column is therefore found at ordinal n, bind index n+1
 * and cursor position offset+n. Writing goes from entity to statement through bindValues, and
 * reading goes from cursor to entity through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity; nullable boxed fields map to
 * SQL NULL both ways, and Boolean fields are stored as integers 1 and 0.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

public class LeagueDao extends AbstractDao<League, Long> {

    /**
     * createTable and dropTable write the table name out literally, so renaming the table means
     * changing them as well as this constant.
     */
    public static final String TABLENAME = "LEAGUE";

    /**
     * Properties of entity League.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property pairs an ordinal with a Java type, field name, primary-key flag and column
         * name; leagueId is the only one flagged as primary key, and each ordinal must equal the
         * column's position in createTable because readEntity reads columns by position.
         */
        public final static Property leagueId = new Property(0, Long.class, "leagueId", true, "LEAGUE_ID");
        public final static Property leagueName = new Property(1, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property leagueShortName = new Property(2, String.class, "leagueShortName", false, "LEAGUE_SHORT_NAME");
        public final static Property introduction = new Property(3, String.class, "introduction", false, "INTRODUCTION");
        public final static Property founderId = new Property(4, Long.class, "founderId", false, "FOUNDER_ID");
        public final static Property founderName = new Property(5, String.class, "founderName", false, "FOUNDER_NAME");
        public final static Property createTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property pageId = new Property(7, Long.class, "pageId", false, "PAGE_ID");
        /**
         * Boolean properties such as isPass occupy INTEGER columns; bindValues writes 1 or 0 and
         * readEntity turns any nonzero value back into true.
         */
        public final static Property isPass = new Property(8, Boolean.class, "isPass", false, "IS_PASS");
        public final static Property personalUrl = new Property(9, String.class, "personalUrl", false, "PERSONAL_URL");
        public final static Property locationUrl = new Property(10, String.class, "locationUrl", false, "LOCATION_URL");
        public final static Property bannerUrl = new Property(11, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property emblemUrl = new Property(12, String.class, "emblemUrl", false, "EMBLEM_URL");
        public final static Property unit = new Property(13, String.class, "unit", false, "UNIT");
        /**
         * The location is kept as three id and name pairs, provinceId with province through
         * districtId with district, each column nullable on its own; nothing here checks that an
         * id and its name agree.
         */
        public final static Property provinceId = new Property(14, Long.class, "provinceId", false, "PROVINCE_ID");
        public final static Property province = new Property(15, String.class, "province", false, "PROVINCE");
        public final static Property cityId = new Property(16, Long.class, "cityId", false, "CITY_ID");
        public final static Property city = new Property(17, String.class, "city", false, "CITY");
        public final static Property districtId = new Property(18, Long.class, "districtId", false, "DISTRICT_ID");
        public final static Property district = new Property(19, String.class, "district", false, "DISTRICT");
        public final static Property leagueType = new Property(20, String.class, "leagueType", false, "LEAGUE_TYPE");
        public final static Property leagueFormat = new Property(21, String.class, "leagueFormat", false, "LEAGUE_FORMAT");
        public final static Property isTop = new Property(22, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property sort = new Property(23, Long.class, "sort", false, "SORT");
        public final static Property isShow = new Property(24, Boolean.class, "isShow", false, "IS_SHOW");
        public final static Property isInit = new Property(25, Boolean.class, "isInit", false, "IS_INIT");
        public final static Property isManage = new Property(26, Boolean.class, "isManage", false, "IS_MANAGE");
        public final static Property isPcShow = new Property(27, Boolean.class, "isPcShow", false, "IS_PC_SHOW");
        /**
         * Integer properties are bound with bindLong, which widens the int to long, and read back
         * with getInt.
         */
        public final static Property freeSimpleScheduleCount = new Property(28, Integer.class, "freeSimpleScheduleCount", false, "FREE_SIMPLE_SCHEDULE_COUNT");
        public final static Property freeDetailScheduleCount = new Property(29, Integer.class, "freeDetailScheduleCount", false, "FREE_DETAIL_SCHEDULE_COUNT");
        /**
         * updateTime is an INTEGER column holding Long values while createTime at ordinal 6 is
         * TEXT, so SQLite stores, compares and sorts the two differently.
         */
        public final static Property updateTime = new Property(30, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property teamCount = new Property(31, Integer.class, "teamCount", false, "TEAM_COUNT");
        public final static Property limitTeamCount = new Property(32, Integer.class, "limitTeamCount", false, "LIMIT_TEAM_COUNT");
        /**
         * Last ordinal, 33; a new property would take 34 and need matching changes in createTable,
         * bindValues, both readEntity methods and the League constructor call.
         */
        public final static Property officialWebSiteDeadlines = new Property(33, String.class, "officialWebSiteDeadlines", false, "OFFICIAL_WEB_SITE_DEADLINES");
    }

    /**
     * Builds the DAO from its configuration alone, with no session attached.
     */
    public LeagueDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with the DaoSession it belongs to, passing both to AbstractDao.
     */
    public LeagueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing when LEAGUE is already present; with false, SQLite raises an error if the table
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LEAGUE_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's rowid,
        // so a NULL key on insert gets a fresh id. IF NOT EXISTS never alters an existing table,
        // so a column added here does not reach databases that already hold LEAGUE.
        db.execSQL("CREATE TABLE " + constraint + "'LEAGUE' (" +
                "'LEAGUE_ID' INTEGER PRIMARY KEY ," + // 0: leagueId
                "'LEAGUE_NAME' TEXT," + // 1: leagueName
                "'LEAGUE_SHORT_NAME' TEXT," + // 2: leagueShortName
                "'INTRODUCTION' TEXT," + // 3: introduction
                "'FOUNDER_ID' INTEGER," + // 4: founderId
                "'FOUNDER_NAME' TEXT," + // 5: founderName
                "'CREATE_TIME' TEXT," + // 6: createTime
                "'PAGE_ID' INTEGER," + // 7: pageId
                "'IS_PASS' INTEGER," + // 8: isPass
                "'PERSONAL_URL' TEXT," + // 9: personalUrl
                "'LOCATION_URL' TEXT," + // 10: locationUrl
                "'BANNER_URL' TEXT," + // 11: bannerUrl
                "'EMBLEM_URL' TEXT," + // 12: emblemUrl
                "'UNIT' TEXT," + // 13: unit
                "'PROVINCE_ID' INTEGER," + // 14: provinceId
                "'PROVINCE' TEXT," + // 15: province
                "'CITY_ID' INTEGER," + // 16: cityId
                "'CITY' TEXT," + // 17: city
                "'DISTRICT_ID' INTEGER," + // 18: districtId
                "'DISTRICT' TEXT," + // 19: district
                "'LEAGUE_TYPE' TEXT," + // 20: leagueType
                "'LEAGUE_FORMAT' TEXT," + // 21: leagueFormat
                "'IS_TOP' INTEGER," + // 22: isTop
                "'SORT' INTEGER," + // 23: sort
                "'IS_SHOW' INTEGER," + // 24: isShow
                "'IS_INIT' INTEGER," + // 25: isInit
                "'IS_MANAGE' INTEGER," + // 26: isManage
                "'IS_PC_SHOW' INTEGER," + // 27: isPcShow
                "'FREE_SIMPLE_SCHEDULE_COUNT' INTEGER," + // 28: freeSimpleScheduleCount
                "'FREE_DETAIL_SCHEDULE_COUNT' INTEGER," + // 29: freeDetailScheduleCount
                "'UPDATE_TIME' INTEGER," + // 30: updateTime
                "'TEAM_COUNT' INTEGER," + // 31: teamCount
                "'LIMIT_TEAM_COUNT' INTEGER," + // 32: limitTeamCount
                "'OFFICIAL_WEB_SITE_DEADLINES' TEXT);"); // 33: officialWebSiteDeadlines
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Adding IF EXISTS makes the drop a no-op on a database without LEAGUE; without it, SQLite
        // reports an error for the missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LEAGUE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, League entity) {
        // Every later step binds only non-null fields, so the bindings are cleared first; a
        // statement reused for another entity would otherwise keep the earlier value in each
        // column whose field is now null instead of writing NULL.
        stmt.clearBindings();

        // Parameter indexes are 1-based, one above the Property ordinal: leagueId, ordinal 0,
        // binds to index 1. A null leagueId stays unbound and is inserted as NULL, which lets
        // SQLite assign the key.
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(1, leagueId);
        }

        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(2, leagueName);
        }

        String leagueShortName = entity.getLeagueShortName();
        if (leagueShortName != null) {
            stmt.bindString(3, leagueShortName);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(4, introduction);
        }

        Long founderId = entity.getFounderId();
        if (founderId != null) {
            stmt.bindLong(5, founderId);
        }

        String founderName = entity.getFounderName();
        if (founderName != null) {
            stmt.bindString(6, founderName);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }

        Long pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindLong(8, pageId);
        }

        // Booleans are written as 1L for true and 0L for false; a null Boolean is left unbound and
        // stored as NULL, so each such column holds three states.
        Boolean isPass = entity.getIsPass();
        if (isPass != null) {
            stmt.bindLong(9, isPass ? 1L : 0L);
        }

        String personalUrl = entity.getPersonalUrl();
        if (personalUrl != null) {
            stmt.bindString(10, personalUrl);
        }

        String locationUrl = entity.getLocationUrl();
        if (locationUrl != null) {
            stmt.bindString(11, locationUrl);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(12, bannerUrl);
        }

        String emblemUrl = entity.getEmblemUrl();
        if (emblemUrl != null) {
            stmt.bindString(13, emblemUrl);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(14, unit);
        }

        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(15, provinceId);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(16, province);
        }

        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(17, cityId);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(18, city);
        }

        Long districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindLong(19, districtId);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(20, district);
        }

        String leagueType = entity.getLeagueType();
        if (leagueType != null) {
            stmt.bindString(21, leagueType);
        }

        String leagueFormat = entity.getLeagueFormat();
        if (leagueFormat != null) {
            stmt.bindString(22, leagueFormat);
        }

        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(23, isTop ? 1L : 0L);
        }

        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(24, sort);
        }

        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(25, isShow ? 1L : 0L);
        }

        Boolean isInit = entity.getIsInit();
        if (isInit != null) {
            stmt.bindLong(26, isInit ? 1L : 0L);
        }

        Boolean isManage = entity.getIsManage();
        if (isManage != null) {
            stmt.bindLong(27, isManage ? 1L : 0L);
        }

        Boolean isPcShow = entity.getIsPcShow();
        if (isPcShow != null) {
            stmt.bindLong(28, isPcShow ? 1L : 0L);
        }

        // The Integer is widened to long for bindLong; a count of 12 is bound as 12L at index 29.
        Integer freeSimpleScheduleCount = entity.getFreeSimpleScheduleCount();
        if (freeSimpleScheduleCount != null) {
            stmt.bindLong(29, freeSimpleScheduleCount);
        }

        Integer freeDetailScheduleCount = entity.getFreeDetailScheduleCount();
        if (freeDetailScheduleCount != null) {
            stmt.bindLong(30, freeDetailScheduleCount);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(31, updateTime);
        }

        Integer teamCount = entity.getTeamCount();
        if (teamCount != null) {
            stmt.bindLong(32, teamCount);
        }

        Integer limitTeamCount = entity.getLimitTeamCount();
        if (limitTeamCount != null) {
            stmt.bindLong(33, limitTeamCount);
        }

        // officialWebSiteDeadlines is the last column, ordinal 33, bound at index 34.
        String officialWebSiteDeadlines = entity.getOfficialWebSiteDeadlines();
        if (officialWebSiteDeadlines != null) {
            stmt.bindString(34, officialWebSiteDeadlines);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns at offset; the isNull
        // check keeps a NULL key as null rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public League readEntity(Cursor cursor, int offset) {
        // Creates a new League from the row by passing all 34 columns, in ordinal order, to the
        // League constructor, so the argument order must match that constructor's parameter order.
        // offset is the index of this entity's first column in the cursor: with offset 0
        // leagueName comes from column 1, with offset 10 from column 11. Each column is checked
        // with isNull so SQL NULL becomes a null field.
        League entity = new League(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // leagueId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // leagueName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // leagueShortName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // introduction
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // founderId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // founderName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pageId
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isPass
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // personalUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // locationUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bannerUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // emblemUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // unit
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // provinceId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // province
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // cityId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // city
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // districtId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // district
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // leagueType
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // leagueFormat
                cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isTop
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // sort
                cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0, // isShow
                cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // isInit
                cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // isManage
                cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // isPcShow
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // freeSimpleScheduleCount
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // freeDetailScheduleCount
                cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30), // updateTime
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // teamCount
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // limitTeamCount
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33) // officialWebSiteDeadlines
        );
        // Every value has already been copied out of the cursor, so the returned object does not
        // change when the cursor moves on.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, League entity, int offset) {
        // Refills an existing League in place from the same column layout as the constructor form,
        // overwriting every field and setting to null each one whose column is NULL.
        entity.setLeagueId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeagueShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIntroduction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFounderId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setFounderName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // Booleans are read with getShort and compared to zero: a stored 1 gives true, 0 gives
        // false, and any other nonzero value, such as 2, also gives true.
        entity.setIsPass(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setPersonalUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBannerUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEmblemUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProvinceId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setProvince(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCityId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setCity(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDistrictId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setDistrict(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLeagueType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLeagueFormat(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsTop(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setSort(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setIsShow(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
        entity.setIsInit(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setIsManage(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setIsPcShow(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setFreeSimpleScheduleCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setFreeDetailScheduleCount(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setUpdateTime(cursor.isNull(offset + 30) ? null : cursor.getLong(offset + 30));
        entity.setTeamCount(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setLimitTeamCount(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setOfficialWebSiteDeadlines(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(League entity, long rowId) {
        // Because LEAGUE_ID is the rowid alias, the rowId returned for the insert is the league's
        // key; storing it means an entity inserted with a null leagueId now holds its new id, for
        // example 7, which is also returned.
        entity.setLeagueId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(League entity) {
        // A null entity yields a null key instead of throwing; otherwise the key is whatever
        // leagueId holds, which is itself null for an entity not yet given an id.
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
        // Reports League objects as modifiable, matching the setters that updateKeyAfterInsert and
        // the three-argument readEntity call on them.
        return true;
    }

}
