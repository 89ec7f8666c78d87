/*
 * Holds one team's entry in a season as a mutable, Serializable bean whose boxed fields may each
 * be null. SeasonTeamDao builds objects with the seven-argument constructor and stores the first
 * seven fields through the getters and setters. isPass can only be set through setIsPass and is
 * not one of the columns SeasonTeamDao writes or reads.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class SeasonTeam implements Serializable {

    /**
     * Primary key; SeasonTeamDao fills it with the SQLite rowid after an insert.
     */
    private Long seasonTeamId;

    private Long seasonId;

    private Long teamId;

    private String seasonTeamName;

    private String showName;

    private String logoUrl;

    private Integer playerCount;
    
    /**
     * Has no column, so an object built by SeasonTeamDao.readEntity starts with null here, and an
     * in-place refresh leaves whatever was set before.
     */
    private Boolean isPass;
    
    public SeasonTeam() {
        
    }
    
    public SeasonTeam(Long seasonTeamId) {
        this.seasonTeamId = seasonTeamId;
    }

    /**
     * The parameters are in SEASON_TEAM column order, which the constructing readEntity in
     * SeasonTeamDao depends on; isPass stays null.
     */
    public SeasonTeam(Long seasonTeamId, Long seasonId, Long teamId, String seasonTeamName, String showName,
            String logoUrl, Integer playerCount) {
        super();
        this.seasonTeamId = seasonTeamId;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.seasonTeamName = seasonTeamName;
        this.showName = showName;
        this.logoUrl = logoUrl;
        this.playerCount = playerCount;
        
    }

    public Boolean getIsPass() {
        return isPass;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getPlayerCount() {
        return playerCount;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public Long getSeasonTeamId() {
        return seasonTeamId;
    }

    public String getSeasonTeamName() {
        return seasonTeamName;
    }

    public String getShowName() {
        return showName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setIsPass(Boolean isPass) {
        this.isPass = isPass;
    }
    
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonTeamId(Long seasonTeamId) {
        this.seasonTeamId = seasonTeamId;
    }

    public void setSeasonTeamName(String seasonTeamName) {
        this.seasonTeamName = seasonTeamName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    @Override
    public String toString() {
        return "SeasonTeam [seasonTeamId=" + seasonTeamId + ", seasonId=" + seasonId + ", teamId=" + teamId
                + ", seasonTeamName=" + seasonTeamName + ", showName=" + showName + ", logoUrl=" + logoUrl
                + ", playerCount=" + playerCount + "]";
    }
    
    
}
