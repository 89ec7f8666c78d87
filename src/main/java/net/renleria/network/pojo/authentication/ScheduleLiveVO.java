/*
 * Describes one live stream entry for a schedule. It holds ids for the live, its room, schedule,
 * source and users, plus a cover image, title, location, status, type and update time, all as
 * strings, and one boolean top flag. The only constructor takes all fifteen values in field order.
 * The setters change single fields, and toString prints every field by name.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

public class ScheduleLiveVO implements Serializable {
    private String coverImg;
    /**
     * The field is named isTop, so its getter is isTop(), which shares the field's name, and its
     * setter is setTop(boolean).
     */
    private boolean isTop;
    private String liveId;
    private String liveLocation;
    private String liveUid;
    /**
     * The platform the live stream runs on, kept as a free-form string with no check on its value.
     */
    private String platformType; //直播平台
    /**
     * The user's id on that live platform, kept apart from userId below.
     */
    private String platformUserId; //   直播平台userId
    private String roomId;
    private String scheduleId;
    private String sourceId;
    /**
     * Status and type are plain strings, and nothing here limits them to a fixed set of values.
     */
    private String status;
    private String title;
    private String type;
    private String updateTime;
    /**
     * The user id of the live stream, stored apart from platformUserId and liveUid.
     */
    private String userId; //直播userId

    /**
     * Takes fifteen parameters in the same order as the fields. Fourteen of them are Strings, so
     * swapping two neighbours such as roomId and scheduleId still compiles, and callers must match
     * the order exactly.
     */
    public ScheduleLiveVO(String coverImg, boolean isTop, String liveId, String liveLocation, String liveUid, String platformType, String platformUserId, String roomId, String scheduleId, String sourceId, String status, String title, String type, String updateTime, String userId) {
        this.coverImg = coverImg;
        this.isTop = isTop;
        this.liveId = liveId;
        this.liveLocation = liveLocation;
        this.liveUid = liveUid;
        this.platformType = platformType;
        this.platformUserId = platformUserId;
        this.roomId = roomId;
        this.scheduleId = scheduleId;
        this.sourceId = sourceId;
        this.status = status;
        this.title = title;
        this.type = type;
        this.updateTime = updateTime;
        this.userId = userId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveLocation() {
        return liveLocation;
    }

    public String getLiveUid() {
        return liveUid;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveLocation(String liveLocation) {
        this.liveLocation = liveLocation;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the isTop field; the parameter is named top, so the assignment needs no this
     * qualifier.
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a single line that lists each field as name=value, with string values in single
     * quotes. A null field prints as the text null.
     */
    @Override
    public String toString() {
        return "ScheduleLiveVO{" +
                "coverImg='" + coverImg + '\'' +
                ", isTop=" + isTop +
                ", liveId='" + liveId + '\'' +
                ", liveLocation='" + liveLocation + '\'' +
                ", liveUid='" + liveUid + '\'' +
                ", platformType='" + platformType + '\'' +
                ", platformUserId='" + platformUserId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
