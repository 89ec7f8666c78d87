/*
 * Serializable record of a league entry holding eleven String fields: ids, apply status and its
 * description, start and end times, team and player limits, a remark and a state. No field is
 * converted or checked here, and toString prints only the two apply status fields.
 */
package net.renleria.model;

import java.io.Serializable;

public class LeagueEntry implements Serializable {
    /**
     * applyStatus and state are separate Strings; nothing here keeps them consistent with each
     * other.
     */
    private String applyStatus;
    private String applyStatusDesc;
    private String endTime;
    private String leagueEntryId;
    private String leagueId;
    /**
     * The team and player limits are Strings, so a caller has to parse them before comparing, for
     * example minTeamPlayerCount against maxTeamPlayerCount.
     */
    private String maxTeamCount;
    private String maxTeamPlayerCount;
    private String minTeamPlayerCount;
    private String remark;
    /**
     * Start and end times are kept as text with no ordering check between them.
     */
    private String startTime;
    private String state;

    public String getApplyStatus() {
        return this.applyStatus;
    }

    public String getApplyStatusDesc() {
        return this.applyStatusDesc;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getLeagueEntryId() {
        return this.leagueEntryId;
    }

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getMaxTeamCount() {
        return this.maxTeamCount;
    }

    public String getMaxTeamPlayerCount() {
        return this.maxTeamPlayerCount;
    }

    public String getMinTeamPlayerCount() {
        return this.minTeamPlayerCount;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getState() {
        return this.state;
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

    @Override
    public String toString() {
        // Prints a fixed literal prefix followed by only applyStatus and applyStatusDesc; the ids,
        // times, limits, remark and state do not appear in the output.
        return "LeagueEntry{.................................  + applyStatus='" + this.applyStatus + '\'' + ", applyStatusDesc='" + this.applyStatusDesc + '\'' + '}';
    }
}
