/*
 * Carries the ids and the end-reason code for ending a live broadcast. endType takes any int, but
 * the two class constants are the codes offered for it. The two constructors differ only in
 * whether a studio id is supplied.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 直播结束参数的前置参数
 */
public class EndLiveParam implements Serializable {
    /**
     * Codes for a forced end and a normal end, meant as values for endType.
     */
    public static int FORCE_END = 23703;
    public static int NORMAL_END = 23702;
    private int endType;
    private String liveContentId;
    private Integer liveStudioId;

    public EndLiveParam(Integer liveStudioId, String liveContentId, int endType) {
        this.liveStudioId = liveStudioId;
        this.liveContentId = liveContentId;
        this.endType = endType;
    }

    public int getEndType() {
        return this.endType;
    }

    public String getLiveContentId() {
        return this.liveContentId;
    }

    public Integer getLiveStudioId() {
        return this.liveStudioId;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setLiveContentId(String liveContentId) {
        this.liveContentId = liveContentId;
    }

    public void setLiveStudioId(Integer liveStudioId) {
        this.liveStudioId = liveStudioId;
    }

    /**
     * Leaves liveStudioId null, for ends addressed by content id alone.
     */
    public EndLiveParam(String liveContentId, int endType) {
        this.liveContentId = liveContentId;
        this.endType = endType;
    }

}
