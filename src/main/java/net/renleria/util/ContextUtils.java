/*
 * Tells whether a Context can still be used: null is rejected, an Activity must be neither
 * finishing nor destroyed, and any other Context passes.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;

/**
 * Context 状态检查
 */
public class ContextUtils {

    /**
     * Context 可用时为 true：非空；若是 Activity，还须未 finish、未销毁
     */
    public static boolean checkContext(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
