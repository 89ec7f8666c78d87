/*
 * Carries a studio id, a live type code and a list of match content entries for a request that
 * saves a live plan. All three are set by the constructor and can be replaced through setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.List;

import renleria.live.entry.LiveMatchContentEntry;

/**
 * 保存直播计划参数前置实体
 */
public class SaveLivePlanParam implements Serializable {
    private List<LiveMatchContentEntry> liveContentList;
    private int liveStudioId;
    private int liveType;

    /**
     * The list is stored by reference without copying, and a null or empty list is accepted as it
     * is.
     */
    public SaveLivePlanParam(int liveStudioId, int liveType, List<LiveMatchContentEntry> liveContentList) {
        this.liveStudioId = liveStudioId;
        this.liveType = liveType;
        this.liveContentList = liveContentList;
    }

    public List<LiveMatchContentEntry> getLiveContentList() {
        return this.liveContentList;
    }

    public int getLiveStudioId() {
        return this.liveStudioId;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public void setLiveContentList(List<LiveMatchContentEntry> liveContentList) {
        this.liveContentList = liveContentList;
    }

    public void setLiveStudioId(int liveStudioId) {
        this.liveStudioId = liveStudioId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

}
