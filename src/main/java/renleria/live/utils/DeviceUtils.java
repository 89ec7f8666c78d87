/*
 * Gathers device, OS and app facts from android.os.Build, the application context's display
 * metrics and the app version and language helpers, and joins them into one slash-separated
 * user-agent string. Each getter is stateless and reads the platform values again on every call.
 * getUserAgent combines the other getters with the version and language helpers, so it needs the
 * application context to be ready.
 */
package renleria.live.utils;

import android.os.Build;
import android.util.DisplayMetrics;

import net.renleria.application.RenleriaApplication;
import net.renleria.language.MultiLanguages;
import net.renleria.util.AppVersionUtils;

/**
 * 获取手机信息
 */
public class DeviceUtils {

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本号
     */
    public static String getSysVersionCode() {
        // SDK_INT is the numeric API level turned into text, unlike getSysVersionName, which
        // returns the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 获取系统版本名称
     */
    public static String getSysVersionName() {
        return Build.VERSION.RELEASE;
    }



    /**
     * 获取系统代号
     */
    public static String getSysCodeName() {
        return Build.VERSION.CODENAME;
    }


    /**
     * 获取屏幕分辨率（高x宽）
     */
    public static String getScreen() {
        DisplayMetrics displayMetrics = RenleriaApplication.context().getResources()
                .getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Height comes first, so a display 1080 pixels wide and 2400 tall yields "2400x1080".
        return height + "x" + width;
    }


    /**
     * renleria-assistant/{版本名称}/{版本号}/{厂商}/{型号}/Android{系统版本名称}/{分辨率}/{app中设置的语言}
     */
    public static String getUserAgent() {
        // Segments follow the Javadoc order, and "Android" is joined straight onto the release
        // name, as in ".../Android13/2400x1080/...".
        return "renleria-assistant/"
                + AppVersionUtils.getLocalVersionName(RenleriaApplication.context()) + "/"
                + AppVersionUtils.getLocalVersionCode(RenleriaApplication.context())
                + "/" + getDeviceBrand() + "/" + getDeviceModel() + "" + "/Android"
                + getSysVersionName() + "/" + getScreen() + "/" + MultiLanguages.getAppLanguageStr(RenleriaApplication.context()) ;
    }
}
