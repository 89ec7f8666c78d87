/*
 * Maps Season objects to the SEASON table through greenDAO's AbstractDao, with the Long seasonId
 * as key. The base class calls bindValues to fill a reused statement's six positions on insert or
 * update, then calls updateKeyAfterInsert to store the new row id. readEntity and readKey turn
 * cursor columns back into entities and keys starting at a given offset. All of these rely on the
 * column order in Properties and createTable.
 */
package net.renleria.live.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import net.renleria.db.DaoSession;

public class SeasonDao extends AbstractDao<Season, Long> {

    /**
     * Matches the literal table name in createTable and dropTable, which do not use this constant.
     */
    public static final String TABLENAME = "SEASON";

    /**
     * Properties of entity Season.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * An ordinal is both the read offset and (plus one) the bind position in bindValues. Changing it
         * here without changing createTable, bindValues and readEntity misaligns the columns.
         */
        public final static Property SeasonId = new Property(0, Long.class, "seasonId", true, "SEASON_ID");
        public final static Property LeagueId = new Property(1, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property SeasonName = new Property(2, String.class, "seasonName", false, "SEASON_NAME");
        public final static Property Abbreviation = new Property(3, String.class, "abbreviation", false, "ABBREVIATION");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Zhubanfang = new Property(5, String.class, "zhubanfang", false, "ZHUBANFANG");
    };


    public SeasonDao(DaoConfig config) {
        super(config);
    }
    
    public SeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling this on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SEASON_ID as INTEGER PRIMARY KEY aliases SQLite's rowid; the other five columns have no
        // NOT NULL constraint and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SEASON' (" +
                "'SEASON_ID' INTEGER PRIMARY KEY ," + // 0: seasonId
                "'LEAGUE_ID' INTEGER," + // 1: leagueId
                "'SEASON_NAME' TEXT," + // 2: seasonName
                "'ABBREVIATION' TEXT," + // 3: abbreviation
                "'STATUS' TEXT," + // 4: status
                "'ZHUBANFANG' TEXT);"); // 5: zhubanfang
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEASON'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Season entity) {
        // Resets all six positions to NULL, since the statement is reused and a skipped null field
        // would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        // A null seasonId is left unbound, so the insert stores NULL and SQLite assigns a new
        // rowid.
        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(1, seasonId);
        }
 
        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(2, leagueId);
        }
 
        String seasonName = entity.getSeasonName();
        if (seasonName != null) {
            stmt.bindString(3, seasonName);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(4, abbreviation);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        // zhubanfang goes in the last bind position, 6, which matches its column index 5.
        String zhubanfang = entity.getZhubanfang();
        if (zhubanfang != null) {
            stmt.bindString(6, zhubanfang);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Season entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getSeasonId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public Season readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns from the offset, so with offset 0 seasonId is column 0 and
        // zhubanfang is column 5; NULL columns become null fields.
        Season entity = new Season(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seasonId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // leagueId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seasonName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // abbreviation
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // zhubanfang
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Season entity, int offset) {
        // Overwrites every field of the given instance, resetting a field to null when its column
        // is NULL.
        entity.setSeasonId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeagueId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSeasonName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAbbreviation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZhubanfang(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Season entity, long rowId) {
        // The rowid SQLite assigned becomes seasonId, so after an insert with a null id the entity
        // holds its new key, for example 12 if row 12 was used.
        entity.setSeasonId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets the base class treat loaded Season entities as changeable and
        // updatable.
        return true;
    }

}
