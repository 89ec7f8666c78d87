/*
 * Holds one ADD_PLAYER row in boxed and String fields, so every column can be null. The full
 * constructor takes all eight values in field order, and the empty constructor plus setters let
 * callers fill the fields one by one. Being Serializable, it can be placed in an Intent or Bundle.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Entity mapped to table "ADD_PLAYER" (see AddPlayerDao).
 */
public class AddPlayer implements Serializable {

    private Long addPlayerId;
    private Long seasonId;
    private Long teamId;
    private Long userId;
    private String playerName;
    /**
     * Integer rather than int, so a missing jersey number stays null instead of reading as 0.
     */
    private Integer jerseyNum;
    private String remark;
    private String headPath;

    /**
     * Leaves every field null.
     */
    public AddPlayer() {
    }

    /**
     * Stores each argument as given, with no checks or defaults.
     */
    public AddPlayer(Long addPlayerId, Long seasonId, Long teamId, Long userId, String playerName, Integer jerseyNum, String remark, String headPath) {
        this.addPlayerId = addPlayerId;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNum = jerseyNum;
        this.remark = remark;
        this.headPath = headPath;
    }

    public Long getAddPlayerId() {
        return addPlayerId;
    }

    public void setAddPlayerId(Long addPlayerId) {
        this.addPlayerId = addPlayerId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Integer getJerseyNum() {
        return jerseyNum;
    }

    public void setJerseyNum(Integer jerseyNum) {
        this.jerseyNum = jerseyNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

}
