/*
 * Maps one team from the search results. The ids, playerCount and leaderId are boxed, so each is
 * null when the response omits it, and unboxing such a null into a primitive throws. Serializable
 * lets the object travel in a Bundle.
 */
package net.renleria.pojo;

import java.io.Serializable;

/**
 * A team found by the league and team search.
 */
public class SearchTeam implements Serializable {

    private Long teamId;
    private String teamName;
    private String teamShortName;
    private String logoUrl;
    private String city;
    private Integer playerCount;
    private Long leaderId;

    public String getCity() {
        return city;
    }

    public Long getLeaderId() {
        return leaderId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getPlayerCount() {
        return playerCount;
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
}
