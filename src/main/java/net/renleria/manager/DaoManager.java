/*
 * Holds one lazily created database master and session for the app, opening the "live.db" database
 * in writable mode on first use.
 */
package net.renleria.manager;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import net.renleria.db.DaoMaster;
import net.renleria.db.DaoSession;

public class DaoManager {
	private static volatile DaoManager instance;
	private DaoMaster daoMaster;
	private DaoSession daoSession;

	public static DaoManager getInstance() {
		if (instance == null) {
			synchronized (DaoManager.class) {
				if (instance == null) {
					instance = new DaoManager();
				}
			}
		}
		return instance;
	}
	/**
	 * The context is used only on the first call, when the helper is built; later calls return the
	 * cached master whatever context is passed.
	 */
	public DaoMaster getDaoMaster(Context context) {

		if (daoMaster == null) {
			SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(context,
					"live.db", null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
		} else {
			System.out.println("SCHEMA_VERSION : 12");
		}

		return daoMaster;
	}


	/**
	 * Goes through getDaoMaster when needed, so one call can both open the database and create the
	 * session; the same session is returned afterwards.
	 */
	public DaoSession getDaoSession(Context context) {
		if (daoSession == null) {
			if (daoMaster == null) {

				daoMaster = getDaoMaster(context);
			}
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

}
