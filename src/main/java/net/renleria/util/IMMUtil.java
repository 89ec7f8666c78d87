/*
 * Hides the soft keyboard for a window, and does nothing when the context or the input method
 * service is missing.
 */
package net.renleria.util;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法工具
 */
public class IMMUtil {

    /**
     * 收起 windowToken 所在窗口的软键盘
     */
    public static void hide(Context context, IBinder windowToken) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 asks for the keyboard to be hidden however it was shown.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
