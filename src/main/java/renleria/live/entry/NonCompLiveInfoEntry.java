/*
 * Serializable holder linking a live content id and an image to a live room id; values pass
 * through plain accessors.
 */
package renleria.live.entry;

import java.io.Serializable;

public class NonCompLiveInfoEntry implements Serializable {
    /**
     * An int, while liveStudioId is a long; both read 0 until set.
     */
    private int liveContId;// 直播内容id
    private String liveImg;// 直播图片
    private long liveStudioId;// 直播间id

    public int getLiveContId() {
        return liveContId;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public long getLiveStudioId() {
        return liveStudioId;
    }

    public void setLiveContId(int liveContId) {
        this.liveContId = liveContId;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public void setLiveStudioId(long liveStudioId) {
        this.liveStudioId = liveStudioId;
    }
}
