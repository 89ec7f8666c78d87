// Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils, native in reality): the user's
// privacy consent. Without it JPushInterface.init registers nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth = true;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
