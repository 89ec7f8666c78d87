package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVE_SCHEDULE_PLAYER" (see SchedulePlayerDao).
 */
public class SchedulePlayer implements Serializable {

    private Long id;
    private Long seasonId;
    private Long teamId;
    private Long scheduleId;
    private Long userId;
    private String playerName;
    private String headPath;
    private Integer luckyNumber;
    private Integer state;
    private Boolean isDelete;

    public SchedulePlayer() {
    }

    public SchedulePlayer(Long id, Long seasonId, Long teamId, Long scheduleId, Long userId, String playerName, String headPath, Integer luckyNumber, Integer state, Boolean isDelete) {
        this.id = id;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.scheduleId = scheduleId;
        this.userId = userId;
        this.playerName = playerName;
        this.headPath = headPath;
        this.luckyNumber = luckyNumber;
        this.state = state;
        this.isDelete = isDelete;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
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

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public Integer getLuckyNumber() {
        return luckyNumber;
    }

    public void setLuckyNumber(Integer luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }
}
