/*
 * Stand-in for the JPush cloud and the device's notification tray (JPush itself is native and its
 * server can't be had): a notification sent to this installation arrives at the app's push
 * component declared in the manifest (its JPushMessageService, as the SDK prefers, else its
 * JPushMessageReceiver) and stays in the tray; opening it (the user's tap) hands it to the same
 * component as an opened notification. No android UI is drawn for it.
 */
package net.renleria.standin.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.JPushMessageService;

public final class PushCloud {

    private static final String SERVICE_ACTION = "cn.jpush.android.intent.SERVICE_MESSAGE";
    private static final String RECEIVER_ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";

    /** The notifications that arrived and were not opened yet, oldest first. */
    private static final List<NotificationMessage> TRAY = new ArrayList<>();

    private PushCloud() {
    }

    /** A notification with its extras (JSON) arrives; it is handed to the app on the calling thread. */
    public static NotificationMessage send(Context context, String title, String content, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = title;
        message.notificationContent = content;
        message.notificationExtras = extras;
        synchronized (TRAY) {
            TRAY.add(message);
        }
        deliver(context, message, false);
        return message;
    }

    /** The user taps the latest notification in the tray; false when the tray is empty. */
    public static boolean openLatest(Context context) {
        NotificationMessage message;
        synchronized (TRAY) {
            if (TRAY.isEmpty()) return false;
            message = TRAY.remove(TRAY.size() - 1);
        }
        deliver(context, message, true);
        return true;
    }

    private static void deliver(Context context, NotificationMessage message, boolean opened) {
        Context app = context.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        for (ResolveInfo info : pm.queryIntentServices(new Intent(SERVICE_ACTION).setPackage(app.getPackageName()), 0)) {
            Object component = create(app, info.serviceInfo.name);
            if (component instanceof JPushMessageService) {
                if (opened) ((JPushMessageService) component).onNotifyMessageOpened(app, message);
                else ((JPushMessageService) component).onNotifyMessageArrived(app, message);
                return;
            }
        }
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(RECEIVER_ACTION).setPackage(app.getPackageName()), 0)) {
            Object component = create(app, info.activityInfo.name);
            if (component instanceof JPushMessageReceiver) {
                if (opened) ((JPushMessageReceiver) component).onNotifyMessageOpened(app, message);
                else ((JPushMessageReceiver) component).onNotifyMessageArrived(app, message);
                return;
            }
        }
    }

    private static Object create(Context context, String className) {
        try {
            return Class.forName(className, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
