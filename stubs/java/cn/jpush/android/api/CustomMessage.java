// Stand-in for JPush's CustomMessage (cn.jpush.android.api): a custom (in-app) message pushed to
// the app. The push service is not rebuilt, so none arrives by itself.
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
