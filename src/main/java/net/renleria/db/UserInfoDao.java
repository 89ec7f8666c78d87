/*
 * Maps UserInfo entities to rows of the SQLite table USER_INFO for the greenDAO framework. The
 * static createTable and dropTable calls build and remove the table, whose 26 columns follow the
 * same order as the Properties ordinals. On insert or update, greenDAO hands an entity to
 * bindValues, which fills statement parameters 1 to 26. After an insert, updateKeyAfterInsert
 * copies the row id into userId. On query, the readEntity methods turn a cursor row back into an
 * entity starting at a given column offset, and readKey reads only the key column. Birthday is the
 * one field converted along the way: yyyy-MM-dd text on the entity, epoch milliseconds in the
 * table.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Table name for this DAO; the SQL strings below repeat it literally, so a rename must change
     * them as well.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's index in the row read by readEntity (offset plus ordinal)
         * and one less than its parameter index in bindValues. Only userId has the primary-key
         * flag set to true.
         */
        public final static Property userId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property accountName = new Property(1, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property nick = new Property(2, String.class, "nick", false, "NICK");
        public final static Property domain = new Property(3, String.class, "domain", false, "DOMAIN");
        public final static Property tips = new Property(4, String.class, "tips", false, "TIPS");
        public final static Property friend = new Property(5, Integer.class, "friend", false, "FRIEND");
        public final static Property fans = new Property(6, Integer.class, "fans", false, "FANS");
        public final static Property profileImageUrl = new Property(7, String.class, "profileImageUrl", false, "PROFILE_IMAGE_URL");
        public final static Property gender = new Property(8, String.class, "gender", false, "GENDER");
        public final static Property leaguesNum = new Property(9, Integer.class, "leaguesNum", false, "LEAGUES_NUM");
        public final static Property dataNum = new Property(10, Integer.class, "dataNum", false, "DATA_NUM");
        public final static Property relation = new Property(11, Integer.class, "relation", false, "RELATION");
        public final static Property provinceId = new Property(12, Long.class, "provinceId", false, "PROVINCE_ID");
        public final static Property province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property cityId = new Property(14, Long.class, "cityId", false, "CITY_ID");
        public final static Property city = new Property(15, String.class, "city", false, "CITY");
        public final static Property districtId = new Property(16, Long.class, "districtId", false, "DISTRICT_ID");
        public final static Property district = new Property(17, String.class, "district", false, "DISTRICT");
        public final static Property scheduleCount = new Property(18, String.class, "scheduleCount", false, "SCHEDULE_COUNT");
        public final static Property height = new Property(19, String.class, "height", false, "HEIGHT");
        public final static Property weight = new Property(20, String.class, "weight", false, "WEIGHT");
        /**
         * Declared with Date.class; the column holds epoch milliseconds, while the entity carries
         * yyyy-MM-dd text, converted in bindValues and readEntity.
         */
        public final static Property birthday = new Property(21, java.util.Date.class, "birthday", false, "BIRTHDAY");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property hasPlayer = new Property(22, Boolean.class, "hasPlayer", false, "HAS_PLAYER");
        public final static Property hasCareer = new Property(23, Boolean.class, "hasCareer", false, "HAS_CAREER");
        public final static Property luckyNumber = new Property(24, String.class, "luckyNumber", false, "LUCKY_NUMBER");
        public final static Property location = new Property(25, String.class, "location", false, "LOCATION");
    }


    /**
     * Both constructors only hand their arguments to AbstractDao; the second one also gives it the
     * owning DaoSession.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indices, because
        // readEntity reads by position. USER_ID as INTEGER PRIMARY KEY makes it the SQLite row id,
        // so an insert with it unbound gets a new id assigned.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'ACCOUNT_NAME' TEXT," + // 1: accountName
                "'NICK' TEXT," + // 2: nick
                "'DOMAIN' TEXT," + // 3: domain
                "'TIPS' TEXT," + // 4: tips
                "'FRIEND' INTEGER," + // 5: friend
                "'FANS' INTEGER," + // 6: fans
                "'PROFILE_IMAGE_URL' TEXT," + // 7: profileImageUrl
                "'GENDER' TEXT," + // 8: gender
                "'LEAGUES_NUM' INTEGER," + // 9: leaguesNum
                "'DATA_NUM' INTEGER," + // 10: dataNum
                "'RELATION' INTEGER," + // 11: relation
                "'PROVINCE_ID' INTEGER," + // 12: provinceId
                "'PROVINCE' TEXT," + // 13: province
                "'CITY_ID' INTEGER," + // 14: cityId
                "'CITY' TEXT," + // 15: city
                "'DISTRICT_ID' INTEGER," + // 16: districtId
                "'DISTRICT' TEXT," + // 17: district
                "'SCHEDULE_COUNT' TEXT," + // 18: scheduleCount
                "'HEIGHT' TEXT," + // 19: height
                "'WEIGHT' TEXT," + // 20: weight
                "'BIRTHDAY' INTEGER," + // 21: birthday
                "'HAS_PLAYER' INTEGER," + // 22: hasPlayer
                "'HAS_CAREER' INTEGER," + // 23: hasCareer
                "'LUCKY_NUMBER' TEXT," + // 24: luckyNumber
                "'LOCATION' TEXT);"); // 25: location
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Clearing first makes every field skipped below for being null go in as SQL NULL;
        // otherwise a reused statement would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        // Each field binds at its Properties ordinal plus one, since SQLite parameter indices
        // start at 1; a null field is simply left unbound.
        Long userId = entity.getUserId();
        if (userId != null) {
            // When userId is null the key stays NULL, so SQLite picks the row id on insert, and
            // updateKeyAfterInsert then copies it back.
            stmt.bindLong(1, userId);
        }
 
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(2, accountName);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(4, domain);
        }
 
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(5, tips);
        }
 
        Integer friend = entity.getFriend();
        if (friend != null) {
            // Integer values widen to long for bindLong, matching the INTEGER column type.
            stmt.bindLong(6, friend);
        }
 
        Integer fans = entity.getFans();
        if (fans != null) {
            stmt.bindLong(7, fans);
        }
 
        String profileImageUrl = entity.getProfileImageUrl();
        if (profileImageUrl != null) {
            stmt.bindString(8, profileImageUrl);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
 
        Integer leaguesNum = entity.getLeaguesNum();
        if (leaguesNum != null) {
            stmt.bindLong(10, leaguesNum);
        }
 
        Integer dataNum = entity.getDataNum();
        if (dataNum != null) {
            stmt.bindLong(11, dataNum);
        }
 
        Integer relation = entity.getRelation();
        if (relation != null) {
            stmt.bindLong(12, relation);
        }
 
        Long provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(13, provinceId);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }
 
        Long cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(15, cityId);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(16, city);
        }
 
        Long districtId = entity.getDistrictId();
        if (districtId != null) {
            stmt.bindLong(17, districtId);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(18, district);
        }
 
        String scheduleCount = entity.getScheduleCount();
        if (scheduleCount != null) {
            stmt.bindString(19, scheduleCount);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(20, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(21, weight);
        }

        // birthday is kept as "yyyy-MM-dd" text on the entity and stored as epoch millis
        Date dateBirthday=null;
        try {
            // Null or empty text skips parsing, which leaves the BIRTHDAY column NULL.
            if(!TextUtils.isEmpty(entity.getBirthday())){
                // A fresh formatter each call keeps SimpleDateFormat, which is not thread-safe,
                // unshared. It parses in the device's default time zone, so the stored millis
                // depend on that zone; for example, with a UTC default zone, 1970-01-02 becomes
                // 86400000.
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                // parse reads a leading date and ignores trailing text. It is lenient by default,
                // so 2020-13-01 rolls over to 2021-01-01 instead of failing.
                dateBirthday = dateFormat.parse(entity.getBirthday());
            }
        } catch (ParseException e) {
            // A parse failure is only printed; the row is still written, with BIRTHDAY left NULL.
            e.printStackTrace();
        }
        if (dateBirthday != null) {
            // Bound at 22 although its Properties ordinal is 21, which keeps the plus-one rule.
            stmt.bindLong(22, dateBirthday.getTime());
        }
 
        Boolean hasPlayer = entity.getHasPlayer();
        if (hasPlayer != null) {
            // true binds 1 and false binds 0. A null value leaves the column NULL, so readEntity
            // returns null rather than false.
            stmt.bindLong(23, hasPlayer ? 1L: 0L);
        }
 
        Boolean hasCareer = entity.getHasCareer();
        if (hasCareer != null) {
            stmt.bindLong(24, hasCareer ? 1L: 0L);
        }
 
        String luckyNumber = entity.getLuckyNumber();
        if (luckyNumber != null) {
            stmt.bindString(25, luckyNumber);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            // Last parameter, 26, matching the 26 columns created in createTable.
            stmt.bindString(26, location);
        }
    }

    @Override
    public Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // greenDAO passes the SQLite row id of the new row. Because USER_ID is INTEGER PRIMARY
        // KEY, that id is the key, so the entity gets its assigned id here.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update calls on these entities, keyed by userId.
        return true;
    }
    
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Reads column offset+i for ordinal i, so offset lets the entity start partway through a
        // wider row; with offset 0, column 0 is userId and column 25 is location. Each column is
        // checked with isNull, so NULL stays null instead of becoming 0 or false. BIRTHDAY millis
        // are formatted back in the default time zone: 86400000 gives 1970-01-02 in UTC but
        // 1970-01-01 in a zone behind UTC.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // domain
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tips
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // friend
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // fans
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // profileImageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gender
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // leaguesNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // dataNum
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // relation
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // provinceId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // province
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // cityId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // city
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // districtId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // district
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scheduleCount
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // height
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // weight
            cursor.isNull(offset + 21) ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(cursor.getLong(offset + 21))), // birthday
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // hasPlayer
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // hasCareer
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // luckyNumber
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // location
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing entity in place, overwriting all 26 fields; a field whose column is
        // NULL is set to null. Conversions match the constructor form above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDomain(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTips(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFriend(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFans(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setProfileImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLeaguesNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDataNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setRelation(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setProvinceId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCityId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setCity(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDistrictId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setDistrict(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setScheduleCount(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHeight(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWeight(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Same millis-to-text conversion as in the constructor form, with a new formatter for each
        // call.
        entity.setBirthday(cursor.isNull(offset + 21) ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(cursor.getLong(offset + 21))));
        // Any nonzero value reads as true, so only 0 gives false.
        entity.setHasPlayer(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setHasCareer(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setLuckyNumber(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLocation(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, so callers can get the id without building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
}
