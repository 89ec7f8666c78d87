/*
 * Carries a studio id, a live type code and a list of content entries for a request that replaces
 * a saved live plan. It mirrors SaveLivePlanParam, but its list holds LiveContentEntry instead of
 * LiveMatchContentEntry, so one list type cannot be passed where the other is expected.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.List;

import renleria.live.entry.LiveContentEntry;

/**
 * 替换直播计划参数前置实体
 */
public class ReplaceSaveLivePlanParam implements Serializable {
    private List<LiveContentEntry> liveContentList;
    private int liveStudioId;
    private int liveType;

    /**
     * The list is stored by reference, and the liveTyp argument becomes liveType.
     */
    public ReplaceSaveLivePlanParam(int liveStudioId, int liveTyp, List<LiveContentEntry> mLiveContentList) {
        this.liveStudioId = liveStudioId;
        this.liveType = liveTyp;
        this.liveContentList = mLiveContentList;
    }

    public List<LiveContentEntry> getLiveContentList() {
        return this.liveContentList;
    }

    public int getLiveStudioId() {
        return this.liveStudioId;
    }

    public int getLiveType() {
        return this.liveType;
    }

    public void setLiveContentList(List<LiveContentEntry> liveContentList) {
        this.liveContentList = liveContentList;
    }

    public void setLiveStudioId(int liveStudioId) {
        this.liveStudioId = liveStudioId;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
}
