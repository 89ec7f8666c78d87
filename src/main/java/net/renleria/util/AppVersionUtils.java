/*
 * Reads this app's own installed version code and version name from the package manager. Both
 * getters share one lookup, and when the lookup fails they fall back to 0 or an empty string
 * instead of throwing.
 */
package net.renleria.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本机已安装版本
 */
public class AppVersionUtils {

    /**
     * versionCode，取不到时为 0
     */
    public static int getLocalVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName，取不到时为 ""
     */
    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags value 0 requests only the basic PackageInfo, which already carries both
            // version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
