/*
 * Reports status bar, navigation bar and soft keyboard heights in pixels. Each value is cached in
 * a static field, so the system lookups run once per process. Keyboard heights are kept per
 * orientation both in memory and in default shared preferences. saveKeyboardHeight writes both,
 * and getKeyboardHeight tries memory first, then preferences, then a 240 dp default. A field value
 * of -1 or null means the value is not yet computed. getNavigationBarHeight depends on
 * hasNavigationBar, whose answer is cached as well.
 */
package cn.alsafen.liveplus.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.lang.reflect.Method;

/**
 * 获取设备参数
 */
public class DeviceInfo {
    private static String cachedPortraitLabel;
    private static String cachedLandscapeLabel;
    /**
     * This is evaluated when DeviceInfo loads, which also loads DensityUtil and so needs
     * LiveSDK.application set.
     */
    private static final int defaultKeyboardHeight = DensityUtil.dip2px(240);
    private static int statusBarHeight = -1;
    private static Boolean navigationBarPresent = null;
    private static int navigationBarHeight = -1;
    private static int portraitKeyboardHeight = -1;
    private static int landscapeKeyboardHeight = -1;

    public static int getKeyboardHeight(Context context, boolean isPortrait) {
        if (isPortrait) {
            if (portraitKeyboardHeight != -1) {
                return portraitKeyboardHeight;
            } else {
                // After a restart the memory field is -1, so the stored value is used. That value
                // is not copied back into the field, so every such call reads preferences again.
                return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_KEYBOARD_HEIGHT_PORTRAIT, defaultKeyboardHeight);
            }
        } else {
            if (landscapeKeyboardHeight != -1) {
                return landscapeKeyboardHeight;
            } else {
                return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_KEYBOARD_HEIGHT_LANDSCAPE, defaultKeyboardHeight);
            }
        }
    }

    private static final String KEY_KEYBOARD_HEIGHT_PORTRAIT = "KBH_P";
    private static final String KEY_KEYBOARD_HEIGHT_LANDSCAPE = "KBH_L";

    /**
     * 返回导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        if (navigationBarHeight == -1) {
            int result = 0;
            if (hasNavigationBar(context)) {
                Resources res = context.getResources();
                // The platform dimen is looked up by name; an id of 0 means it is absent, and the
                // result stays 0.
                int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = res.getDimensionPixelSize(resourceId);
                }
            }
            // The result is cached even when it is 0, so later calls return it without checking
            // again.
            navigationBarHeight = result;
        }
        return navigationBarHeight;
    }

    /**
     * 返回信息栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } else {
                // Falls back to 25 dp when the platform dimen is missing.
                statusBarHeight = DensityUtil.dip2px(25);
            }
        }
        
        return statusBarHeight;
    }

    /**
     * 是否有导航栏
     */
    public static boolean hasNavigationBar(Context context) {
        if (navigationBarPresent == null) {
            // Before Ice Cream Sandwich the answer is fixed at false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                boolean hasNavigation = false;
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                if (resourceId > 0) {
                    hasNavigation = resources.getBoolean(resourceId);
                }
                // Check for keys
                try {
                    // android.os.SystemProperties is reached by reflection. A qemu.hw.mainkeys
                    // value of "1" forces false and "0" forces true; any other value keeps the
                    // config answer.
                    Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    Method method = systemPropertiesClass.getMethod("get", String.class);
                    // get is static, so the receiver passed to invoke is ignored.
                    String navBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                    if ("1".equals(navBarOverride)) {
                        hasNavigation = false;
                    } else if ("0".equals(navBarOverride)) {
                        hasNavigation = true;
                    }
                } catch (Exception e) {
                    // Any reflection failure is logged, and the config value stands.
                    W.e(e.toString());
                }
                navigationBarPresent = hasNavigation;
            } else {
                navigationBarPresent = false;
            }
        }
        
        return navigationBarPresent;
    }

    public static void saveKeyboardHeight(Context context, boolean isPortrait, int keyboardHeight) {
        if (isPortrait) {
            // The write happens only when the height changes, so repeated saves of the same value
            // skip preferences. apply commits asynchronously.
            if (keyboardHeight != portraitKeyboardHeight) {
                portraitKeyboardHeight = keyboardHeight;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_KEYBOARD_HEIGHT_PORTRAIT, keyboardHeight).apply();
            }
        } else {
            if (keyboardHeight != landscapeKeyboardHeight) {
                landscapeKeyboardHeight = keyboardHeight;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(KEY_KEYBOARD_HEIGHT_LANDSCAPE, keyboardHeight).apply();
            }
        }
    }
}
