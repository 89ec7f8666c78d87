package net.renleria.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Extends ContextWrapper so getSystemService resolves through the wrapped context.
 */
public class NotificationUtils extends ContextWrapper {

    private NotificationManager notificationManager;
    public static final String channelId = "net.renleria.assist";
    public static final String channelName = "xingchen_assist";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationUtils(Context context) {
        super(context);
        // The constructor creates the channel, which also fills notificationManager.
        createChannels();
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void cancelNotification(int id){
        // Ids of zero or below are ignored.
        if(notificationManager != null && id > 0){
            notificationManager.cancel(id);
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannels() {
        // create android channel
        NotificationChannel androidChannel = new NotificationChannel(channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
        // Sets whether notifications posted to this channel should display notification lights
        androidChannel.enableLights(false);
        // Sets whether notification posted to this channel should vibrate.
        androidChannel.enableVibration(false);
        // Sets the vibration pattern for notifications posted to this channel.
        androidChannel.setVibrationPattern(new long[]{0});
        // Sets whether notifications posted to this channel appear on the lockscreen or not
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Once the channel exists, its lights, vibration and lock-screen settings stay fixed.
        // Changing them needs a new channel id.
        getNotificationManager().createNotificationChannel(androidChannel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String body) {

        // The channelId must match the channel created in createChannels, or the notification has
        // no channel to post to.
        return new Notification.Builder(getApplicationContext(), channelId)
                .setContentTitle(title)
                .setContentText(body)
                .setVibrate(new long[]{0})
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setAutoCancel(true);
    }

}
