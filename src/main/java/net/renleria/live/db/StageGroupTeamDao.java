/*
 * Maps StageGroupTeam onto the STAGE_GROUP_TEAM SQLite table through greenDAO's AbstractDao, with
 * a Long key that is also the row id. Fourteen columns, twelve INTEGER and two TEXT, appear in one
 * fixed order across Properties, createTable, bindValues and both readEntity methods, and reads
 * and writes address them only by position. On insert, bindValues fills the statement and
 * updateKeyAfterInsert writes the new row id back into the entity. On load, readEntity builds or
 * refreshes an entity from cursor columns starting at a given offset.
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
 * DAO for table STAGE_GROUP_TEAM.
 */
public class StageGroupTeamDao extends AbstractDao<StageGroupTeam, Long> {

    public static final String TABLENAME = "STAGE_GROUP_TEAM";

    /**
     * Properties of entity StageGroupTeam.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position read by readEntity and, plus one, the
         * parameter index bound by bindValues; only this property has the primary-key flag set to
         * true.
         */
        public final static Property stageGroupTeamId = new Property(0, Long.class, "stageGroupTeamId", true, "STAGE_GROUP_TEAM_ID");
        public final static Property stageId = new Property(1, Long.class, "stageId", false, "STAGE_ID");
        public final static Property leagueGroupId = new Property(2, Long.class, "leagueGroupId", false, "LEAGUE_GROUP_ID");
        public final static Property seasonId = new Property(3, Long.class, "seasonId", false, "SEASON_ID");
        public final static Property teamId = new Property(4, Long.class, "teamId", false, "TEAM_ID");
        /**
         * seasonTeamName and pointRemark are the two String properties, stored as TEXT; the other
         * twelve are Long, stored as INTEGER.
         */
        public final static Property seasonTeamName = new Property(5, String.class, "seasonTeamName", false, "SEASON_TEAM_NAME");
        public final static Property sort = new Property(6, Long.class, "sort", false, "SORT");
        public final static Property winCount = new Property(7, Long.class, "winCount", false, "WIN_COUNT");
        public final static Property loseCount = new Property(8, Long.class, "loseCount", false, "LOSE_COUNT");
        public final static Property giveUpCount = new Property(9, Long.class, "giveUpCount", false, "GIVE_UP_COUNT");
        public final static Property point = new Property(10, Long.class, "point", false, "POINT");
        public final static Property pointChange = new Property(11, Long.class, "pointChange", false, "POINT_CHANGE");
        public final static Property ranking = new Property(12, Long.class, "ranking", false, "RANKING");
        public final static Property pointRemark = new Property(13, String.class, "pointRemark", false, "POINT_REMARK");
    };


    public StageGroupTeamDao(DaoConfig config) {
        super(config);
    }

    public StageGroupTeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on a database that already has the table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order below must follow the Property positions, because cursor reads and
        // statement binds go by position, not by column name.
        db.execSQL("CREATE TABLE " + constraint + "\"STAGE_GROUP_TEAM\" (" +
                "\"STAGE_GROUP_TEAM_ID\" INTEGER PRIMARY KEY ," + // 0: stageGroupTeamId
                "\"STAGE_ID\" INTEGER," + // 1: stageId
                "\"LEAGUE_GROUP_ID\" INTEGER," + // 2: leagueGroupId
                "\"SEASON_ID\" INTEGER," + // 3: seasonId
                "\"TEAM_ID\" INTEGER," + // 4: teamId
                "\"SEASON_TEAM_NAME\" TEXT," + // 5: seasonTeamName
                "\"SORT\" INTEGER," + // 6: sort
                "\"WIN_COUNT\" INTEGER," + // 7: winCount
                "\"LOSE_COUNT\" INTEGER," + // 8: loseCount
                "\"GIVE_UP_COUNT\" INTEGER," + // 9: giveUpCount
                "\"POINT\" INTEGER," + // 10: point
                "\"POINT_CHANGE\" INTEGER," + // 11: pointChange
                "\"RANKING\" INTEGER," + // 12: ranking
                "\"POINT_REMARK\" TEXT);"); // 13: pointRemark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw an SQLException
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STAGE_GROUP_TEAM\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public void bindValues(SQLiteStatement stmt, StageGroupTeam entity) {
        // Null fields below are skipped rather than bound. Clearing first makes each skipped
        // parameter NULL instead of a value left from an earlier bind on the same statement.
        stmt.clearBindings();

        Long stageGroupTeamId = entity.getStageGroupTeamId();
        // A null key leaves parameter 1 as NULL, so on insert SQLite assigns the INTEGER PRIMARY
        // KEY from its next row id.
        if (stageGroupTeamId != null) {
            stmt.bindLong(1, stageGroupTeamId);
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

        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(5, teamId);
        }

        // Text is bound with bindString; a null name is left unbound and stored as NULL, not as an
        // empty string.
        String seasonTeamName = entity.getSeasonTeamName();
        if (seasonTeamName != null) {
            stmt.bindString(6, seasonTeamName);
        }

        // Each Long field follows the same pattern: parameter index is its Property position plus
        // one, for example sort at position 6 binds to parameter 7.
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(7, sort);
        }

        Long winCount = entity.getWinCount();
        if (winCount != null) {
            stmt.bindLong(8, winCount);
        }

        Long loseCount = entity.getLoseCount();
        if (loseCount != null) {
            stmt.bindLong(9, loseCount);
        }

        Long giveUpCount = entity.getGiveUpCount();
        if (giveUpCount != null) {
            stmt.bindLong(10, giveUpCount);
        }

        Long point = entity.getPoint();
        if (point != null) {
            stmt.bindLong(11, point);
        }

        Long pointChange = entity.getPointChange();
        if (pointChange != null) {
            stmt.bindLong(12, pointChange);
        }

        // ranking sits at Property position 12 and so binds to parameter 13, just before
        // pointRemark at 14.
        Long ranking = entity.getRanking();
        if (ranking != null) {
            stmt.bindLong(13, ranking);
        }

        String pointRemark = entity.getPointRemark();
        if (pointRemark != null) {
            stmt.bindString(14, pointRemark);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(StageGroupTeam entity, long rowId) {
        // After an insert with a null id that becomes row 7, stageGroupTeamId on the entity is set
        // to 7 and 7 is returned as its key.
        entity.setStageGroupTeamId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(StageGroupTeam entity) {
        // A null result means either a null entity or one whose key was never set or assigned; the
        // key alone cannot tell these apart.
        if (entity != null) {
            return entity.getStageGroupTeamId();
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
    public StageGroupTeam readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+13 in Property order, so the entity can start
        // partway into a wider row. With offset 2, the key comes from column 2, seasonTeamName
        // from column 7 and pointRemark from column 15. Each NULL column becomes a null field, and
        // the two TEXT columns are read with getString. Positions here must match the
        // constructor's parameter order.
        StageGroupTeam entity = new StageGroupTeam( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // stageGroupTeamId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // stageId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // leagueGroupId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // seasonId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // teamId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // seasonTeamName
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sort
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // winCount
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // loseCount
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // giveUpCount
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // point
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // pointChange
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // ranking
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // pointRemark
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StageGroupTeam entity, int offset) {
        // Uses the same mapping as the constructor path but overwrites all fourteen fields of an
        // existing entity, putting null wherever the column is NULL. No field keeps its earlier
        // value.
        entity.setStageGroupTeamId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLeagueGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSeasonId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTeamId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSeasonTeamName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSort(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWinCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLoseCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setGiveUpCount(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPoint(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPointChange(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRanking(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPointRemark(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
