/*
 * Serializable record for one live broadcast shown on the discovery page. It holds its source
 * schedule or league, its play state, cover and title, and the platform, room and studio ids. Only
 * studioId and liveContentId have setters here; every other field is read-only in this class.
 */
package net.renleria.allleague;

import java.io.Serializable;

/**
 * 发现页直播
 */
public class FindLiveCover implements Serializable {

    private int liveId;//直播id
    private int type;//1 赛程 3 球队/联赛
    /**
     * Whether this id points to a schedule or a league follows from type.
     */
    private int sourceId;//赛程/联赛id
    private int status;//1 直播中 2 回放
    private String title;
    private String coverImg;
    private boolean isTop;//置顶
    private String updateTime;
    private long liveUid;
    private int platformType;//直播平台
    /**
     * Kept apart from sourceId, so a cover may carry a schedule id even when type says otherwise.
     */
    private int scheduleId;
    private long userId;//直播userId
    private long roomId;
    private long platformUserId;//直播平台userId
    private String liveLocation;
    private long studioId;//直播间id
    private int liveContentId;//直播内容id

    public int getLiveId() {
        return liveId;
    }

    public int getType() {
        return type;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getLiveUid() {
        return liveUid;
    }

    public int getPlatformType() {
        return platformType;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public long getUserId() {
        return userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getPlatformUserId() {
        return platformUserId;
    }

    public String getLiveLocation() {
        return liveLocation;
    }

    public long getStudioId() {
        return studioId;
    }

    public void setStudioId(long studioId) {
        this.studioId = studioId;
    }

    public int getLiveContentId() {
        return liveContentId;
    }

    public void setLiveContentId(int liveContentId) {
        this.liveContentId = liveContentId;
    }

    /**
     * The getter is named isTop rather than isIsTop, so bean-style tools see the property as
     * "top".
     */
    public boolean isTop() {
        return isTop;
    }
}
