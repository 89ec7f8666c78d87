/*
 * Maps Player objects to rows of the SQLite table PLAYER through greenDAO's AbstractDao, keyed by
 * the Long USER_ID column. createTable and dropTable manage the schema, bindValues turns an entity
 * into statement parameters for writes, and the two readEntity methods plus readKey turn cursor
 * rows back into objects. All of them rely on one fixed column order, given by the Property
 * ordinals 0 to 14. Adding or moving a column therefore means changing the table SQL, the bind
 * indexes, the cursor offsets and the Player constructor together.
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
 * DAO for table "PLAYER".
*/
public class PlayerDao extends AbstractDao<Player, Long> {

    /**
     * Must stay equal to the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PLAYER";

    /**
     * Properties of entity Player.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark USER_ID as the primary key. Each Property ordinal
         * equals the cursor column position read in readEntity and is one less than the parameter
         * index used in bindValues.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property PlayerName = new Property(1, String.class, "playerName", false, "PLAYER_NAME");
        public final static Property Location = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property HeadPath = new Property(3, String.class, "headPath", false, "HEAD_PATH");
        public final static Property ServerUserId = new Property(4, Long.class, "serverUserId", false, "SERVER_USER_ID");
        public final static Property LuckyNumber = new Property(5, Integer.class, "luckyNumber", false, "LUCKY_NUMBER");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        /**
         * Float properties are stored in REAL columns; bindValues widens them to double and
         * readEntity narrows them back with getFloat.
         */
        public final static Property Height = new Property(7, Float.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(8, Float.class, "weight", false, "WEIGHT");
        public final static Property Wingspan = new Property(9, Float.class, "wingspan", false, "WINGSPAN");
        public final static Property BenchPress = new Property(10, Integer.class, "benchPress", false, "BENCH_PRESS");
        public final static Property Bounce = new Property(11, Integer.class, "bounce", false, "BOUNCE");
        public final static Property ShuttleRun = new Property(12, Integer.class, "shuttleRun", false, "SHUTTLE_RUN");
        public final static Property StandReach = new Property(13, Float.class, "standReach", false, "STAND_REACH");
        public final static Property JumpReach = new Property(14, Float.class, "jumpReach", false, "JUMP_REACH");
    }


    public PlayerDao(DaoConfig config) {
        super(config);
    }
    
    public PlayerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PLAYER", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so a row inserted with no USER_ID bound receives a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYER\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"PLAYER_NAME\" TEXT," + // 1: playerName
                "\"LOCATION\" TEXT," + // 2: location
                "\"HEAD_PATH\" TEXT," + // 3: headPath
                "\"SERVER_USER_ID\" INTEGER," + // 4: serverUserId
                "\"LUCKY_NUMBER\" INTEGER," + // 5: luckyNumber
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"HEIGHT\" REAL," + // 7: height
                "\"WEIGHT\" REAL," + // 8: weight
                "\"WINGSPAN\" REAL," + // 9: wingspan
                "\"BENCH_PRESS\" INTEGER," + // 10: benchPress
                "\"BOUNCE\" INTEGER," + // 11: bounce
                "\"SHUTTLE_RUN\" INTEGER," + // 12: shuttleRun
                "\"STAND_REACH\" REAL," + // 13: standReach
                "\"JUMP_REACH\" REAL);"); // 14: jumpReach
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Player entity) {
        // Clearing first is needed because a null field is simply left unbound, and an unbound
        // parameter is NULL in SQLite. Without this, a value bound earlier on the same statement
        // would be written into that column.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Parameter indexes are 1-based, so each one is the Property ordinal plus one: userId,
            // ordinal 0, goes to parameter 1. A null userId stays unbound, letting SQLite assign
            // the key on insert.
            stmt.bindLong(1, userId);
        }
 
        String playerName = entity.getPlayerName();
        if (playerName != null) {
            stmt.bindString(2, playerName);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
 
        String headPath = entity.getHeadPath();
        if (headPath != null) {
            stmt.bindString(4, headPath);
        }
 
        Long serverUserId = entity.getServerUserId();
        if (serverUserId != null) {
            stmt.bindLong(5, serverUserId);
        }
 
        Integer luckyNumber = entity.getLuckyNumber();
        if (luckyNumber != null) {
            // Integer fields are widened and bound with bindLong, so a value such as 7 is stored
            // as INTEGER 7.
            stmt.bindLong(6, luckyNumber);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        Float height = entity.getHeight();
        if (height != null) {
            // The Float is widened to double, so 1.85f is stored as 1.850000023841858; reading it
            // back with getFloat narrows it to 1.85f again.
            stmt.bindDouble(8, height);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(9, weight);
        }
 
        Float wingspan = entity.getWingspan();
        if (wingspan != null) {
            stmt.bindDouble(10, wingspan);
        }
 
        Integer benchPress = entity.getBenchPress();
        if (benchPress != null) {
            stmt.bindLong(11, benchPress);
        }
 
        Integer bounce = entity.getBounce();
        if (bounce != null) {
            stmt.bindLong(12, bounce);
        }
 
        Integer shuttleRun = entity.getShuttleRun();
        if (shuttleRun != null) {
            stmt.bindLong(13, shuttleRun);
        }
 
        Float standReach = entity.getStandReach();
        if (standReach != null) {
            stmt.bindDouble(14, standReach);
        }
 
        Float jumpReach = entity.getJumpReach();
        if (jumpReach != null) {
            // jumpReach, ordinal 14, binds to the last parameter, 15.
            stmt.bindDouble(15, jumpReach);
        }
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Player entity, long rowId) {
        // rowId is the id SQLite chose for the new row. Because USER_ID aliases the rowid, that id
        // is the new key, and storing it on the entity is what getKey later returns for updates
        // and deletes.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Player entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean isEntityUpdateable() {
        // Returns true because Player exposes a setter for every column, which
        // updateKeyAfterInsert and the in-place readEntity overload use.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Player readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the USER_ID column, so a row whose Player columns start
        // after other columns can still be read; with offset 3, height is taken from column 10.
        // Each column is checked with isNull first because what getLong, getInt and getFloat
        // return for NULL is left to the Cursor implementation. Checking keeps a missing column as
        // a null field.
        Player entity = new Player(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // playerName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headPath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // serverUserId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // luckyNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // height
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // wingspan
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // benchPress
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // bounce
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shuttleRun
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // standReach
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14) // jumpReach
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Player entity, int offset) {
        // Refills an existing Player from the row instead of creating one. Every field is
        // overwritten, with null where the column is NULL, so nothing from the entity's previous
        // state survives.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlayerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setServerUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLuckyNumber(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeight(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setWeight(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setWingspan(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setBenchPress(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBounce(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setShuttleRun(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStandReach(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setJumpReach(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position userId takes in readEntity, so the key
        // can be found without building a Player.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
        
}
