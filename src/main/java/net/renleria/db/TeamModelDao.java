/*
 * Maps TeamModel objects to rows of the TEAM_MODEL SQLite table through greenDAO's AbstractDao,
 * keyed by the Long teamId. The table layout fixed in createTable gives each of the 21 columns a
 * position. The Properties ordinals, the 1-based bind indexes in bindValues and the cursor offsets
 * in both readEntity methods all follow that position, so these four places must change together.
 * On insert, bindValues fills the statement and updateKeyAfterInsert copies the SQLite row id back
 * into the entity. On load, readKey and readEntity rebuild keys and objects from a cursor.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.model.TeamModel;

/** 
 * DAO for table "TEAM_MODEL".
*/
public class TeamModelDao extends AbstractDao<TeamModel, Long> {

    /**
     * The same table name is also written out literally in the SQL of createTable and dropTable,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "TEAM_MODEL";

    /**
     * Properties of entity TeamModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal (column position), Java type, field name, primary-key
         * flag and column name. teamId is the only one flagged as primary key, and ordinals 0 to
         * 20 line up with the columns in createTable.
         */
        public final static Property teamId = new Property(0, Long.class, "teamId", true, "TEAM_ID");
        public final static Property teamName = new Property(1, String.class, "teamName", false, "TEAM_NAME");
        public final static Property teamShortName = new Property(2, String.class, "teamShortName", false, "TEAM_SHORT_NAME");
        public final static Property playerCount = new Property(3, Integer.class, "playerCount", false, "PLAYER_COUNT");
        public final static Property city = new Property(4, String.class, "city", false, "CITY");
        public final static Property createTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property groupPhotoUrl = new Property(6, String.class, "groupPhotoUrl", false, "GROUP_PHOTO_URL");
        public final static Property leaderId = new Property(7, String.class, "leaderId", false, "LEADER_ID");
        public final static Property leaderName = new Property(8, String.class, "leaderName", false, "LEADER_NAME");
        public final static Property logoUrl = new Property(9, String.class, "logoUrl", false, "LOGO_URL");
        public final static Property pageId = new Property(10, String.class, "pageId", false, "PAGE_ID");
        public final static Property teamType = new Property(11, String.class, "teamType", false, "TEAM_TYPE");
        public final static Property teanNameHistory = new Property(12, String.class, "teanNameHistory", false, "TEAN_NAME_HISTORY");
        public final static Property personalUrl = new Property(13, String.class, "personalUrl", false, "PERSONAL_URL");
        public final static Property slogan = new Property(14, String.class, "slogan", false, "SLOGAN");
        public final static Property zanzhu = new Property(15, String.class, "zanzhu", false, "ZANZHU");
        public final static Property introduction = new Property(16, String.class, "introduction", false, "INTRODUCTION");
        public final static Property logoAlbumId = new Property(17, Integer.class, "logoAlbumId", false, "LOGO_ALBUM_ID");
        public final static Property groupPhotoAlbumId = new Property(18, Integer.class, "groupPhotoAlbumId", false, "GROUP_PHOTO_ALBUM_ID");
        public final static Property freeSimpleScheduleCount = new Property(19, Integer.class, "freeSimpleScheduleCount", false, "FREE_SIMPLE_SCHEDULE_COUNT");
        public final static Property freeDetailScheduleCount = new Property(20, Integer.class, "freeDetailScheduleCount", false, "FREE_DETAIL_SCHEDULE_COUNT");
    };


    /**
     * Both constructors hand everything to AbstractDao; the second also passes the owning
     * DaoSession to the base class.
     */
    public TeamModelDao(DaoConfig config) {
        super(config);
    }
    
    public TeamModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With an empty prefix the statement fails if the table already exists, while "IF NOT
        // EXISTS " turns a repeated call into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines positions 0 to 20; for example LOGO_ALBUM_ID sits at position
        // 17, so it is read at offset + 17 and bound at index 18. Because TEAM_ID is INTEGER
        // PRIMARY KEY, it becomes SQLite's rowid alias, which lets an insert with no teamId get a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_MODEL\" (" +
                "\"TEAM_ID\" INTEGER PRIMARY KEY ," + // 0: teamId
                "\"TEAM_NAME\" TEXT," + // 1: teamName
                "\"TEAM_SHORT_NAME\" TEXT," + // 2: teamShortName
                "\"PLAYER_COUNT\" INTEGER," + // 3: playerCount
                "\"CITY\" TEXT," + // 4: city
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"GROUP_PHOTO_URL\" TEXT," + // 6: groupPhotoUrl
                "\"LEADER_ID\" TEXT," + // 7: leaderId
                "\"LEADER_NAME\" TEXT," + // 8: leaderName
                "\"LOGO_URL\" TEXT," + // 9: logoUrl
                "\"PAGE_ID\" TEXT," + // 10: pageId
                "\"TEAM_TYPE\" TEXT," + // 11: teamType
                "\"TEAN_NAME_HISTORY\" TEXT," + // 12: teanNameHistory
                "\"PERSONAL_URL\" TEXT," + // 13: personalUrl
                "\"SLOGAN\" TEXT," + // 14: slogan
                "\"ZANZHU\" TEXT," + // 15: zanzhu
                "\"INTRODUCTION\" TEXT," + // 16: introduction
                "\"LOGO_ALBUM_ID\" INTEGER," + // 17: logoAlbumId
                "\"GROUP_PHOTO_ALBUM_ID\" INTEGER," + // 18: groupPhotoAlbumId
                "\"FREE_SIMPLE_SCHEDULE_COUNT\" INTEGER," + // 19: freeSimpleScheduleCount
                "\"FREE_DETAIL_SCHEDULE_COUNT\" INTEGER);"); // 20: freeDetailScheduleCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, TeamModel entity) {
        // Clearing first resets every parameter to NULL, so a statement reused for several
        // entities never carries a value over from the previous one; a field skipped below because
        // it is null is stored as NULL.
        stmt.clearBindings();
 
        // A null teamId leaves parameter 1 unbound, so SQLite assigns the key on insert and
        // updateKeyAfterInsert writes it back.
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(1, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(2, teamName);
        }
 
        String teamShortName = entity.getTeamShortName();
        if (teamShortName != null) {
            stmt.bindString(3, teamShortName);
        }
 
        Integer playerCount = entity.getPlayerCount();
        if (playerCount != null) {
            // Integer fields are widened to long for binding; SQLite stores them as INTEGER either
            // way.
            stmt.bindLong(4, playerCount);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        String groupPhotoUrl = entity.getGroupPhotoUrl();
        if (groupPhotoUrl != null) {
            stmt.bindString(7, groupPhotoUrl);
        }
 
        String leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindString(8, leaderId);
        }
 
        String leaderName = entity.getLeaderName();
        if (leaderName != null) {
            stmt.bindString(9, leaderName);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(10, logoUrl);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(11, pageId);
        }
 
        String teamType = entity.getTeamType();
        if (teamType != null) {
            stmt.bindString(12, teamType);
        }
 
        String teanNameHistory = entity.getTeanNameHistory();
        if (teanNameHistory != null) {
            stmt.bindString(13, teanNameHistory);
        }
 
        String personalUrl = entity.getPersonalUrl();
        if (personalUrl != null) {
            stmt.bindString(14, personalUrl);
        }
 
        String slogan = entity.getSlogan();
        if (slogan != null) {
            stmt.bindString(15, slogan);
        }
 
        String zanzhu = entity.getZanzhu();
        if (zanzhu != null) {
            stmt.bindString(16, zanzhu);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(17, introduction);
        }
 
        Integer logoAlbumId = entity.getLogoAlbumId();
        if (logoAlbumId != null) {
            stmt.bindLong(18, logoAlbumId);
        }
 
        Integer groupPhotoAlbumId = entity.getGroupPhotoAlbumId();
        if (groupPhotoAlbumId != null) {
            stmt.bindLong(19, groupPhotoAlbumId);
        }
 
        Integer freeSimpleScheduleCount = entity.getFreeSimpleScheduleCount();
        if (freeSimpleScheduleCount != null) {
            stmt.bindLong(20, freeSimpleScheduleCount);
        }
 
        Integer freeDetailScheduleCount = entity.getFreeDetailScheduleCount();
        if (freeDetailScheduleCount != null) {
            // Bind indexes are 1-based, one above the Property ordinal: freeDetailScheduleCount
            // has ordinal 20 and binds at 21, the last parameter.
            stmt.bindLong(21, freeDetailScheduleCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this table's columns start partway through a row, as when they follow
        // other columns in a joined query. With offset 0 the key is column 0; with offset 5 it is
        // column 5. A NULL key column yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamModel readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset through offset + 20, passed in column order, so
        // the argument order must match TeamModel's constructor parameters. Each NULL column
        // becomes a null field rather than 0 or an empty string. For example, with offset 3, city
        // is read from column 7.
        TeamModel entity = new TeamModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // teamId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // teamShortName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // playerCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupPhotoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leaderId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // leaderName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // logoUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pageId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // teamType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // teanNameHistory
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // personalUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // slogan
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // zanzhu
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // introduction
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // logoAlbumId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // groupPhotoAlbumId
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // freeSimpleScheduleCount
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // freeDetailScheduleCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamModel entity, int offset) {
        // Overwrites every field of an existing instance in place, so code holding that object
        // sees the row's current values. A NULL column clears the field to null instead of keeping
        // the old value.
        entity.setTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTeamShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlayerCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupPhotoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeaderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLeaderName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLogoUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPageId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeamType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTeanNameHistory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPersonalUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSlogan(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setZanzhu(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIntroduction(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLogoAlbumId(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setGroupPhotoAlbumId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setFreeSimpleScheduleCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFreeDetailScheduleCount(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(TeamModel entity, long rowId) {
        // rowId is the value SQLite assigned on insert; since TEAM_ID is the rowid alias it equals
        // the stored teamId. Copying it back keeps the in-memory object in step with its row: a
        // team inserted with a null teamId that lands in row 42 now reports teamId 42.
        entity.setTeamId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamModel entity) {
        // A null entity gives a null key instead of throwing; an entity whose teamId has not been
        // set also gives null.
        if(entity != null) {
            return entity.getTeamId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returns true to tell AbstractDao that TeamModel objects can be changed after creation,
        // as updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
