/*
 * Switches status bar icons between dark and light on builds that expose their own window flags,
 * reaching those flags through reflection because the public SDK lacks them. Each method returns
 * true when the vendor-specific call succeeds and false when the looked-up field or method is
 * absent, which tells the caller whether the device supports it.
 */
package renleria.live.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @Description: MIUI 或/和 Flyme 状态栏白字黑字工具类
 */
public class StatusBarUtils {

    /**
     * 设置状态栏字体颜色
     *
     * @param activity
     * @param dark     true  Flyme字体变深 || Miui字体变深
     * @return
     */
    public static boolean setFlymeStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window windows = activity.getWindow();
        if (windows != null) {
            try {
                WindowManager.LayoutParams lp = windows.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static constant, so getInt(null) reads it. The per-window flags
                // sit on the attributes object, and only that one bit is set or cleared, leaving
                // the other bits intact.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes to the attributes object take effect only once it is set back on the
                // window.
                windows.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean setMiuiStatusBarLightMode(Activity activity, boolean dark) {

        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                if (dark) {
                    // setExtraFlags takes a value and a mask. Dark passes the flag as both, which
                    // sets it; light passes 0 with the flag as the mask, which clears only that
                    // bit.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
                // Returning here skips the standard API call below when the vendor flag cannot be
                // reached.
                return result;
            }

            try {
                // On API 23 and later, the standard light-status-bar flag is applied as well. The
                // light case sets visibility to VISIBLE, which clears every system UI flag on the
                // decor view, not just this one.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
