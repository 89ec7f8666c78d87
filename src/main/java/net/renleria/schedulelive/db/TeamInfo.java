/*
 * Holds six nullable fields describing a team: id, full and short name, logo URL and two schedule
 * counts, with plain getters and setters and no logic or validation. It implements Serializable,
 * so instances can go through Java serialization.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

public class TeamInfo  implements Serializable {
    private Long teamId;
    private String teamName;
    private String teamShortName;
    private String logoUrl;
    /**
     * Both counts are Integer objects rather than int, so null, meaning no value set, stays
     * distinct from zero.
     */
    private Integer freeDetailScheduleCount;
    private Integer freeSimpleScheduleCount;

    public TeamInfo() {
    }

    /**
     * Sets only the id. Every other field stays null until a setter assigns it.
     */
    public TeamInfo(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * Stores each argument exactly as given, nulls included.
     */
    public TeamInfo(Long teamId, String teamName, String teamShortName, String logoUrl, Integer freeDetailScheduleCount, Integer freeSimpleScheduleCount) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamShortName = teamShortName;
        this.logoUrl = logoUrl;
        this.freeDetailScheduleCount = freeDetailScheduleCount;
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
    }

    public Integer getFreeDetailScheduleCount() {
        return freeDetailScheduleCount;
    }

    public Integer getFreeSimpleScheduleCount() {
        return freeSimpleScheduleCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public void setFreeDetailScheduleCount(Integer freeDetailScheduleCount) {
        this.freeDetailScheduleCount = freeDetailScheduleCount;
    }

    public void setFreeSimpleScheduleCount(Integer freeSimpleScheduleCount) {
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

}
