/*
 * Serializable bean for one schedule's id and the home and away team names and logo URLs. Its
 * accessors only store and return values with no checks, so unset strings stay null and the id
 * stays 0.
 */
package net.renleria.java_websocket.param;

import java.io.Serializable;

/**
 * Must stay Serializable because MessageExtendInfoParam holds it as a field; otherwise serializing
 * that class with a non-null scheduleInfo would throw NotSerializableException.
 */
public class ExchangeScheduleParam implements Serializable {
    private long scheduleId;//赛程id
    private String homeTeamName; //主队名称
    private String awayTeamName; // 客队名称
    private String homeTeamLogoUrl;//主队徽标
    private String awayTeamLogoUrl; //客队徽标

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public String getAwayTeamLogoUrl() {
        return awayTeamLogoUrl;
    }

    public void setAwayTeamLogoUrl(String awayTeamLogoUrl) {
        this.awayTeamLogoUrl = awayTeamLogoUrl;
    }
}
