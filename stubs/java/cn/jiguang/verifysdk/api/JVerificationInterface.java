// Stand-in for JVerification (cn.jiguang.verifysdk.api; native in reality), the carrier's one-click
// login. It needs a SIM card on a mobile network, which this host does not have: as the SDK does in
// that case, every request fails (pre-login 7001, token 2001, login 6001; the success codes are 7000,
// 2000 and 6000), reported on the main thread. No auth page is shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    private static final String NO_CELLULAR = "no SIM card or mobile network";

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** No number is ever pre-fetched here, so there is no cache to clear. */
    public static void clearPreLoginCache() {
    }

    /** The auth page is never shown, so its look is not kept. */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        post(() -> listener.onResult(7001, NO_CELLULAR, null));
    }

    public static void getToken(Context context, int timeout, final VerifyListener listener) {
        post(() -> listener.onResult(2001, NO_CELLULAR, null, null));
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener) {
        post(() -> listener.onResult(6001, NO_CELLULAR, null, null));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
