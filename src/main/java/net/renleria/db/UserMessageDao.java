/*
 * Maps UserMessage objects to rows of the USER_MESSAGE table through the greenDAO base class:
 * fifteen nullable columns in five groups, each group holding an all-count integer, a first text
 * and a not-readed-count integer. The column order is a shared contract. The Properties ordinals,
 * the column list in createTable, the 1-based bind indexes in bindValues and the offset-based
 * reads in both readEntity methods must all give the same column the same position. A column added
 * or moved must therefore change all of them together. The table has no key column, so the key
 * type is Void and every key method yields null.
 */
package net.renleria.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_MESSAGE".
*/
public class UserMessageDao extends AbstractDao<UserMessage, Void> {

    /**
     * The createTable and dropTable SQL writes this same name in quotes, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "USER_MESSAGE";

    /**
     * Properties of entity UserMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's cursor position, 0 to 14, one below its bind index in
         * bindValues. The last argument is the SQL column name, where a double underscore
         * separates the group from the field.
         */
        public final static Property BindUser_AllCount = new Property(0, Integer.class, "BindUser_AllCount", false, "BIND_USER__ALL_COUNT");
        public final static Property BindUser_First = new Property(1, String.class, "BindUser_First", false, "BIND_USER__FIRST");
        public final static Property BindUser_NotReadedCount = new Property(2, Integer.class, "BindUser_NotReadedCount", false, "BIND_USER__NOT_READED_COUNT");
        public final static Property Schedule_AllCount = new Property(3, Integer.class, "Schedule_AllCount", false, "SCHEDULE__ALL_COUNT");
        public final static Property Schedule_First = new Property(4, String.class, "Schedule_First", false, "SCHEDULE__FIRST");
        public final static Property Schedule_NotReadedCount = new Property(5, Integer.class, "Schedule_NotReadedCount", false, "SCHEDULE__NOT_READED_COUNT");
        public final static Property LeagueCreate_AllCount = new Property(6, Integer.class, "LeagueCreate_AllCount", false, "LEAGUE_CREATE__ALL_COUNT");
        public final static Property LeagueCreate_First = new Property(7, String.class, "LeagueCreate_First", false, "LEAGUE_CREATE__FIRST");
        public final static Property LeagueCreate_NotReadedCount = new Property(8, Integer.class, "LeagueCreate_NotReadedCount", false, "LEAGUE_CREATE__NOT_READED_COUNT");
        public final static Property League_AllCount = new Property(9, Integer.class, "League_AllCount", false, "LEAGUE__ALL_COUNT");
        public final static Property League_First = new Property(10, String.class, "League_First", false, "LEAGUE__FIRST");
        public final static Property League_NotReadedCount = new Property(11, Integer.class, "League_NotReadedCount", false, "LEAGUE__NOT_READED_COUNT");
        public final static Property Team_AllCount = new Property(12, Integer.class, "Team_AllCount", false, "TEAM__ALL_COUNT");
        public final static Property Team_First = new Property(13, String.class, "Team_First", false, "TEAM__FIRST");
        public final static Property Team_NotReadedCount = new Property(14, Integer.class, "Team_NotReadedCount", false, "TEAM__NOT_READED_COUNT");
    }


    public UserMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session to the base class. The one-argument constructor leaves it out.
     */
    public UserMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared NOT NULL, PRIMARY KEY or with a default, so any column may hold
        // NULL and identical rows may repeat. The trailing comments give each column's position.
        db.execSQL("CREATE TABLE " + constraint + "'USER_MESSAGE' (" +
                "'BIND_USER__ALL_COUNT' INTEGER," + // 0: bindUser_AllCount
                "'BIND_USER__FIRST' TEXT," + // 1: bindUser_First
                "'BIND_USER__NOT_READED_COUNT' INTEGER," + // 2: bindUser_NotReadedCount
                "'SCHEDULE__ALL_COUNT' INTEGER," + // 3: schedule_AllCount
                "'SCHEDULE__FIRST' TEXT," + // 4: schedule_First
                "'SCHEDULE__NOT_READED_COUNT' INTEGER," + // 5: schedule_NotReadedCount
                "'LEAGUE_CREATE__ALL_COUNT' INTEGER," + // 6: leagueCreate_AllCount
                "'LEAGUE_CREATE__FIRST' TEXT," + // 7: leagueCreate_First
                "'LEAGUE_CREATE__NOT_READED_COUNT' INTEGER," + // 8: leagueCreate_NotReadedCount
                "'LEAGUE__ALL_COUNT' INTEGER," + // 9: league_AllCount
                "'LEAGUE__FIRST' TEXT," + // 10: league_First
                "'LEAGUE__NOT_READED_COUNT' INTEGER," + // 11: league_NotReadedCount
                "'TEAM__ALL_COUNT' INTEGER," + // 12: team_AllCount
                "'TEAM__FIRST' TEXT," + // 13: team_First
                "'TEAM__NOT_READED_COUNT' INTEGER);"); // 14: team_NotReadedCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent. With true,
        // dropping a missing table does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, UserMessage entity) {
        // The null branches below bind nothing, so clearing first makes each null field go in as
        // SQL NULL. Without it, a reused statement would keep the previous entity's value in that
        // slot.
        stmt.clearBindings();
 
        Integer bindUser_AllCount = entity.getBindUser_AllCount();
        if (bindUser_AllCount != null) {
            // Bind indexes are 1-based, one above the Property ordinal: ordinal 0 binds at 1. The
            // Integer is unboxed and widened to long.
            stmt.bindLong(1, bindUser_AllCount);
        }
 
        String bindUser_First = entity.getBindUser_First();
        if (bindUser_First != null) {
            // An empty string is bound as text, not as NULL; only a null getter result leaves the
            // column NULL.
            stmt.bindString(2, bindUser_First);
        }
 
        Integer bindUser_NotReadedCount = entity.getBindUser_NotReadedCount();
        if (bindUser_NotReadedCount != null) {
            stmt.bindLong(3, bindUser_NotReadedCount);
        }
 
        Integer schedule_AllCount = entity.getSchedule_AllCount();
        if (schedule_AllCount != null) {
            stmt.bindLong(4, schedule_AllCount);
        }
 
        String schedule_First = entity.getSchedule_First();
        if (schedule_First != null) {
            stmt.bindString(5, schedule_First);
        }
 
        Integer schedule_NotReadedCount = entity.getSchedule_NotReadedCount();
        if (schedule_NotReadedCount != null) {
            stmt.bindLong(6, schedule_NotReadedCount);
        }
 
        Integer leagueCreate_AllCount = entity.getLeagueCreate_AllCount();
        if (leagueCreate_AllCount != null) {
            stmt.bindLong(7, leagueCreate_AllCount);
        }
 
        String leagueCreate_First = entity.getLeagueCreate_First();
        if (leagueCreate_First != null) {
            stmt.bindString(8, leagueCreate_First);
        }
 
        Integer leagueCreate_NotReadedCount = entity.getLeagueCreate_NotReadedCount();
        if (leagueCreate_NotReadedCount != null) {
            stmt.bindLong(9, leagueCreate_NotReadedCount);
        }
 
        Integer league_AllCount = entity.getLeague_AllCount();
        if (league_AllCount != null) {
            stmt.bindLong(10, league_AllCount);
        }
 
        String league_First = entity.getLeague_First();
        if (league_First != null) {
            stmt.bindString(11, league_First);
        }
 
        Integer league_NotReadedCount = entity.getLeague_NotReadedCount();
        if (league_NotReadedCount != null) {
            stmt.bindLong(12, league_NotReadedCount);
        }
 
        Integer team_AllCount = entity.getTeam_AllCount();
        if (team_AllCount != null) {
            stmt.bindLong(13, team_AllCount);
        }
 
        String team_First = entity.getTeam_First();
        if (team_First != null) {
            stmt.bindString(14, team_First);
        }
 
        Integer team_NotReadedCount = entity.getTeam_NotReadedCount();
        if (team_NotReadedCount != null) {
            // Index 15 is the highest and matches the fifteenth column that createTable declares.
            stmt.bindLong(15, team_NotReadedCount);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read at offset, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserMessage readEntity(Cursor cursor, int offset) {
        // Reads positions offset to offset+14 in table order. Each isNull check turns SQL NULL
        // into Java null, so a missing count reads as null and a stored 0 as 0. For example, with
        // offset 0 the third constructor argument comes from position 2, bindUser_NotReadedCount.
        UserMessage entity = new UserMessage(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // bindUser_AllCount
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bindUser_First
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // bindUser_NotReadedCount
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // schedule_AllCount
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // schedule_First
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // schedule_NotReadedCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // leagueCreate_AllCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leagueCreate_First
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // leagueCreate_NotReadedCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // league_AllCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // league_First
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // league_NotReadedCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // team_AllCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // team_First
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // team_NotReadedCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserMessage entity, int offset) {
        // Fills an existing object in place with the same offset mapping as the constructor form.
        // Every field is overwritten, and a NULL column sets its field to null.
        entity.setBindUser_AllCount(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setBindUser_First(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBindUser_NotReadedCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSchedule_AllCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSchedule_First(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSchedule_NotReadedCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLeagueCreate_AllCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLeagueCreate_First(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLeagueCreate_NotReadedCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLeague_AllCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLeague_First(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLeague_NotReadedCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTeam_AllCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTeam_First(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTeam_NotReadedCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Void updateKeyAfterInsert(UserMessage entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserMessage entity) {
        // Always null for lack of a key column, in line with readKey and updateKeyAfterInsert.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean isEntityUpdateable() {
        // A fixed true that the base class reads to decide whether entities of this DAO may be
        // updated.
        return true;
    }
    
}
