/*
 * Maps LeagueConfig objects to the LEAGUE_CONFIG table under greenDAO's AbstractDao. DaoMaster
 * calls the static createTable and dropTable; at run time bindValues copies an entity into a
 * statement, readKey and both readEntity forms rebuild the key or entity from a cursor starting at
 * a column offset, and updateKeyAfterInsert writes the generated _id back. The Boolean show field
 * has no SQLite type of its own, so it travels as an INTEGER in both directions.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LEAGUE_CONFIG".
*/
public class LeagueConfigDao extends AbstractDao<LeagueConfig, Long> {

    public static final String TABLENAME = "LEAGUE_CONFIG";

    /**
     * Properties of entity LeagueConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, unlike the upper-case names of the other columns, so raw
         * SQL against this table must use _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property leagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property show = new Property(3, Boolean.class, "show", false, "SHOW");
    }


    public LeagueConfigDao(DaoConfig config) {
        super(config);
    }
    
    public LeagueConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out keys larger than any ever used in this table, so an
        // id freed by a delete is not reused; an explicitly bound id is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "'LEAGUE_CONFIG' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LEAGUE_ID' INTEGER," + // 1: leagueId
                "'TYPE' TEXT," + // 2: type
                "'SHOW' INTEGER);"); // 3: show
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LEAGUE_CONFIG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LeagueConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(2, leagueId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        Boolean show = entity.getShow();
        if (show != null) {
            // true is stored as 1 and false as 0; a null show stays unbound, so the column holds
            // NULL rather than 0.
            stmt.bindLong(4, show ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LeagueConfig readEntity(Cursor cursor, int offset) {
        LeagueConfig entity = new LeagueConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // show
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LeagueConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same decoding as the constructor form, but fills an existing object so a cached entity
        // can be refreshed in place.
        entity.setShow(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LeagueConfig entity, long rowId) {
        // rowId is the _id SQLite assigned, for example 12 after an insert with id null, and it
        // becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LeagueConfig entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        return true;
    }
    
}
