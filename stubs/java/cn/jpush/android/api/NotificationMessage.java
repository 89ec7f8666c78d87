// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a notification pushed to the app,
// with its extras as a JSON string. The push service is not rebuilt, so none arrives by itself.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent
                + "', extras='" + notificationExtras + "'}";
    }
}
