/*
 * Maps Team objects to the three-column TEAM table for greenDAO's AbstractDao. Inserts and updates
 * bind teamId, teamName and logoUrl as parameters 1 to 3. Loads read them back from cursor columns
 * offset + 0 to offset + 2. After an insert, the row id becomes the entity's teamId. The
 * Properties indexes, the CREATE column order and these positions describe the same layout and
 * must change together.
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
 * DAO for table "TEAM".
 */
public class TeamDao extends AbstractDao<Team, Long> {

    public static final String TABLENAME = "TEAM";

    /**
     * Properties of entity Team.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only TeamId has the primary-key flag set; the ordinals 0 to 2 equal the cursor offsets.
         */
        public final static Property TeamId = new Property(0, Long.class, "teamId", true, "TEAM_ID");
        public final static Property TeamName = new Property(1, String.class, "teamName", false, "TEAM_NAME");
        public final static Property LogoUrl = new Property(2, String.class, "logoUrl", false, "LOGO_URL");
    }


    public TeamDao(DaoConfig config) {
        super(config);
    }

    public TeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEAM_ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the rowid
        // of a deleted team for a later insert with a null key.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM\" (" + //
                "\"TEAM_ID\" INTEGER PRIMARY KEY ," + // 0: teamId
                "\"TEAM_NAME\" TEXT," + // 1: teamName
                "\"LOGO_URL\" TEXT);"); // 2: logoUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Team entity) {
        // Required before binding because null fields skip their bind call; otherwise a stale
        // value from the last team would be written.
        stmt.clearBindings();
 
        Long teamId = entity.getTeamId();
        // A team with a set teamId is stored under that id; with a null one, SQLite picks the
        // rowid.
        if (teamId != null) {
            stmt.bindLong(1, teamId);
        }
 
        String teamName = entity.getTeamName();
        if (teamName != null) {
            stmt.bindString(2, teamName);
        }
 
        String logoUrl = entity.getLogoUrl();
        if (logoUrl != null) {
            stmt.bindString(3, logoUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Team readEntity(Cursor cursor, int offset) {
        // A NULL name or logo URL stays null in the object rather than becoming an empty string.
        Team entity = new Team( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // teamId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // teamName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // logoUrl
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Team entity, int offset) {
        // Overwrites all three fields of an existing object from the same offsets as the
        // constructor form.
        entity.setTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTeamName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogoUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Team entity, long rowId) {
        // For example, an insert that was assigned rowid 3 leaves the team with teamId 3, and 3 is
        // returned as its key.
        entity.setTeamId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Team entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getTeamId();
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
