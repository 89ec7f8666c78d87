/*
 * Carries one league entry's fields as strings: ids for the entry and its league, start and end
 * times, team and player limits, a remark, a state, and an apply status with its description. It
 * has only the implicit constructor, so every field is null until set, and no setter checks or
 * converts its value.
 */
package net.renleria.network.pojo.legacy;

import java.io.Serializable;

public class LeagueEntryNew implements Serializable{
    /**
     * Paired with applyStatusDesc below. The two are set separately, and nothing here keeps them
     * consistent.
     */
    private String applyStatus;
    private String applyStatusDesc;
    private String endTime;
    private String leagueEntryId;
    private String leagueId;
    /**
     * Counts are kept as strings, so a caller that needs numbers must parse them. For example,
     * Integer.parseInt("8") gives 8, and a non-numeric value throws NumberFormatException at that
     * point.
     */
    private String maxTeamCount;
    private String maxTeamPlayerCount;
    private String minTeamPlayerCount;
    private String remark;
    /**
     * Start and end times are plain strings with no format enforced here, and nothing checks that
     * startTime comes before endTime.
     */
    private String startTime;
    private String state;


    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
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

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        this.applyStatusDesc = applyStatusDesc;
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
