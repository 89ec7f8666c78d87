/*
 * Groups a live review's content items with its operation logs; both lists stay null unless filled
 * by reflection, as no setter exists.
 */
package renleria.live.entry;

import java.util.List;

/**
 * 直播回顾
 */
public class LiveReviewEntry {

    private List<CurrentLiveContentEntry> contentInfo;
    private List<LiveReviewLogsEntry> logs;//操作记录

    public List<CurrentLiveContentEntry> getContentInfo() {
        return contentInfo;
    }

    public List<LiveReviewLogsEntry> getLogs() {
        return logs;
    }
}
