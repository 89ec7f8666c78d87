/*
 * Serializable record of a device's firmware state: serial number, version string, and whether it
 * is the newest and online. Unlike CameraDeviceEntry, both flags are primitive booleans and read
 * false when unset.
 */
package renleria.live.entry;

import java.io.Serializable;

public class CameraDeviceVersionEntry implements Serializable{

    private String serialNumber;
    private String version;
    private boolean newest;
    private boolean online;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNewest() {
        return newest;
    }

    public boolean isOnline() {
        return online;
    }

    public void setNewest(boolean newest) {
        this.newest = newest;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
