/*
 * Maps SportsCenter objects, each holding an id, a name and a league id, to and from rows of the
 * SPORTS_CENTER SQLite table through greenDAO's AbstractDao callbacks. The three Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues and the cursor offsets
 * in readEntity must stay aligned. The key column is SPORT_CENTER_ID, declared INTEGER PRIMARY KEY
 * without AUTOINCREMENT.
 */
package net.renleria.schedulelive.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.live.db.SportsCenter;

/** 
 * DAO for table "SPORTS_CENTER".
*/
public class SportsCenterDao extends AbstractDao<SportsCenter, Long> {

    /**
     * Must equal the table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "SPORTS_CENTER";

    /**
     * Properties of entity SportsCenter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in SPORT_CENTER_ID rather than _id.
         */
        public final static Property sportCenterId = new Property(0, Long.class, "sportCenterId", true, "SPORT_CENTER_ID");
        public final static Property sportsCenterName = new Property(1, String.class, "sportsCenterName", false, "SPORTS_CENTER_NAME");
        public final static Property leagueId = new Property(2, Long.class, "leagueId", false, "LEAGUE_ID");
    }


    public SportsCenterDao(DaoConfig config) {
        super(config);
    }
    
    public SportsCenterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SPORT_CENTER_ID is SQLite's rowid alias. A row inserted with a
        // null key gets a new id, and ids of deleted rows may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORTS_CENTER\" (" +
                "\"SPORT_CENTER_ID\" INTEGER PRIMARY KEY ," + // 0: sportCenterId
                "\"SPORTS_CENTER_NAME\" TEXT," + // 1: sportsCenterName
                "\"LEAGUE_ID\" INTEGER);"); // 2: leagueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Drops the table together with its rows; an absent table is an error unless ifExists is
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORTS_CENTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SportsCenter entity) {
        // Resets bindings so that a null name or league id is written as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        Long sportCenterId = entity.getSportCenterId();
        if (sportCenterId != null) {
            // A caller-supplied id is stored as given, while a null one is left for SQLite to
            // assign.
            stmt.bindLong(1, sportCenterId);
        }
 
        String sportsCenterName = entity.getSportsCenterName();
        if (sportsCenterName != null) {
            stmt.bindString(2, sportsCenterName);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(3, leagueId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(SportsCenter entity, long rowId) {
        // Puts the row id SQLite assigned into the entity's key field.
        entity.setSportCenterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SportsCenter entity) {
        if(entity != null) {
            // Returns null for a null entity and for one whose key has not been set.
            return entity.getSportCenterId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // True because setters exist for refreshing an existing instance.
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportsCenter readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal; with offset 0, leagueId is column 2. A
        // NULL cell becomes null.
        SportsCenter entity = new SportsCenter(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportCenterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportsCenterName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // leagueId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportsCenter entity, int offset) {
        // Overwrites all three fields of the given instance, clearing any whose cell is NULL.
        entity.setSportCenterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportsCenterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeagueId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
}
