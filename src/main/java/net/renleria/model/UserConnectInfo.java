/*
 * Serializable, read-only model of a user together with the league and team that the user's data
 * is tied to.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * A user whose data is claimed or appealed, with the leagues and teams that data belongs to.
 */
public class UserConnectInfo implements Serializable {

    private int userId;
    private String userName;
    private String headImgUrl;
    /**
     * A plain int whose meaning this class doesn't fix; it defaults to 0 when absent.
     */
    private int status;
    /**
     * Names and their counts are separate fields, and nothing here keeps them consistent.
     */
    private String leagueName;
    private int leagueCount;
    private String teamName;
    private int teamCount;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getLeagueCount() {
        return leagueCount;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getStatus() {
        return status;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
