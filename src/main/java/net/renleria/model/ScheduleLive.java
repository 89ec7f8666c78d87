/*
 * Carries one live-stream record attached to a schedule: ids for the schedule, the platform user
 * and room, and the local user; display text such as nickname, avatar, cover, title and location;
 * and status flags, ordering, watcher and duration counters and two time strings. It holds no
 * logic. The private fields are reached only through their paired getters and setters, and the
 * class implements Serializable so instances can go through Java object serialization.
 */
package net.renleria.model;

import java.io.Serializable;

public class ScheduleLive implements Serializable{

    /**
     * Every numeric field here is a boxed Integer, so it reads back as null until its setter is
     * called. Unboxing such a getter result into an int, as in int s = getSort(), throws
     * NullPointerException.
     */
    private Integer liveId;

    private Integer scheduleId;

    private Integer platformUserId;

    private Integer platformRoomId;

    private Integer platformType;

    private Integer userId;

    private String liveNickName;

    private String liveAvatar;

    private String liveCoverImage;

    private String liveTitle;

    private String liveLocation;

    /**
     * Read through getIsEnadled and written through setIsEnabled, spelled as they stand, so code
     * that looks up accessors by name must use both spellings.
     */
    private Integer isEnabled;

    private Integer liveStatus;

    private Integer sort;

    private Integer liveWatchers;

    private Integer liveDurations;

    /**
     * Both time fields are plain strings; nothing here parses or checks their format, so a caller
     * gets back exactly the text it set.
     */
    private String finishTime;

    private String createTime;

    /**
     * Unlike the numeric platformType, this type is kept as text.
     */
    private String type;

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public Integer getIsEnadled() {
        return isEnabled;
    }

    public String getLiveAvatar() {
        return liveAvatar;
    }

    public String getLiveCoverImage() {
        return liveCoverImage;
    }

    public Integer getLiveDurations() {
        return liveDurations;
    }

    public Integer getLiveId() {
        return liveId;
    }

    public String getLiveLocation() {
        return liveLocation;
    }

    public String getLiveNickName() {
        return liveNickName;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public Integer getLiveWatchers() {
        return liveWatchers;
    }

    public Integer getPlatformRoomId() {
        return platformRoomId;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public Integer getPlatformUserId() {
        return platformUserId;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public Integer getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setIsEnabled(Integer isEnadled) {
        this.isEnabled = isEnadled;
    }

    public void setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
    }

    public void setLiveCoverImage(String liveCoverImage) {
        this.liveCoverImage = liveCoverImage;
    }

    public void setLiveDurations(Integer liveDurations) {
        this.liveDurations = liveDurations;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public void setLiveLocation(String liveLocation) {
        this.liveLocation = liveLocation;
    }

    public void setLiveNickName(String liveNickName) {
        this.liveNickName = liveNickName;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveWatchers(Integer liveWatchers) {
        this.liveWatchers = liveWatchers;
    }

    public void setPlatformRoomId(Integer platformRoomId) {
        this.platformRoomId = platformRoomId;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    public void setPlatformUserId(Integer platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
