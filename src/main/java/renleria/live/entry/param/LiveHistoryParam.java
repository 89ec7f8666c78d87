/*
 * Wraps a single live studio id for a live history request; the id is set at construction and can
 * be replaced by the setter.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播历史参数前置实体
 */
public class LiveHistoryParam implements Serializable {
    private int liveStudio;

    public LiveHistoryParam(int liveStudio) {
        this.liveStudio = liveStudio;
    }

    public int getLiveStudio() {
        return this.liveStudio;
    }

    public void setLiveStudio(int liveStudio) {
        this.liveStudio = liveStudio;
    }
}
