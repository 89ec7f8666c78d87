/*
 * Serializable holder for three ids, for league, schedule and team. Each stays null until its
 * setter runs.
 */
package net.renleria.model;

import java.io.Serializable;

public class CustomMessageParam implements Serializable {
    /**
     * The ids are Strings, so no numeric parsing or range check happens here.
     */
    private String leagueId;
    private String scheduleId;
    private String teamId;

    public String getLeagueId() {
        return this.leagueId;
    }

    public String getScheduleId() {
        return this.scheduleId;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
