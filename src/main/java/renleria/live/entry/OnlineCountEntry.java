/*
 * Serializable holder for three viewer counts, each read and written as a plain int.
 */
package renleria.live.entry;

import java.io.Serializable;

public class OnlineCountEntry implements Serializable{
    /**
     * All three counts default to 0, so an unset count cannot be told apart from a real zero.
     * Which count applies depends on the live type noted beside each.
     */
    private int onlineHotCount;//在线观看(仅当场足球、篮球直播)
    private int paidCount;//付费直播(仅当场直播)
    private int watchLiveUserCount;//在线人数(仅非足球、篮球直播)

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
}
