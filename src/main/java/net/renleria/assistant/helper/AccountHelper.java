/*
 * Logs the user out by deleting every row of the account table through the shared DAO session.
 */
package net.renleria.assistant.helper;

import android.content.Context;

import net.renleria.manager.DaoManager;

public class AccountHelper {
    public static void exitLoginAccount(Context context){
        //清空用户数据库表
        DaoManager.getInstance().getDaoSession(context).getAccountDao().deleteAll();
    }


}
