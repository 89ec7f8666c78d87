/*
 * Bundles two nested objects, online counts and the schedule's latest info. Either getter returns
 * null if its field was never set.
 */
package renleria.live.entry;

/**
 * 直播动态：在线人数与赛程最新数据
 */
public class LiveDynamicEntry {

    private OnlineCountEntry onlineUserInfo;
    private ScheduleInfoEntry scheduleHotNews;

    public OnlineCountEntry getOnlineUserInfo() {
        return onlineUserInfo;
    }

    public ScheduleInfoEntry getScheduleHotNews() {
        return scheduleHotNews;
    }
}
