/*
 * Heartbeat result for a live session: two status flags and the id of the next content to start.
 */
package renleria.live.entry;

/**
 * 直播心跳返回
 */
public class LiveHeartEntry {

    private boolean invalidLive;//直播已失效
    private boolean currentScheduleEnd;//当前赛程已结束
    /**
     * An int, so it reads 0 when never assigned.
     */
    private int nextStartedContentId;//下一个开始的直播内容id

    public boolean isInvalidLive() {
        return invalidLive;
    }

    public boolean isCurrentScheduleEnd() {
        return currentScheduleEnd;
    }

    public int getNextStartedContentId() {
        return nextStartedContentId;
    }
}
