/*
 * Serializable row for a prize list that is either a title row or a winner row. The two-argument
 * constructor builds a title row that carries only isTitle and titleName. The eleven-argument
 * constructor fills the winner fields for a user and a team and leaves isTitle false. All fields
 * also have setters, and sort is declared further down than the others.
 */
package net.renleria.model;

import java.io.Serializable;

public class PrizeWinnerSub implements Serializable{


    /**
     * Boxed Boolean starting at false, while every constructor and setter shown takes a primitive
     * boolean.
     */
    private Boolean isTitle = false;

    private String seasonId;
    /**
     * Ids here are int, so an unset id reads as 0 rather than null.
     */
    private int userId;
    private int prizeWinnerUserId;
    private int prizeWinnerId;
    private String userName;
    private String type;
    private String prizeName;
    private String url;
    private String teamName;
    private int teamId;
    private int prizeWinnerTeamId;
    private String titleName;

    /**
     * Other fields keep their defaults, ints 0 and strings null, so a title row has no ids.
     */
    public PrizeWinnerSub(boolean istitle, String titleName) {
        this.isTitle = istitle;
        this.titleName = titleName;
    }

    /**
     * Unboxes isTitle; returns false unless a constructor or setIsTitle set it to true.
     */
    public boolean getIsTitle() {
        return isTitle;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeWinnerId() {
        return prizeWinnerId;
    }

    public int getPrizeWinnerTeamId() {
        return prizeWinnerTeamId;
    }

    public int getPrizeWinnerUserId() {
        return prizeWinnerUserId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSort() {
        return sort;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsTitle(boolean istitle) {
        this.isTitle = istitle;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeWinnerId(int prizeWinnerId) {
        this.prizeWinnerId = prizeWinnerId;
    }

    public void setPrizeWinnerTeamId(int prizeWinnerTeamId) {
        this.prizeWinnerTeamId = prizeWinnerTeamId;
    }

    public void setPrizeWinnerUserId(int prizeWinnerUserId) {
        this.prizeWinnerUserId = prizeWinnerUserId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Filled only by setSort; neither argument-taking constructor sets it.
     */
    private String sort;

    /**
     * Leaves isTitle false, every int 0 and every string null.
     */
    public PrizeWinnerSub() {
    }

    /**
     * Sets eleven fields; isTitle stays false, and titleName and sort stay null.
     */
    public PrizeWinnerSub(String seasonId, int userId, int prizeWinnerUserId, int prizeWinnerId, String userName, String type, String prizeName, String url, String teamName, int teamId, int prizeWinnerTeamId) {
        this.seasonId = seasonId;
        this.userId = userId;
        this.prizeWinnerUserId = prizeWinnerUserId;
        this.prizeWinnerId = prizeWinnerId;
        this.userName = userName;
        this.type = type;
        this.prizeName = prizeName;
        this.url = url;
        this.teamName = teamName;
        this.teamId = teamId;
        this.prizeWinnerTeamId = prizeWinnerTeamId;
    }
}
