/*
 * Names the SQLite database file that Daos opens.
 */
package net.renleria.schedulelive.db;

public class DBName {
    public static final String NAME = "LIVE_GAME";
}
