/*
 * Maps StageGroup onto the STAGE_GROUP SQLite table through greenDAO's AbstractDao, keyed by a
 * Long that doubles as the row id. Properties, createTable, bindValues and both readEntity methods
 * all assume the same column order, stageGroupId through teamCount at positions 0 to 5. Adding or
 * moving a column therefore means changing all of them together. Writes bind 1-based parameters,
 * reads take columns from a cursor offset, and after an insert the generated row id is copied back
 * into the entity.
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
 * DAO for table STAGE_GROUP.
 */
public class StageGroupDao extends AbstractDao<StageGroup, Long> {

    public static final String TABLENAME = "STAGE_GROUP";

    /**
     * Properties of entity StageGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads and, plus one, the
         * parameter index bindValues uses; true marks the primary key.
         */
        public final static Property stageGroupId = new Property(0, Long.class, "stageGroupId", true, "STAGE_GROUP_ID");
        public final static Property stageId = new Property(1, Long.class, "stageId", false, "STAGE_ID");
        public final static Property leagueGroupId = new Property(2, Long.class, "leagueGroupId", false, "LEAGUE_GROUP_ID");
        public final static Property seasonId = new Property(3, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property isShow = new Property(4, Boolean.class, "isShow", false, "IS_SHOW");
        public final static Property teamCount = new Property(5, Long.class, "teamCount", false, "TEAM_COUNT");
    }

    ;


    public StageGroupDao(DaoConfig config) {
        super(config);
    }

    public StageGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true this produces CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STAGE_GROUP\" (" +
                "\"STAGE_GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: stageGroupId
                "\"STAGE_ID\" INTEGER," + // 1: stageId
                "\"LEAGUE_GROUP_ID\" INTEGER," + // 2: leagueGroupId
                "\"SEASON_ID\" INTEGER," + // 3: seasonId
                "\"IS_SHOW\" INTEGER," + // 4: isShow
                "\"TEAM_COUNT\" INTEGER);"); // 5: teamCount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAGE_GROUP\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, StageGroup entity) {
        // A null field below is skipped rather than bound. Clearing first makes that skip mean SQL
        // NULL instead of a value left over from an earlier bind on the same statement.
        stmt.clearBindings();

        Long stageGroupId = entity.getStageGroupId();
        if (stageGroupId != null) {
            // A null key leaves parameter 1 as NULL, so SQLite assigns the INTEGER PRIMARY KEY
            // from the next row id on insert.
            stmt.bindLong(1, stageGroupId);
        }

        Long stageId = entity.getStageId();
        if (stageId != null) {
            stmt.bindLong(2, stageId);
        }

        Long leagueGroupId = entity.getLeagueGroupId();
        if (leagueGroupId != null) {
            stmt.bindLong(3, leagueGroupId);
        }

        Long seasonId = entity.getSeasonId();
        if (seasonId != null) {
            stmt.bindLong(4, seasonId);
        }

        Boolean isShow = entity.getIsShow();
        if (isShow != null) {
            // true is written as 1 and false as 0; the read side treats any non-zero value as
            // true.
            stmt.bindLong(5, isShow ? 1l : 0l);
        }

        Long teamCount = entity.getTeamCount();
        if (teamCount != null) {
            stmt.bindLong(6, teamCount);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(StageGroup entity, long rowId) {
        // After an insert with a null id that lands as row 42, the entity's stageGroupId becomes
        // 42 and 42 is returned as the key.
        entity.setStageGroupId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StageGroup entity) {
        if (entity != null) {
            return entity.getStageGroupId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean isEntityUpdateable() {
        // Every persisted column has a setter, which the three-argument readEntity uses to refresh
        // an existing instance in place.
        return true;
    }

    @Override
    public StageGroup readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+5 in Properties order, so the entity's columns can
        // start partway into a wider row. With offset 3, stageGroupId comes from column 3 and
        // teamCount from column 8. IS_SHOW values of 0, 2 and NULL give false, true and null.
        StageGroup entity = new StageGroup( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stageGroupId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stageId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leagueGroupId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // seasonId
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isShow
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // teamCount
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StageGroup entity, int offset) {
        // Uses the same mapping as the constructor path but overwrites each persisted field,
        // setting null where the column is NULL. seasonGroupName, teamList and sgts keep whatever
        // they held.
        entity.setStageGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeagueGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIsShow(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setTeamCount(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
