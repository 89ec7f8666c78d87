/*
 * Wraps a single int live studio id for requests that need only that id; it is set by the
 * constructor and can be replaced through the setter.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 封装参数
 */
public class LiveStudioIdParam implements Serializable {
    private int liveStudioId;

    public LiveStudioIdParam(int liveStudioId) {
        this.liveStudioId = liveStudioId;
    }

    public int getLiveStudioId() {
        return this.liveStudioId;
    }

    public void setLiveStudioId(int liveStudioId) {
        this.liveStudioId = liveStudioId;
    }
}
