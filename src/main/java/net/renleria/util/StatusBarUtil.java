/*
 * Adjusts an activity's status bar. It sets the bar's color, makes the icons dark or light by
 * flipping the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit on the decor view, and toggles the fullscreen
 * flag. It also reads the system's status bar height.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、文字图标深浅、全屏
 */
public class StatusBarUtil {

    /**
     * 状态栏背景色
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window only paints setStatusBarColor when translucent status is cleared and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 深色文字图标（用于浅色状态栏）
     */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The OR keeps every other system-UI flag already set.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 浅色文字图标（用于深色状态栏）
     */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // AND with the inverted mask clears only the light-status-bar bit.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * enable 为 true 时隐藏状态栏进入全屏，false 时退出全屏
     */
    public static void full(Activity activity, boolean enable) {
        Window window = activity.getWindow();
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // This looks up the platform's status_bar_height dimen. An id of 0 means it was not found,
        // and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
