/*
 * Holds one record of schedule, engine, user, stage, season and league identifiers, with a few
 * descriptive strings and an end flag. It is a mutable bean with one getter and one setter per
 * field. It implements Serializable so instances can be written with Java serialization. Every
 * field is a boxed or String type, so any of them may be null.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class ScheduleEngine implements Serializable{

    private Long scheduleEngineId;
    private Long scheduleId;
    private Long engineId;
    private Long userId;
    private String userName;
    private String engineType;
    private String engineGroup;
    private Long stageId;
    private Long seasonId;
    private Long leagueId;
    private String stageDataType;
    /**
     * A Boolean rather than boolean, so it has three states; null means no value has been set.
     */
    private Boolean isEnd;

    /**
     * Leaves every field null.
     */
    public ScheduleEngine() {
    }

    /**
     * Sets only scheduleEngineId and leaves the other eleven fields null.
     */
    public ScheduleEngine(Long scheduleEngineId) {
        this.scheduleEngineId = scheduleEngineId;
    }

    /**
     * Arguments are positional and several share a type: seven Long and four String. Swapping two
     * of them, such as stageId and seasonId, still compiles but stores the wrong values.
     */
    public ScheduleEngine(Long scheduleEngineId, Long scheduleId, Long engineId, Long userId, String userName, String engineType, String engineGroup, Long stageId, Long seasonId, Long leagueId, String stageDataType,Boolean isEnd) {

        this.scheduleEngineId = scheduleEngineId;
        this.scheduleId = scheduleId;
        this.engineId = engineId;
        this.userId = userId;
        this.userName = userName;
        this.engineType = engineType;
        this.engineGroup = engineGroup;
        this.stageId = stageId;
        this.seasonId = seasonId;
        this.leagueId = leagueId;
        this.stageDataType = stageDataType;
        this.isEnd = isEnd;
    }

    public String getEngineGroup() {
        return engineGroup;
    }

    public Long getEngineId() {
        return engineId;
    }

    public String getEngineType() {
        return engineType;
    }

    /**
     * Returns the Boolean as stored; unboxing it into a boolean while it is null throws a
     * NullPointerException.
     */
    public Boolean getIsEnd() {
        return isEnd;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public Long getScheduleEngineId() {
        return scheduleEngineId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public String getStageDataType() {
        return stageDataType;
    }

    public Long getStageId() {
        return stageId;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEngineGroup(String engineGroup) {
        this.engineGroup = engineGroup;
    }

    public void setEngineId(Long engineId) {
        this.engineId = engineId;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setScheduleEngineId(Long scheduleEngineId) {
        this.scheduleEngineId = scheduleEngineId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setStageDataType(String stageDataType) {
        this.stageDataType = stageDataType;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
