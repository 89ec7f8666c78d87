/*
 * Holds the update information from the version check; CheckVersionManager reads it to choose
 * between a forced update, an optional update or no update.
 */
package net.renleria.live.model;

import java.io.Serializable;

public class AppVersion implements Serializable {

    /**
     * Kept as text but parsed with Integer.parseInt against the local version code, so it must
     * hold a plain integer; a local code below it forces the update.
     */
    private String androidMinBuildVersion;
    /**
     * Consulted only when the app is at or above the minimum build and an update is offered; it
     * then picks whether that prompt downloads through the forced flow.
     */
    private boolean androidForceUpdate;
    /**
     * An update is offered only when this is true and the local version code is below
     * serverVersion.
     */
    private boolean androidIsUpdate;
    /**
     * Shown in the update dialog title and used in the downloaded APK's file name.
     */
    private String serverVersionName;
    /**
     * Also parsed as an integer for the comparison with the local version code.
     */
    private String serverVersion;
    private String newVersionDesc;
    private int phoneType;
    /**
     * Passed to InstallUtils as the source of the APK download.
     */
    private String downloadUrl;

    public String getAndroidMinBuildVersion() {
        return androidMinBuildVersion;
    }

    public boolean isAndroidForceUpdate() {
        return androidForceUpdate;
    }

    public boolean isAndroidIsUpdate() {
        return androidIsUpdate;
    }

    public String getServerVersionName() {
        return serverVersionName;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getNewVersionDesc() {
        return newVersionDesc;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setAndroidMinBuildVersion(String androidMinBuildVersion) {
        this.androidMinBuildVersion = androidMinBuildVersion;
    }

    public void setAndroidForceUpdate(boolean androidForceUpdate) {
        this.androidForceUpdate = androidForceUpdate;
    }

    public void setAndroidIsUpdate(boolean androidIsUpdate) {
        this.androidIsUpdate = androidIsUpdate;
    }

    public void setServerVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public void setNewVersionDesc(String newVersionDesc) {
        this.newVersionDesc = newVersionDesc;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

}
