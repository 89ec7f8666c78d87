/*
 * Switches the status-bar icon and text colour between dark and light on two vendor builds of
 * Android by reflecting on fields and methods that exist only on those builds. Each method returns
 * false when the window is missing or a reflected member cannot be found or used.
 */
package cn.alsafen.liveplus.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarLight {
    /**
     * 设置Flyme OS状态栏字体图标颜色
     *
     * @param activity      需要设置的activity
     * @param isFontColorDark 是否黑色
     * @return boolean 成功执行返回true
     */
    public static boolean setFlymeStatusBarLightMode(Activity activity,boolean isFontColorDark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null target, while the flags
                // word is read from this window's LayoutParams instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Setting the bit asks for dark icons and clearing it asks for light ones, and the
                // other bits of the word are kept. The change only reaches the window through
                // setAttributes.
                if (isFontColorDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean setMiuiStatusBarLightMode(Activity activity,boolean isLightColor){
        Window window = activity.getWindow();
        if (null != window) {
            Class<? extends Window> clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isLightColor) {
                    //状态栏亮色且黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            try{
                // On API 23 and up the standard light-status-bar flag is applied too.
                // setSystemUiVisibility replaces the whole flag set, so either branch clears other
                // system UI flags on the decor view.
                if(android.os.Build.VERSION.SDK_INT >= 23){
                    if (isLightColor) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }catch (Exception e){
            }
            // Returns true once the reflective call has succeeded, whatever happened in the API 23
            // step.
            return true;
        } else {
            return false;
        }
    }
}
