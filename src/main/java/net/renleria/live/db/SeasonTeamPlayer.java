/*
 * Holds one player's record for a team in a season as a mutable, Serializable bean whose boxed
 * fields may each be null. Objects are built with the empty, key-only or full constructors and
 * then read or changed through the getters and setters. Nothing here checks or converts values, so
 * jerseyNumber, absenceTimes and the rest hold exactly what callers pass. The twelve-argument
 * constructor, marked deprecated, leaves height and weight null, while the fourteen-argument one
 * sets every field.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class SeasonTeamPlayer implements Serializable {

    /**
     * Identifier of this record; the key-only constructor sets just this and leaves every other
     * field null.
     */
    private Long seasonTeamPlayerId;

    private Long userId;

    private Long teamId;

    private Long seasonId;

    private String playerName;

    /**
     * A free-form string; no set of allowed values is checked here.
     */
    private String state;

    private Integer jerseyNumber;

    private String location;

    private String remark;

    /**
     * Kept as a Boolean object, so it has three states: true, false, and null when never set.
     */
    private Boolean isUpdate;

    private String headPath;
    
    private Integer absenceTimes;
    
    /**
     * Stored as text rather than a number, so no unit or range is enforced; the same holds for
     * weight.
     */
    private String height;
    
    private String weight;

    public SeasonTeamPlayer() {
    
    }
    
    public SeasonTeamPlayer(Long seasonTeamPlayerId) {
        this.seasonTeamPlayerId = seasonTeamPlayerId;
    }

    /**
     * Sets every field except height and weight, which stay null; the fourteen-argument form below
     * takes them as its last two arguments.
     */
    @Deprecated
    public SeasonTeamPlayer(Long seasonTeamPlayerId, Long userId, Long teamId, Long seasonId, String playerName,
            String state, Integer jerseyNumber, String location, String remark, Boolean isUpdate, String headPath,
            Integer absenceTimes) {
        super();
        this.seasonTeamPlayerId = seasonTeamPlayerId;
        this.userId = userId;
        this.teamId = teamId;
        this.seasonId = seasonId;
        this.playerName = playerName;
        this.state = state;
        this.jerseyNumber = jerseyNumber;
        this.location = location;
        this.remark = remark;
        this.isUpdate = isUpdate;
        this.headPath = headPath;
        this.absenceTimes = absenceTimes;
    }
    
    /**
     * Same parameter order as the deprecated constructor, with height and weight appended at the
     * end.
     */
    public SeasonTeamPlayer(Long seasonTeamPlayerId, Long userId, Long teamId, Long seasonId, String playerName,
            String state, Integer jerseyNumber, String location, String remark, Boolean isUpdate, String headPath,
            Integer absenceTimes,String height,String weight) {
        super();
        this.seasonTeamPlayerId = seasonTeamPlayerId;
        this.userId = userId;
        this.teamId = teamId;
        this.seasonId = seasonId;
        this.playerName = playerName;
        this.state = state;
        this.jerseyNumber = jerseyNumber;
        this.location = location;
        this.remark = remark;
        this.isUpdate = isUpdate;
        this.headPath = headPath;
        this.absenceTimes = absenceTimes;
        this.height=height;
        this.weight=weight;
    }
    
    public Integer getAbsenceTimes() {
        return absenceTimes;
    }

    public String getHeadPath() {
        return headPath;
    }
    
    public String getHeight() {
        return height;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it into a boolean gets a
     * NullPointerException when it was never set.
     */
    public Boolean getIsUpdate() {
        return isUpdate;
    }

    public Integer getJerseyNumber() {
        return jerseyNumber;
    }

    public String getLocation() {
        return location;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getRemark() {
        return remark;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public Long getSeasonTeamPlayerId() {
        return seasonTeamPlayerId;
    }

    public String getState() {
        return state;
    }

    public Long getTeamId() {
        return teamId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getWeight() {
        return weight;
    }

    public void setAbsenceTimes(Integer absenceTimes) {
        this.absenceTimes = absenceTimes;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setHeight(String height) {
        this.height = height;
    }
    
    public void setIsUpdate(Boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setJerseyNumber(Integer jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonTeamPlayerId(Long seasonTeamPlayerId) {
        this.seasonTeamPlayerId = seasonTeamPlayerId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
    
}
