/*
 * Outgoing bean with setters only. type, platformType and sourceId are ints while the two user ids
 * are longs, so nothing beyond int range fits in the first three.
 */
package net.renleria.chinaSportLive.bean;

/**
 * 上传到服务器的直播信息，字段与 FindLiveCover 一致
 */
public class FindLiveCoverForChinaSportsLive {

    private int type;//1 赛程 3 球队/联赛
    private int platformType;//直播平台
    private int sourceId;//赛程/联赛id
    private long userId;
    private long liveUid;
    /**
     * title and coverImg are stored as given, with no length or null check.
     */
    private String title;
    private String coverImg;

    public void setType(int type) {
        this.type = type;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setLiveUid(long liveUid) {
        this.liveUid = liveUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
