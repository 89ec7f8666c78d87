/*
 * Carries one reported bullet comment: its text, the reporting user id and the live room id.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 上报直播间弹幕接口前置参数
 */
public class ReportBarrageParam implements Serializable {
    private String content;//弹幕内容
    private int liveId;//直播室id
    private String userId;

    /**
     * Parameters come in the order content, user id, live id, which differs from the field order.
     * The two strings sit side by side, so swapping content and user id still compiles.
     */
    public ReportBarrageParam(String mContent, String mUserId, int mLiveId) {
        this.content = mContent;
        this.userId = mUserId;
        this.liveId = mLiveId;
    }

    public String getContent() {
        return this.content;
    }

    public int getLiveId() {
        return this.liveId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
