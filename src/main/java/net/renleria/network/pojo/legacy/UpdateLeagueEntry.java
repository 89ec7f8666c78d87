/*
 * Carries the editable fields of a league entry as strings: entry and league ids, start and end
 * times, team and player limits, a remark and a state. It shares these names with LeagueEntryNew
 * but has no apply status fields. It must be built through its nine-argument constructor, because
 * there is no no-argument one.
 */
package net.renleria.network.pojo.legacy;

import java.io.Serializable;

public class UpdateLeagueEntry implements Serializable {
    private String endTime;
    private String leagueEntryId;
    private String leagueId;
    /**
     * The team and player limits are strings, and nothing here checks that the minimum is at most
     * the maximum. For example, a min of "12" with a max of "10" is stored as is.
     */
    private String maxTeamCount;
    private String maxTeamPlayerCount;
    private String minTeamPlayerCount;
    private String remark;
    private String startTime;
    private String state;

    /**
     * All nine parameters are Strings in field order, so swapped arguments such as startTime and
     * endTime still compile. Every value, including null, is stored as given.
     */
    public UpdateLeagueEntry(String endTime, String leagueEntryId, String leagueId, String maxTeamCount, String maxTeamPlayerCount, String minTeamPlayerCount, String remark, String startTime, String state) {
        this.endTime = endTime;
        this.leagueEntryId = leagueEntryId;
        this.leagueId = leagueId;
        this.maxTeamCount = maxTeamCount;
        this.maxTeamPlayerCount = maxTeamPlayerCount;
        this.minTeamPlayerCount = minTeamPlayerCount;
        this.remark = remark;
        this.startTime = startTime;
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeagueEntryId() {
        return leagueEntryId;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getMaxTeamCount() {
        return maxTeamCount;
    }

    public String getMaxTeamPlayerCount() {
        return maxTeamPlayerCount;
    }

    public String getMinTeamPlayerCount() {
        return minTeamPlayerCount;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeagueEntryId(String leagueEntryId) {
        this.leagueEntryId = leagueEntryId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMaxTeamCount(String maxTeamCount) {
        this.maxTeamCount = maxTeamCount;
    }

    public void setMaxTeamPlayerCount(String maxTeamPlayerCount) {
        this.maxTeamPlayerCount = maxTeamPlayerCount;
    }

    public void setMinTeamPlayerCount(String minTeamPlayerCount) {
        this.minTeamPlayerCount = minTeamPlayerCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }
}
