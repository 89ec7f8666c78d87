/*
 * Maps SportsCenter objects to the three-column SPORTS_CENTER table for the greenDAO AbstractDao
 * base class. bindValues writes id, name and league id into a statement, the readEntity methods
 * turn a cursor row back into an object, and updateKeyAfterInsert stores the id SQLite assigns on
 * insert. The Properties ordinals, the CREATE TABLE column order, the bind indices and the
 * constructor argument order all follow the same sequence, so a new column must be added to every
 * one of them.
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
 * DAO for table "SPORTS_CENTER".
*/
public class SportsCenterDao extends AbstractDao<SportsCenter, Long> {

    public static final String TABLENAME = "SPORTS_CENTER";

    /**
     * Properties of entity SportsCenter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column is bound at index 1 and read at
         * offset + 0.
         */
        public final static Property SportCenterId = new Property(0, Long.class, "sportCenterId", true, "SPORT_CENTER_ID");
        public final static Property SportsCenterName = new Property(1, String.class, "sportsCenterName", false, "SPORTS_CENTER_NAME");
        public final static Property LeagueId = new Property(2, Long.class, "leagueId", false, "LEAGUE_ID");
    };


    public SportsCenterDao(DaoConfig config) {
        super(config);
    }
    
    public SportsCenterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SPORT_CENTER_ID is an INTEGER PRIMARY KEY and so is SQLite's rowid, which SQLite fills
        // in when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORTS_CENTER\" (" + //
                "\"SPORT_CENTER_ID\" INTEGER PRIMARY KEY ," + // 0: sportCenterId
                "\"SPORTS_CENTER_NAME\" TEXT," + // 1: sportsCenterName
                "\"LEAGUE_ID\" INTEGER);"); // 2: leagueId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORTS_CENTER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, SportsCenter entity) {
        // Resets every parameter to NULL first, so a null name or league id is written as NULL
        // rather than whatever an earlier bind left.
        stmt.clearBindings();
 
        Long sportCenterId = entity.getSportCenterId();
        if (sportCenterId != null) {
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
    public Long getKey(SportsCenter entity) {
        if(entity != null) {
            return entity.getSportCenterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long updateKeyAfterInsert(SportsCenter entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity so it carries its key after insert; for
        // example, the first insert into an empty table gives id 1.
        entity.setSportCenterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public SportsCenter readEntity(Cursor cursor, int offset) {
        SportsCenter entity = new SportsCenter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sportCenterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportsCenterName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // leagueId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportsCenter entity, int offset) {
        // Refreshes an existing instance in place, which the base class may do because
        // isEntityUpdateable returns true. NULL columns set the fields to null.
        entity.setSportCenterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSportsCenterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeagueId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

}
