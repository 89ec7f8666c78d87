/*
 * Serializable record of one scanned Wi-Fi network: ssid, bssid, rssiQuality, authMode, encType
 * and connected. It has one getter and one setter per field and checks no values.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class ScanWifiListEntry implements Serializable {

    private String ssid;
    private String bssid;
    private int rssiQuality;
    private int authMode;
    private int encType;
    /**
     * Held as an int rather than a boolean, so any integer can be stored; this class gives the
     * values no meaning of its own.
     */
    private int connected;

    public int getAuthMode() {
        return authMode;
    }

    public String getBssid() {
        return bssid;
    }

    public int getConnected() {
        return connected;
    }

    public int getEncType() {
        return encType;
    }

    public int getRssiQuality() {
        return rssiQuality;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public void setEncType(int encType) {
        this.encType = encType;
    }

    public void setRssiQuality(int rssiQuality) {
        this.rssiQuality = rssiQuality;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
