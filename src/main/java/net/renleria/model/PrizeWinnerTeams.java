/*
 * Serializable record of one team's prize win: winner and prize ids, prize name and date, league,
 * season and team ids, team name and a headPath string, all held as strings. It can be built empty
 * and filled by the setters, or built in one call through the ten-argument constructor. toString
 * lists every field for logging.
 */
package net.renleria.model;

import java.io.Serializable;

public class PrizeWinnerTeams implements Serializable {

    /**
     * Every id is a string, so an id that was never set stays null rather than 0.
     */
    private String prizeWinnerTeamId;
    private String prizeId;
    private String prizeWinnerId;
    private String prizeName;
    private String prizeDate;
    private String leagueId;
    private String seasonId;
    private String teamId;
    private String teamName;
    private String headPath;

    /**
     * Leaves all ten fields null.
     */
    public PrizeWinnerTeams() {
    }

    /**
     * Returns headPath as stored; nothing in this class builds or checks a full path.
     */
    public String getHeadPath() {
        return headPath;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getPrizeDate() {
        return prizeDate;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeWinnerId() {
        return prizeWinnerId;
    }

    public String getPrizeWinnerTeamId() {
        return prizeWinnerTeamId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setPrizeDate(String prizeDate) {
        this.prizeDate = prizeDate;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeWinnerId(String prizeWinnerId) {
        this.prizeWinnerId = prizeWinnerId;
    }

    public void setPrizeWinnerTeamId(String prizeWinnerTeamId) {
        this.prizeWinnerTeamId = prizeWinnerTeamId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order inside square brackets, and null fields print as the
        // word null.
        return "PrizeWinnerTeams [prizeWinnerTeamId=" + prizeWinnerTeamId + ", prizeId=" + prizeId + ", prizeWinnerId=" + prizeWinnerId + ", prizeName=" + prizeName + ", prizeDate=" + prizeDate + ", leagueId=" + leagueId + ", seasonId=" + seasonId + ", teamId=" + teamId + ", teamName=" + teamName + ", headPath=" + headPath + "]";
    }

    /**
     * Parameters follow the field declaration order, so prizeWinnerTeamId comes first and headPath
     * last.
     */
    public PrizeWinnerTeams(String prizeWinnerTeamId, String prizeId, String prizeWinnerId, String prizeName, String prizeDate, String leagueId, String seasonId, String teamId, String teamName, String headPath) {
        this.prizeWinnerTeamId = prizeWinnerTeamId;
        this.prizeId = prizeId;
        this.prizeWinnerId = prizeWinnerId;
        this.prizeName = prizeName;
        this.prizeDate = prizeDate;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.headPath = headPath;
    }
}
