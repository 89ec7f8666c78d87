/*
 * Registers the app's three notification channels (common, chat and update) with the system
 * NotificationManager. buildNotificationChannel returns at once below Android 8.0 (API 26), where
 * channels do not exist. Otherwise it creates each channel through createChannel, which builds a
 * NotificationChannel from an id, a visible name and an importance.
 */
package net.renleria.util;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelManager {

    /**
     * Notifications refer to their channel by this id when posted. A changed id makes a new
     * channel, while the old one stays registered with the system.
     */
    public static final String commonChannelId = "renleria_common_message";

    public static final String chatChannelId = "renleria_chat_message";

    public static final String updateChannelId = "renleria_update_message";

    @TargetApi(Build.VERSION_CODES.N)
    private static void createChatChannel(NotificationManager notificationManager) {
        // High importance lets chat notifications make a sound and show as heads-up.
        createChannel(notificationManager, chatChannelId, "星辰小秘书", NotificationManager.IMPORTANCE_HIGH);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static void createCommonChannel(NotificationManager notificationManager) {
        createChannel(notificationManager, commonChannelId, "星辰体育", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void buildNotificationChannel(Context context) {
        // This early return is what stops the API 26 calls below from running on older systems;
        // the helpers' N annotations do not check anything at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists keeps the user's settings, so calling this on
        // every launch is fine. Importance set here mostly takes effect only on first creation.
        createCommonChannel(notificationManager);
        createChatChannel(notificationManager);
        createUpdateChannel(notificationManager);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static void createUpdateChannel(NotificationManager notificationManager) {
        // Low importance shows update notifications without sound.
        createChannel(notificationManager, updateChannelId, "星辰体育更新升级", NotificationManager.IMPORTANCE_LOW);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(NotificationManager notificationManager, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        notificationManager.createNotificationChannel(channel);

    }

}
