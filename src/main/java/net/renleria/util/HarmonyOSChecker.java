/*
 * Decides whether the device runs pure HarmonyOS by reading the hw_sc.build.platform.version
 * system property through reflection and requiring its major.minor value to be at least 5.0.
 * isHarmonyOS is the entry point: it logs manufacturer and brand and, on Huawei devices, probes
 * the ohos SystemVersion class, whose result counts only if an exception escapes the main check.
 * safeVersionToDouble turns a dotted version into a number for that comparison.
 */
package net.renleria.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

import net.renleria.framework.utils.KLog;

public class HarmonyOSChecker {

    private static final String TAG = "zzz_HarmonyOSChecker";

    /**
     * 使用反射读取系统属性，返回属性值，若失败则返回空字符串
     */
    private static String getSystemProperty(String property) {
        // Stays empty if the reflective call fails; callers use TextUtils.isEmpty, which treats
        // null and empty alike as absent.
        String value = "";
        try {
            // SystemProperties is not public SDK API, so it is reached by name; get(String) is
            // static, hence the null receiver.
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class);
            value = (String) method.invoke(null, property);
        } catch (Exception e) {
            Log.e(TAG, "读取系统属性失败: " + property, e);
        }
        return value;
    }

    /**
     * 使用 Harmony SDK 的反射调用来验证 Harmony API 是否存在，
     * 并打印 SystemVersion.getVersion() 的版本信息。
     * <p>
     * 注意：这里只是获取并打印版本信息，它并不直接决定是否为“纯血鸿蒙”。
     */
    private static boolean isHarmonyApiAvailable() {
        try {
            Class<?> systemVersionClass = Class.forName("ohos.system.version.SystemVersion");
            // Any failure, such as the class being absent on a plain Android runtime, lands in the
            // catch and yields false.
            Method getVersionMethod = systemVersionClass.getDeclaredMethod("getVersion");
            Object versionInfo = getVersionMethod.invoke(null);
            KLog.d(TAG, "Harmony API SystemVersion.getVersion(): " + versionInfo);
            return true;
        } catch (Exception e) {
            KLog.d(TAG, "Harmony API 未找到: " + e.getMessage());
            return false;
        }
    }

    /**
     * 判断 Harmony Version 是否等于或者大于 5.0
     */
    private static boolean isHarmonyVersionAtLeastFive(String hmosVersion) {
        if (TextUtils.isEmpty(hmosVersion)) {
            return false;
        }
        try {
            // For example, "5.0.1" becomes 5.0 and passes, while "4.2.0" becomes 4.2 and fails.
            double majorMinVersion = safeVersionToDouble(hmosVersion);
            KLog.d(TAG,"解析到 Harmony Version 数值 = " + majorMinVersion);
            return majorMinVersion >= 5.0;
        } catch (Exception e) {
            Log.e(TAG, "Harmony Version 格式解析异常: " + hmosVersion, e);
            return false;
        }
    }

    /**
     * 判断当前设备是否为纯血鸿蒙（Harmony OS）环境：
     * 以 hw_sc.build.platform.version 属性存在且版本不低于 5.0 为准。
     * 华为设备会额外检测 Harmony API，该结果仅在读取属性出现异常时作为判定结果。
     */
    public static boolean isHarmonyOS() {
        // Defaults to false, so a missing or lower property means not HarmonyOS.
        boolean result = false;
        KLog.d(TAG, "开始检测是否为鸿蒙系统");
        boolean harmonyApiAvailable = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            KLog.d(TAG, "Build.MANUFACTURER = " + manufacturer);
            String brand = Build.BRAND;
            KLog.d(TAG, "Build.BRAND = " + brand);
            // Matches either field case-insensitively.
            boolean isHuaweiDevice = "HUAWEI".equalsIgnoreCase(manufacturer) || "HUAWEI".equalsIgnoreCase(brand);

            if (isHuaweiDevice) {

                KLog.d(TAG, "设备品牌为 HUAWEI，再进一步检测 Harmony SDK");
                // 尝试反射加载华为 Harmony SDK
                harmonyApiAvailable = isHarmonyApiAvailable();
            }

            // 检查 hw_sc.build.platform.version 属性
            String version = getSystemProperty("hw_sc.build.platform.version");
            KLog.d(TAG, "hw_sc.build.platform.version = " + version);
            if (!TextUtils.isEmpty(version) && isHarmonyVersionAtLeastFive(version)) {
                KLog.d(TAG, "hw_sc.build.platform.version 存在且版本大于5.0，确定为纯血鸿蒙");
                result = true;
            }
        } catch (Exception e) {
            // Falls back to the API probe, which is still false for non-Huawei devices or if the
            // exception came before the probe ran.
            result = harmonyApiAvailable;
            Log.e(TAG, "检测鸿蒙系统异常", e);
        }
        KLog.d(TAG, "最终判定：isHarmonyOS = " + result);
        return result;
    }

    /**
     * 安全地将版本号转换为 double（例如 "5.0 或者 10.1.0 "）
     */
    public static double safeVersionToDouble(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0.0;
        }
        try {
            // The dot is escaped because split takes a regex. For example, "10.1.0" gives "10.1",
            // which parses to 10.1, and "5" gives "5.0".
            String[] parts = version.split("\\.");
            String major = parts.length > 0 ? parts[0] : "0";
            String minor = parts.length > 1 ? parts[1] : "0";
            String combined = major + "." + minor;
            return Double.parseDouble(combined);
        } catch (Exception e) {
            // Non-numeric parts such as "0beta" make parseDouble throw, so the result is 0.0.
            return 0.0;
        }
    }
}
