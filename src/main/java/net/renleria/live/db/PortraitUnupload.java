/*
 * Holds one player's entry for a schedule: league, season, stage, schedule, team and user ids,
 * team and player names, a jersey number, two Boolean flags and a head-image path. Every field is
 * a boxed or reference type, so each can be null. An instance is either created empty and filled
 * through setters, or filled at once through the thirteen-argument constructor. The class is
 * Serializable, so a whole instance can go through Java serialization.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Entity mapped to table "PORTRAIT_UNUPLOADED" (see PortraitUnuploadDao).
 */
public class PortraitUnupload implements Serializable {

    private Long playerStatisticsId;
    private Long leagueId;
    private Long seasonId;
    private Long stageId;
    private Long scheduleId;
    private Long teamId;
    private String teamName;
    private Long userId;
    private String playerName;
    /**
     * Integer rather than int, so a player without a number stays null instead of defaulting to 0.
     */
    private Integer jerseyNumber;
    /**
     * Boxed Booleans allow a third, unset state; unboxing a null here into a boolean throws
     * NullPointerException.
     */
    private Boolean isFirst;
    private Boolean isPlay;
    private String headPath;

    /**
     * Leaves every field null; set the fields you need before reading them.
     */
    public PortraitUnupload() {
    }

    /**
     * Arguments follow the field declaration order. Several neighbouring parameters are Long ids,
     * so swapping two of them, such as seasonId and stageId, still compiles; check the order by
     * position.
     */
    public PortraitUnupload(Long playerStatisticsId, Long leagueId, Long seasonId, Long stageId, Long scheduleId, Long teamId, String teamName, Long userId, String playerName, Integer jerseyNumber, Boolean isFirst, Boolean isPlay, String headPath) {
        this.playerStatisticsId = playerStatisticsId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.scheduleId = scheduleId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNumber = jerseyNumber;
        this.isFirst = isFirst;
        this.isPlay = isPlay;
        this.headPath = headPath;
    }

    public Long getPlayerStatisticsId() {
        return playerStatisticsId;
    }

    public void setPlayerStatisticsId(Long playerStatisticsId) {
        this.playerStatisticsId = playerStatisticsId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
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

    public Integer getJerseyNumber() {
        return jerseyNumber;
    }

    public void setJerseyNumber(Integer jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public Boolean getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }

    public Boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(Boolean isPlay) {
        this.isPlay = isPlay;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }
}
