/*
 * Static checks of connectivity and camera access; each one asks the relevant system service
 * afresh. isWifi, is3rd and isNetworkAvailable inspect the active network from
 * ConnectivityManager. connectWifiName reads the SSID through the application context, and
 * saveCurrentConnectWifi stores it through SharedPreferencesUtil. IsCameraUseable opens,
 * reconfigures and releases the camera to test access, and shows a toast when that fails.
 */
package net.renleria.util;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.hjq.toast.Toaster;

import net.renleria.application.RenleriaApplication;

public class NetWorkAvaliable {

    private static boolean surfInternetReachable;
    private static final String realNetworkKey = "real_network_show";
    private static final String serverUrl = "http://203.0.113.85/";

    /**
     * 当前始终视为可以正常上网
     *
     * @return
     */
    public static boolean isSurfInternet() {
        // Returns true every time; the field is set, but no reachability test runs.
        surfInternetReachable = true;
        return surfInternetReachable;
    }

    /**
     * 是否打开wifi
     *
     * @return
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, getActiveNetworkInfo returns null
        // and the result is false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static boolean is3rd(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // TYPE_MOBILE covers any cellular data connection.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    public static String connectWifiName(){
        WifiManager wifiManager = (WifiManager) RenleriaApplication.context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiConnectionInfo = wifiManager.getConnectionInfo();
         // The SSID is normally wrapped in double quotes, and it may be a placeholder value when
         // location permission is missing.
         String wifiName = wifiConnectionInfo.getSSID();
        return wifiName;
    }

    /**
     * 保存当前连接的wifi信息
     */
    public static void saveCurrentConnectWifi(){
        String ssid = connectWifiName();
        // Only a non-empty name is stored, so a previously saved name survives an empty read.
        if (!TextUtils.isEmpty(ssid)) {
            SharedPreferencesUtil.setStringInfo("local_screen", "current_connect_wifi", ssid);
        }
    }

    private static void notifyRealNetworkUnavailable() {
        MainThreadPostUtils.post(() -> {
            long nowTimeStamp = System.currentTimeMillis();
            // The toast appears only if the stored time is more than 300000 ms old. The time is
            // refreshed on every call, so calls less than five minutes apart keep suppressing it.
            // The whole check runs on the main thread via post.
            if (nowTimeStamp - SharedPreferencesUtil.getLong(realNetworkKey) > 5 * 60 * 1000) {
                Toaster.show("当前网络不能真实访问互联网，请切换网络");
            }
            SharedPreferencesUtil.setLong(realNetworkKey, nowTimeStamp);
        });
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // isAvailable tells whether a connection is possible, not whether the internet can
            // actually be reached.
            if (activeNetInfo != null)
                return activeNetInfo.isAvailable();
        }

        return false;
    }

    public static boolean IsCameraUseable(){

        boolean canUse = true;
        android.hardware.Camera mCamera = null;

        try {
            mCamera = android.hardware.Camera.open();
            android.hardware.Camera.Parameters mParameters;
            mParameters = mCamera.getParameters();
            // An exception from open or from the parameter round trip marks the camera as
            // unusable.
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null) {
            // The camera is released whenever open succeeded, so a passing check leaves it free
            // for the caller.
            mCamera.release();
        }
        if (!canUse) {
            Toaster.show("无权限调用摄像头, 请到设置中打开权限");
        }
        return canUse;
    }
}
