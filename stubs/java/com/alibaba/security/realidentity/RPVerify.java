// Stand-in for Alibaba RealIdentity (com.alibaba.security.realidentity.RPVerify), the face
// verification of real-name checks. The identity service and its camera flow are not rebuilt: a
// verification ends at once, on the main thread, as not done (AUDIT_NOT).
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    private static RPResult result = RPResult.AUDIT_NOT;
    private static String code = "-1";
    private static String msg = "face verification is not available";

    private RPVerify() {
    }

    public static void init(Context context) {
    }

    public static void startByNative(Context context, String token, final RPEventListener listener) {
        final RPResult r = result;
        final String c = code;
        final String m = msg;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(r, c, m));
    }
}
