// Stand-in for Umeng's crash SDK (UMCrash): custom logs are written to the Android log instead of
// being uploaded to Umeng.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    public static void generateCustomLog(String content, String type) {
        Log.w("UMCrash", type + ": " + content);
    }

    public static void generateCustomLog(Throwable throwable, String type) {
        Log.w("UMCrash", type, throwable);
    }
}
