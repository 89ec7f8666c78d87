/*
 * Serializable holder of one display setting record, tying three hide flags to a source by id and
 * type. The flags default to false, so an unset record hides nothing.
 */
package renleria.live.entry;

import java.io.Serializable;

public class LiveSettingEntry implements Serializable{
    private boolean hideData;//是否隐藏计分板
    private boolean hideLive;//是否隐藏直播流与文字直播
    private boolean hidePlayback;//是否隐藏回放
    private long id;
    private long sourceId;//赛程id
    /**
     * An int code of which only 0 is described. Nothing here checks the value, so sourceId is read
     * against whatever type is stored.
     */
    private int sourceType;//类型 0赛程

    public long getId() {
        return id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public boolean isHideData() {
        return hideData;
    }

    public boolean isHideLive() {
        return hideLive;
    }

    public boolean isHidePlayback() {
        return hidePlayback;
    }

    public void setHideData(boolean hideData) {
        this.hideData = hideData;
    }

    public void setHideLive(boolean hideLive) {
        this.hideLive = hideLive;
    }

    public void setHidePlayback(boolean hidePlayback) {
        this.hidePlayback = hidePlayback;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
