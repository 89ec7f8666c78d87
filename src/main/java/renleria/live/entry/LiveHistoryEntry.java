/*
 * One past live plan: its id, time, live type as an int, online counts and the list of content
 * items it covered. All are read-only.
 */
package renleria.live.entry;

import java.util.List;

/**
 * 历史直播
 */
public class LiveHistoryEntry {

    private int id;//直播计划id
    private String liveTime;
    private int liveType;//0 手机直播 1 推流直播
    private OnlineCountEntry onlineUserInfo;
    /**
     * Returned as stored; it is null if never set, so callers should check before iterating.
     */
    private List<CurrentLiveContentEntry> contentList;

    public int getId() {
        return id;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public int getLiveType() {
        return liveType;
    }

    public OnlineCountEntry getOnlineUserInfo() {
        return onlineUserInfo;
    }

    public List<CurrentLiveContentEntry> getContentList() {
        return contentList;
    }
}
