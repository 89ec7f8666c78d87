/*
 * Maps MediaSchedule objects to rows of the SQLite table MEDIA_SCHEDULE for greenDAO's
 * AbstractDao. Properties fixes each field's column index and name, and createTable lays the
 * columns out in that same order. bindValues writes an entity into a prepared statement at
 * position index+1, and the two readEntity methods read the same indices back from a cursor. After
 * an insert, updateKeyAfterInsert copies the new row id into the entity, and getKey and readKey
 * then supply that id for lookups. A row survives a write and a read only while index order
 * matches in Properties, createTable, bindValues and readEntity.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * a dao for the table MEDIA_SCHEDULE
 */

public class MediaScheduleDao extends AbstractDao<MediaSchedule, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; nothing here
     * links the three, so a rename has to change all of them.
     */
    public static final String TABLENAME = "MEDIA_SCHEDULE";

    /**
     * Properties of entity MediaSchedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set, stored as INTEGER PRIMARY KEY, which SQLite
         * treats as the row id, so inserting it as NULL makes SQLite assign the next id.
         */
        public final static Property scheduleMediaId = new Property(0, Long.class, "scheduleMediaId", true, "SCHEDULE_MEDIA_ID");
        public final static Property mediaScheduleId = new Property(1, String.class, "mediaScheduleId", false, "MEDIA_SCHEDULE_ID");
        public final static Property mediaType = new Property(2, String.class, "mediaType", false, "MEDIA_TYPE");
        public final static Property mediaId = new Property(3, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property mediaTitle = new Property(4, String.class, "mediaTitle", false, "MEDIA_TITLE");
        public final static Property mediaSubTitle = new Property(5, String.class, "mediaSubTitle", false, "MEDIA_SUB_TITLE");
        public final static Property mediaUserId = new Property(6, String.class, "mediaUserId", false, "MEDIA_USER_ID");
        public final static Property mediaUserName = new Property(7, String.class, "mediaUserName", false, "MEDIA_USER_NAME");
        /**
         * Boolean fields live in INTEGER columns as 1 or 0; see bindValues and readEntity for the
         * conversion both ways.
         */
        public final static Property mediaIsTop = new Property(8, Boolean.class, "mediaIsTop", false, "MEDIA_IS_TOP");
        public final static Property mediaIsDraft = new Property(9, Boolean.class, "mediaIsDraft", false, "MEDIA_IS_DRAFT");
        /**
         * Kept as plain TEXT; nothing in this class parses or orders it as a time.
         */
        public final static Property mediaUpdateTime = new Property(10, String.class, "mediaUpdateTime", false, "MEDIA_UPDATE_TIME");
        public final static Property leagueId = new Property(11, String.class, "leagueId", false, "LEAGUE_ID");
        public final static Property seasonId = new Property(12, String.class, "seasonId", false, "SEASON_ID");
        public final static Property scheduleId = new Property(13, String.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property scheduleName = new Property(14, String.class, "scheduleName", false, "SCHEDULE_NAME");
        public final static Property mediaPicUrl = new Property(15, String.class, "mediaPicUrl", false, "MEDIA_PIC_URL");
    }


    /**
     * Both constructors only hand the config, which holds the table and column metadata, to
     * AbstractDao.
     */
    public MediaScheduleDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also passes the owning DaoSession up to AbstractDao.
     */
    public MediaScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MEDIA_SCHEDULE"
        // (...), so calling it against an existing schema does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay identical to Property indices 0 to 15, because reads and
        // binds go by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_SCHEDULE\" (" +
                "\"SCHEDULE_MEDIA_ID\" INTEGER PRIMARY KEY ," + // 0: scheduleMediaId
                "\"MEDIA_SCHEDULE_ID\" TEXT," + // 1: mediaScheduleId
                "\"MEDIA_TYPE\" TEXT," + // 2: mediaType
                "\"MEDIA_ID\" TEXT," + // 3: mediaId
                "\"MEDIA_TITLE\" TEXT," + // 4: mediaTitle
                "\"MEDIA_SUB_TITLE\" TEXT," + // 5: mediaSubTitle
                "\"MEDIA_USER_ID\" TEXT," + // 6: mediaUserId
                "\"MEDIA_USER_NAME\" TEXT," + // 7: mediaUserName
                "\"MEDIA_IS_TOP\" INTEGER," + // 8: mediaIsTop
                "\"MEDIA_IS_DRAFT\" INTEGER," + // 9: mediaIsDraft
                "\"MEDIA_UPDATE_TIME\" TEXT," + // 10: mediaUpdateTime
                "\"LEAGUE_ID\" TEXT," + // 11: leagueId
                "\"SEASON_ID\" TEXT," + // 12: seasonId
                "\"SCHEDULE_ID\" TEXT," + // 13: scheduleId
                "\"SCHEDULE_NAME\" TEXT," + // 14: scheduleName
                "\"MEDIA_PIC_URL\" TEXT);"); // 15: mediaPicUrl
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_SCHEDULE\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MediaSchedule entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Binding positions are 1-based, so each field binds at its Property index plus one, e.g.
        // mediaPicUrl at index 15 binds at position 16.
        Long scheduleMediaId = entity.getScheduleMediaId();
        if (scheduleMediaId != null) {
            // A null key stays unbound and reaches SQLite as NULL, which on insert lets it pick a
            // new row id.
            stmt.bindLong(1, scheduleMediaId);
        }
 
        String mediaScheduleId = entity.getMediaScheduleId();
        if (mediaScheduleId != null) {
            stmt.bindString(2, mediaScheduleId);
        }
 
        String mediaType = entity.getMediaType();
        if (mediaType != null) {
            stmt.bindString(3, mediaType);
        }
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(4, mediaId);
        }
 
        String mediaTitle = entity.getMediaTitle();
        if (mediaTitle != null) {
            stmt.bindString(5, mediaTitle);
        }
 
        String mediaSubTitle = entity.getMediaSubTitle();
        if (mediaSubTitle != null) {
            stmt.bindString(6, mediaSubTitle);
        }
 
        String mediaUserId = entity.getMediaUserId();
        if (mediaUserId != null) {
            stmt.bindString(7, mediaUserId);
        }
 
        String mediaUserName = entity.getMediaUserName();
        if (mediaUserName != null) {
            stmt.bindString(8, mediaUserName);
        }
 
        Boolean mediaIsTop = entity.getMediaIsTop();
        if (mediaIsTop != null) {
            // True binds as 1 and false as 0; a null Boolean is left NULL rather than being stored
            // as false.
            stmt.bindLong(9, mediaIsTop ? 1L: 0L);
        }
 
        Boolean mediaIsDraft = entity.getMediaIsDraft();
        if (mediaIsDraft != null) {
            stmt.bindLong(10, mediaIsDraft ? 1L: 0L);
        }
 
        String mediaUpdateTime = entity.getMediaUpdateTime();
        if (mediaUpdateTime != null) {
            stmt.bindString(11, mediaUpdateTime);
        }
 
        String leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindString(12, leagueId);
        }
 
        String seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindString(13, seasonId);
        }
 
        String scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindString(14, scheduleId);
        }
 
        String scheduleName = entity.getScheduleName();
        if (scheduleName != null) {
            stmt.bindString(15, scheduleName);
        }
 
        String mediaPicUrl = entity.getMediaPicUrl();
        if (mediaPicUrl != null) {
            stmt.bindString(16, mediaPicUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so column i is read at
        // offset+i; only the key at offset+0 is read here.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaSchedule readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first, because getLong and getShort return 0 for
        // NULL and the null would be lost. Booleans read as getShort != 0, so any nonzero value,
        // e.g. 2, becomes true.
        MediaSchedule entity = new MediaSchedule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scheduleMediaId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mediaScheduleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mediaType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mediaId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mediaTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mediaSubTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mediaUserName
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // mediaIsTop
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // mediaIsDraft
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mediaUpdateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // leagueId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // seasonId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // scheduleId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scheduleName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // mediaPicUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaSchedule entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor form; each setter
        // runs, so NULL columns overwrite old values with null. Keep both readEntity methods in
        // step when a column changes.
        entity.setScheduleMediaId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaScheduleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMediaType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMediaId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMediaSubTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMediaUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMediaIsTop(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setMediaIsDraft(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setMediaUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLeagueId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSeasonId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setScheduleId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScheduleName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMediaPicUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(MediaSchedule entity, long rowId) {
        // Receives the row id SQLite assigned on insert and stores it in the key field, so later
        // updates and deletes can find the row through getKey.
        entity.setScheduleMediaId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaSchedule entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getScheduleMediaId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that it may write values back into MediaSchedule
        // instances, as updateKeyAfterInsert does.
        return true;
    }
    
}
