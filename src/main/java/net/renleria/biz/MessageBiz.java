/*
 * Keeps the message, circle, user and user-message DAOs in static fields, taken from the
 * DaoManager session when init runs. Every other method reads these fields, so init must be called
 * before any of them or they fail with a NullPointerException. Writes catch their exceptions and
 * report failure through the return value instead. Reads return the first matching row, or null
 * when there is none.
 */
package net.renleria.biz;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.renleria.db.CircleDataDao;
import net.renleria.db.MessageData;
import net.renleria.db.MessageDataDao;
import net.renleria.db.UserData;
import net.renleria.db.UserDataDao;
import net.renleria.db.UserMessageDao;
import net.renleria.manager.DaoManager;

public class MessageBiz {

    /**
     * Public and static, so other code can reach this DAO directly; it stays null until init has
     * run.
     */
    public static UserMessageDao userMessageDao;
    private static MessageDataDao messageDataDao;
    private static CircleDataDao circleDataDao;
    private static UserDataDao userDataDao;
    public static List<TextView> messageViews = new ArrayList<>();

    /**
     * Only sends the "net.renleria.message" broadcast; any count change is up to its receivers.
     */
    public static void addMessageSum(Context context) {
        context.sendBroadcast(new Intent("net.renleria.message"));
    }

    /**
     * The four deleteAll calls run one after another with nothing around them, so if a later call
     * throws, the tables cleared before it stay empty.
     */
    public static void deleteAll() {
        messageDataDao.deleteAll();
        circleDataDao.deleteAll();
        userDataDao.deleteAll();
        userMessageDao.deleteAll();
    }

    /**
     * All four DAOs come from the same DaoManager singleton session for this context, so they
     * share one database connection.
     */
    public static void init(Context context) {
        messageDataDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getMessageDataDao();
        circleDataDao = DaoManager.getInstance()
                .getDaoSession(context).
                        getCircleDataDao();
        userDataDao = DaoManager.getInstance()
                .getDaoSession(context).
                        getUserDataDao();
        userMessageDao = DaoManager.getInstance()
                .getDaoSession(context)
                .getUserMessageDao();
    }

    /**
     * Any exception is caught and turned into false; a row with the same key is replaced rather
     * than duplicated.
     */
    public static boolean insertOrReplace(UserData usd) {
        try {
            userDataDao.insertOrReplace(usd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * limit(1) fetches at most one row. The method returns null when no user has this id.
     */
    public static UserData queryUserData(long uid) {
        List<UserData> datas = userDataDao.queryBuilder()
                .where(UserDataDao.Properties.userId.eq(uid))
                .limit(1)
                .list();
        if (datas.isEmpty()) {
            return null;
        } else {
            return datas.get(0);
        }
    }

    /**
     * Returns the row id from insertOrReplace, or null if it throws, so callers must check for
     * null before unboxing.
     */
    public static Long insertOrReplace(MessageData data) {
        try {
            return messageDataDao.insertOrReplace(data);
        } catch (Exception e) {
            return null;
        }
    }
}
