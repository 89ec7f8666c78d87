/*
 * Provides static logging entry points and a DEBUG flag. getCallerInfo reads stack index 4 to
 * build a file name and an " @(file:line)" suffix, and falls back to "LLog" and an empty suffix
 * when the stack has fewer than five frames.
 */
package cn.alsafen.liveplus.live;

public class LiveLog {

    public static final boolean DEBUG = false;

    private static final String[] getCallerInfo() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        if (elements != null && elements.length >= 5) {
            String file = elements[4].getFileName();
            return new String[]{file, " @(" + file + ":" + elements[4].getLineNumber() + ")"};
        }

        return new String[]{"LLog", ""};
    }


    public static void logObject(Object log) {
    }

    public static void logInfo(String log) {
    }

    public static void logWarning(String log) {
    }

    public static void logError(String log) {
    }
}
