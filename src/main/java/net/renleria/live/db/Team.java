/*
 * Holds one TEAM row: a nullable Long teamId that TeamDao treats as the key and fills after an
 * insert, plus a nullable name and logo URL.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Row of table "TEAM" (see TeamDao).
 */
public class Team implements Serializable {

    private Long teamId;
    private String teamName;
    private String logoUrl;

    public Team() {
    }

    /**
     * The argument order teamId, teamName, logoUrl matches columns 0 to 2 as TeamDao reads them.
     */
    public Team(Long teamId, String teamName, String logoUrl) {
        this.teamId = teamId;
        this.teamName = teamName;
        this.logoUrl = logoUrl;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

}
