/*
 * Read-only statistics for a live broadcast, all kept as Strings: viewer and online-hot counts,
 * the number of gift senders, count and profit pairs for host, team, player and other gifts,
 * paid-live count and profit, and overall gift totals. It is Serializable and is held by
 * CurrentLiveContentEntry.
 */
package renleria.live.entry;

import java.io.Serializable;

/**
 * 直播数据（观看、礼物、付费）
 */
public class LiveDataEntry implements Serializable {

    /**
     * All values are Strings, so any sum or comparison needs parsing first.
     */
    private String viewerCount;
    private String onlineHotCount;
    private String sendGiftUserCount;
    private String hostGiftCount;
    private String hostGiftProfit;
    private String teamGiftCount;
    private String teamGiftProfit;
    private String playerGiftCount;
    private String playerGiftProfit;
    private String otherGiftCount;
    private String otherGiftProfit;
    private String paidLiveCount;
    private String paidLiveProfit;
    /**
     * The totals are stored fields, not computed from the per-category pairs by this class, so
     * they are shown exactly as received.
     */
    private String totalGiftCount;
    private String totalGiftProfit;

    public String getViewerCount() {
        return viewerCount;
    }

    public String getOnlineHotCount() {
        return onlineHotCount;
    }

    public String getSendGiftUserCount() {
        return sendGiftUserCount;
    }

    public String getHostGiftCount() {
        return hostGiftCount;
    }

    public String getHostGiftProfit() {
        return hostGiftProfit;
    }

    public String getTeamGiftCount() {
        return teamGiftCount;
    }

    public String getTeamGiftProfit() {
        return teamGiftProfit;
    }

    public String getPlayerGiftCount() {
        return playerGiftCount;
    }

    public String getPlayerGiftProfit() {
        return playerGiftProfit;
    }

    public String getOtherGiftCount() {
        return otherGiftCount;
    }

    public String getOtherGiftProfit() {
        return otherGiftProfit;
    }

    public String getPaidLiveCount() {
        return paidLiveCount;
    }

    public String getPaidLiveProfit() {
        return paidLiveProfit;
    }

    public String getTotalGiftCount() {
        return totalGiftCount;
    }

    public String getTotalGiftProfit() {
        return totalGiftProfit;
    }
}
