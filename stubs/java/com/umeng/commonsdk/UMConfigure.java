// Stand-in for Umeng's common SDK (UMConfigure): the real SDK reports to Umeng's servers, which can't
// be reached here (its crash module keeps retrying and exhausts the process's file descriptors). It
// keeps the configuration it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }
}
