/*
 * Serializable holder for three live-room counters, each with a plain getter and setter: current
 * online viewers, the day's peak online count used as heat, and the number of single-match ticket
 * buyers.
 */
package net.renleria.chinaSportLive.bean;

import java.io.Serializable;

public class WatchLiveUserCount implements Serializable {
    //当前在线人数
    private int watchLiveUserCount;
    //当天最大的在线人数  热度
    private int onlineHotCount;

    //单场门票付费人数
    private int paidCount;

    public int getOnlineHotCount() {
        return onlineHotCount;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public int getWatchLiveUserCount() {
        return watchLiveUserCount;
    }

    public void setOnlineHotCount(int onlineHotCount) {
        this.onlineHotCount = onlineHotCount;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }

    public void setWatchLiveUserCount(int watchLiveUserCount) {
        this.watchLiveUserCount = watchLiveUserCount;
    }

    /**
     * Prints the online and heat counts only; paidCount does not appear in the output.
     */
    @Override
    public String toString() {
        return "WatchLiveUserCount{" +
                "watchLiveUserCount=" + watchLiveUserCount +
                ", onlineHotCount=" + onlineHotCount +
                '}';
    }
}
