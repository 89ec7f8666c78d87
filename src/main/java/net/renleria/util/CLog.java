/*
 * Wraps android.util.Log at debug, info and error level. A null tag is replaced by defaultTag and
 * a null message prints as the text "null".
 */
package net.renleria.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志输出，经 android.util.Log 打印
 */
public class CLog {

    public static final String TAG = "CLog";
    /**
     * Public and mutable, so changing it alters the fallback tag for every later call.
     */
    public static String defaultTag = "renleria";

    public static void d(String tag, String msg) {
        Log.d(tag == null ? defaultTag : tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag == null ? defaultTag : tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag == null ? defaultTag : tag, String.valueOf(msg));
    }

    /**
     * 以调用方的类名作为 tag
     */
    public static void error(Context context, String msg) {
        error(context == null ? defaultTag : context.getClass().getSimpleName(), msg);
    }
}
