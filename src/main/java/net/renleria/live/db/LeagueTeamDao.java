/*
 * Maps LeagueTeam objects to the one-column LEAGUE_TEAM table through greenDAO's AbstractDao. The
 * static createTable and dropTable run raw SQL. The instance overrides bind an entity into a
 * prepared statement, rebuild entities from a cursor at a given column offset, and copy the
 * generated key back after an insert. Column index 0 in Properties, the CREATE statement and the
 * offset + 0 reads all describe the same layout, so the three must change together.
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
 * DAO for table "LEAGUE_TEAM".
 */
public class LeagueTeamDao extends AbstractDao<LeagueTeam, Long> {

    public static final String TABLENAME = "LEAGUE_TEAM";

    /**
     * Properties of entity LeagueTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LeagueTeamId = new Property(0, Long.class, "leagueTeamId", true, "LEAGUE_TEAM_ID");
    }


    public LeagueTeamDao(DaoConfig config) {
        super(config);
    }

    public LeagueTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has the table makes
        // execSQL throw, because SQLite rejects the duplicate CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LEAGUE_TEAM\" (" + //
                "\"LEAGUE_TEAM_ID\" INTEGER PRIMARY KEY);"); // 0: leagueTeamId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEAGUE_TEAM\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, LeagueTeam entity) {
        // Bindings left from an earlier row must be cleared because a null key is skipped rather
        // than bound. A cleared parameter is NULL, and SQLite then picks a new rowid for the
        // INTEGER PRIMARY KEY.
        stmt.clearBindings();
 
        Long leagueTeamId = entity.getLeagueTeamId();
        if (leagueTeamId != null) {
            stmt.bindLong(1, leagueTeamId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL column into a null key, so the code does not depend on
        // what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public LeagueTeam readEntity(Cursor cursor, int offset) {
        LeagueTeam entity = new LeagueTeam( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // leagueTeamId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LeagueTeam entity, int offset) {
        entity.setLeagueTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(LeagueTeam entity, long rowId) {
        // An INTEGER PRIMARY KEY is the SQLite rowid, so the insert's rowId is the key itself. For
        // example, if a team inserted with a null key is given rowid 7, leagueTeamId becomes 7 and
        // 7 is returned.
        entity.setLeagueTeamId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LeagueTeam entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLeagueTeamId();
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
