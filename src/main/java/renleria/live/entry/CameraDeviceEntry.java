/*
 * Serializable model of a camera device: identity, status, battery, firmware, push URLs, bound
 * games and live info. Several getters supply defaults when a boxed field is absent: cameraType
 * reads as 1, the live flag as false and newest as true, while powerPercent and subType stay null.
 * online() counts only isOnline == 1 as online. subType and currentSportType can be read here but
 * have no setters.
 */
package renleria.live.entry;

import java.io.Serializable;
import java.util.List;

public class CameraDeviceEntry implements Serializable {

    private int id;
    private int type;
    private String name;
    private String serialNumber;
    private int relationId;
    private int devStatus;
    private int isOnline;
    private Integer powerPercent;
    private String firmWareVersion;
    private Integer cameraType;
    private List<String> synchronizedPushUrl;
    private List<CameraDeviceSideEntry> games;
    private List<LiveInfosEntry> liveInfos;
    private Boolean isLive;
    private Boolean newest;
    private Integer subType;//设备子类型，未返回时为 null
    private int currentSportType;//当前运动类型 1：篮球 2：足球

    /**
     * A missing camera type reads as 1.
     */
    public Integer getCameraType() {
        return cameraType == null ? 1 : cameraType;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public String getFirmWareVersion() {
        return firmWareVersion;
    }

    public List<CameraDeviceSideEntry> getGames() {
        return games;
    }

    public int getId() {
        return id;
    }

    public int getIsOnline() {
        return isOnline;
    }

    /**
     * A null live flag reads as false, so live() can unbox it without a NullPointerException.
     */
    public Boolean getLive() {
        return isLive == null ? false : isLive;
    }

    public List<LiveInfosEntry> getLiveInfos() {
        return liveInfos;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no battery level was set, so callers must check before unboxing.
     */
    public Integer getPowerPercent() {
        return powerPercent == null ? null : powerPercent;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public List<String> getSynchronizedPushUrl() {
        return synchronizedPushUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * A missing newest flag reads as true, so a device without this field counts as up to date.
     */
    public Boolean isNewest() {
        return newest == null ? true : newest;
    }

    public void setCameraType(Integer cameraType) {
        this.cameraType = cameraType;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public void setFirmWareVersion(String firmWareVersion) {
        this.firmWareVersion = firmWareVersion;
    }

    public void setGames(List<CameraDeviceSideEntry> games) {
        this.games = games;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public void setLiveInfos(List<LiveInfosEntry> liveInfos) {
        this.liveInfos = liveInfos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewest(Boolean newest) {
        this.newest = newest;
    }

    public void setPowerPercent(Integer powerPercent) {
        this.powerPercent = powerPercent;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSynchronizedPushUrl(List<String> synchronizedPushUrl) {
        this.synchronizedPushUrl = synchronizedPushUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Never null, since getLive() already replaces null with false.
     */
    public boolean live() {
        return getLive();
    }

    /**
     * Only 1 means online; 0, 2 or any other value counts as offline.
     */
    public boolean online() {
        return isOnline == 1;
    }

    public Integer getSubType() {
        return subType;
    }

    public int getCurrentSportType() {
        return currentSportType;
    }
}
