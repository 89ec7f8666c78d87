// Stand-in for JPush (cn.jpush.android.api.JPushInterface; JPush/JCore are native in reality). The
// push server is not rebuilt: no message arrives by itself, so there is nothing to stop, silence or
// show. The alias and tags are kept in SharedPreferences, and so is the registration id, made once
// per installation; as the SDK does, the outcome of registration and of alias / tag operations is
// reported to the app's JPushMessageService and JPushMessageReceiver subclasses declared in the
// manifest.
package cn.jpush.android.api;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;
import cn.jpush.android.service.JPushMessageService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String SERVICE_ACTION = "cn.jpush.android.intent.SERVICE_MESSAGE";
    private static final String RECEIVER_ACTION = "cn.jpush.android.intent.RECEIVER_MESSAGE";

    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers the installation (once consent is given) and reports its registration id. */
    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            // The id is a random 20-character hex string made on the device, unlike the JPush SDK,
            // whose registration id is assigned by its server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            prefs.edit().putString("registration_id", id).commit();
        }
        final String registrationId = id;
        dispatch(context, new Callback() {
            @Override
            public void toService(Context c, JPushMessageService service) {
                service.onRegister(c, registrationId);
            }
        });
    }

    /** The registration id of this installation, "" before init has registered it. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).commit();
        reportAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").commit();
        reportAlias(context, sequence, null);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context);
        Set<String> kept = new HashSet<>(prefs.getStringSet("tags", Collections.<String>emptySet()));
        if (tags != null) {
            kept.removeAll(tags);
        }
        prefs.edit().putStringSet("tags", kept).commit();
        final JPushMessage result = new JPushMessage(sequence, null, kept, 0);
        dispatch(context, new Callback() {
            @Override
            public void toService(Context c, JPushMessageService service) {
                service.onTagOperatorResult(c, result);
            }

            @Override
            public void toReceiver(Context c, JPushMessageReceiver receiver) {
                receiver.onTagOperatorResult(c, result);
            }
        });
    }

    /**
     * Does nothing here, unlike the SDK, which stops the push service until resumePush is called.
     */
    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    /**
     * Both ignore their arguments here, unlike the SDK, which applies a silent period and caps the
     * notifications kept in the bar.
     */
    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** Page statistics of the SDK: nothing is counted here. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static void reportAlias(Context context, int sequence, String alias) {
        final JPushMessage result = new JPushMessage(sequence, alias, null, 0);
        dispatch(context, new Callback() {
            @Override
            public void toService(Context c, JPushMessageService service) {
                service.onAliasOperatorResult(c, result);
            }

            @Override
            public void toReceiver(Context c, JPushMessageReceiver receiver) {
                receiver.onAliasOperatorResult(c, result);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private abstract static class Callback {
        void toService(Context context, JPushMessageService service) {
        }

        void toReceiver(Context context, JPushMessageReceiver receiver) {
        }
    }

    /** Hands a result to the app's push components named in the manifest, on the main thread. */
    private static void dispatch(Context context, final Callback callback) {
        final Context app = context.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        final List<String> services = new ArrayList<>();
        final List<String> receivers = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentServices(new Intent(SERVICE_ACTION).setPackage(app.getPackageName()), 0)) {
            services.add(info.serviceInfo.name);
        }
        for (ResolveInfo info : pm.queryBroadcastReceivers(new Intent(RECEIVER_ACTION).setPackage(app.getPackageName()), 0)) {
            receivers.add(info.activityInfo.name);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String name : services) {
                Object component = create(app, name);
                if (component instanceof JPushMessageService) {
                    callback.toService(app, (JPushMessageService) component);
                }
            }
            for (String name : receivers) {
                Object component = create(app, name);
                if (component instanceof JPushMessageReceiver) {
                    callback.toReceiver(app, (JPushMessageReceiver) component);
                }
            }
        });
    }

    private static Object create(Context context, String className) {
        try {
            return Class.forName(className, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            if (debugMode) {
                Log.w(TAG, "cannot create " + className, e);
            }
            return null;
        }
    }
}
