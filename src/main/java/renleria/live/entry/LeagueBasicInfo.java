/*
 * Read-only league summary: stage, area and group names as strings, plus three int counters for
 * live count, person count and hot value.
 */
package renleria.live.entry;

/**
 * 联赛基本信息
 */
public class LeagueBasicInfo {

    private String stageName;
    private String areaName;
    private String groupName;
    /**
     * Counters are ints, so they read 0 when never assigned.
     */
    private int liveCount;
    private int personCount;
    private int hot;

    public String getStageName() {
        return stageName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getPersonCount() {
        return personCount;
    }

    public int getHot() {
        return hot;
    }
}
