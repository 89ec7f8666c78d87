/*
 * Plain data object carrying three counts: online users, heat and paid count. The constructor
 * takes them in that order, so swapped arguments silently swap values; the setters allow later
 * changes.
 */
package net.renleria.chinaSportLive.event;

public class UpdateOnlineUserCountEvent {
    private int count;

    private int hot;

    private int paidCount;

    public UpdateOnlineUserCountEvent(int count, int hot,int paidCount) {
        this.count = count;
        this.hot = hot;
        this.paidCount = paidCount;
    }

    public int getCount() {
        return count;
    }

    public int getHot() {
        return hot;
    }

    public int getPaidCount() {
        return paidCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setPaidCount(int paidCount) {
        this.paidCount = paidCount;
    }
}
