/*
 * Carries the parameters of a request about a league stage: league, season and stage ids, the
 * stage name, and text fields for data type, value, change item, time range, match type and code,
 * plus two Boolean flags. It is Serializable and has a getter and setter for each field. No setter
 * checks or converts its input. Every field is a boxed type or a String, so each one starts as
 * null and stays null until it is set.
 */
package net.renleria.model;

import java.io.Serializable;

public class StageRequestParam implements Serializable {
    /**
     * The ids are boxed Long, so an id that was never set is null rather than zero.
     */
    private Long leagueId;
    private Long leagueSeasonId;
    private Long stageId;
    private String stageName;
    private String dataType;
    private String value;
    private String changeItem;
    /**
     * Begin and end times are plain strings; nothing here checks their format or that the begin
     * time comes before the end time.
     */
    private String beginTime;

    private String endTime;

    private String matchType;

    /**
     * A Boolean flag that was never set is returned as null, so using getStatistics or getShow
     * directly in a condition unboxes it and throws NullPointerException.
     */
    private Boolean isStatistics;

    private Boolean isShow;

    private String code;

    public String getBeginTime() {
        return beginTime;
    }

    public String getChangeItem() {
        return changeItem;
    }

    public String getCode() {
        return code;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public Long getLeagueSeasonId() {
        return leagueSeasonId;
    }

    public String getMatchType() {
        return matchType;
    }

    /**
     * The accessor is named getShow rather than getIsShow, so JavaBeans-style introspection
     * reports the property as show, not as the field name isShow.
     */
    public Boolean getShow() {
        return isShow;
    }

    public Long getStageId() {
        return stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public Boolean getStatistics() {
        return isStatistics;
    }

    public String getValue() {
        return value;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChangeItem(String changeItem) {
        this.changeItem = changeItem;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueSeasonId(Long leagueSeasonId) {
        this.leagueSeasonId = leagueSeasonId;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStatistics(Boolean statistics) {
        isStatistics = statistics;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
