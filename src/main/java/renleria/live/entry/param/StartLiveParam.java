/*
 * Names the content a live broadcast starts from and, optionally, a live user id.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 开始直播参数前置实体
 */
public class StartLiveParam implements Serializable {
    private String liveUid;
    private String startContentId;

    /**
     * Leaves liveUid null, for starts that need only the content id.
     */
    public StartLiveParam(String startContentId) {
        this.startContentId = startContentId;
    }

    public String getLiveUid() {
        return this.liveUid;
    }

    public String getStartContentId() {
        return this.startContentId;
    }

    public void setLiveUid(String liveUid) {
        this.liveUid = liveUid;
    }

    public void setStartContentId(String startContentId) {
        this.startContentId = startContentId;
    }

    /**
     * Takes the content id first, then the user id, the reverse of the field declaration order.
     */
    public StartLiveParam(String startContentId, String liveUid) {
        this.startContentId = startContentId;
        this.liveUid = liveUid;
    }
}
