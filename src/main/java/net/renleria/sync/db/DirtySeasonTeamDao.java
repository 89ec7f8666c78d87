/*
 * Maps DirtySeasonTeam objects to the one-column DIRTY_SEASON_TEAM table through greenDAO's
 * AbstractDao hooks; the lone LOCAL_ID column is both the stored value and the primary key, so a
 * row records only that an id is present.
 */
package net.renleria.sync.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

/**
 * DAO for table "DIRTY_SEASON_TEAM".
 */
public class DirtySeasonTeamDao extends AbstractDao<DirtySeasonTeam, Long> {

    public static final String TABLENAME = "DIRTY_SEASON_TEAM";

    /**
     * Properties of entity DirtySeasonTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property localId = new Property(0, Long.class, "localId", true, "LOCAL_ID");
    }


    public DirtySeasonTeamDao(DaoConfig config) {
        super(config);
    }

    public DirtySeasonTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id and each id can
        // appear at most once.
        db.execSQL("CREATE TABLE " + constraint + "\"DIRTY_SEASON_TEAM\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY);"); // 0: localId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIRTY_SEASON_TEAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, DirtySeasonTeam entity) {
        // Clearing first leaves the parameter as SQL NULL when localId is null, so SQLite assigns
        // a fresh row id instead of reusing the last bound value.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DirtySeasonTeam readEntity(Cursor cursor, int offset) {
        // Reads the id from column offset; a NULL column gives a null id.
        DirtySeasonTeam entity = new DirtySeasonTeam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // localId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DirtySeasonTeam entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(DirtySeasonTeam entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, which matters when it was inserted
        // with a null id.
        entity.setLocalId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DirtySeasonTeam entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getLocalId();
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
