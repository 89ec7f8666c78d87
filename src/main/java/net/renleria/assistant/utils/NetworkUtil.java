/*
 * Helpers for WiFi state and local addressing. Methods that touch WiFi go through getWifiManager
 * and treat a null manager as no result. isSameLocalNetwork and getChannel work on their arguments
 * alone.
 */
package net.renleria.assistant.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * WiFi 与本机网络信息
 */
public class NetworkUtil {

    /**
     * Asks the application context, so the manager is not bound to a shorter-lived Activity.
     */
    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnable(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 当前连接的 WiFi 名称，系统返回的原样（带双引号）；未连接返回 null
     */
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null ? info.getSSID() : null;
    }

    /**
     * 本机 IPv4 地址：优先取 WiFi 的地址，没有时取第一个非回环网卡的地址；都没有返回 ""
     */
    public static String getIPAddress(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            // A value of 0 means no IPv4 address on WiFi, so the search falls through to the
            // network interfaces.
            if (info != null && info.getIpAddress() != 0) {
                int ip = info.getIpAddress();
                // The low byte becomes the first part: 0x0101A8C0 gives 192.168.1.1. Masking with
                // 0xFF drops the sign bits that >> copies in for negative values.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Returns the first IPv4 address that is not loopback, in the order the system
                    // lists interfaces.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 两个 IPv4 地址前三段相同即视为同一局域网
     */
    public static boolean isSameLocalNetwork(String ip1, String ip2) {
        if (ip1 == null || ip2 == null) {
            return false;
        }
        int end1 = ip1.lastIndexOf('.');
        int end2 = ip2.lastIndexOf('.');
        if (end1 <= 0 || end2 <= 0) {
            return false;
        }
        return ip1.substring(0, end1).equals(ip2.substring(0, end2));
    }

    /**
     * WiFi 频率（MHz）换算信道：2.4G 为 1-14，5G 按 5MHz 一个信道；不认识的频率返回 -1
     */
    public static int getChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        if (frequency >= 2412 && frequency < 2484) {
            // 2412 gives 1, 2437 gives 6, and 2472 gives 13.
            return (frequency - 2412) / 5 + 1;
        }
        if (frequency >= 5170 && frequency <= 5825) {
            // 5180 gives 36, and 5825 gives 165.
            return (frequency - 5000) / 5;
        }
        return -1;
    }
}
