/*
 * Serializable price rule for a league, made of a statistics type, a schedule count and a price,
 * plus the rule's own id.
 */
package net.renleria.live.model;

import java.io.Serializable;

public class LeagueSchedulePrice implements Serializable{
    /**
     * The boxed Integer fields stay null until set, so a caller unboxing one into an int must
     * check it for null first or get a NullPointerException.
     */
    private  Integer leagueSchedulePriceId;
    private  Integer leagueId;
    private  String statisticsType;
    private  Integer scheduleCount;
    private  Integer price;

    /**
     * This form leaves every field null, to be filled in through the setters.
     */
    public LeagueSchedulePrice() { }

    public Integer getLeagueId() {
        return leagueId;
    }

    public Integer getLeagueSchedulePriceId() {
        return leagueSchedulePriceId;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getScheduleCount() {
        return scheduleCount;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueSchedulePriceId(Integer leagueSchedulePriceId) {
        this.leagueSchedulePriceId = leagueSchedulePriceId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setScheduleCount(Integer scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    /**
     * Sets every field except leagueSchedulePriceId, which stays null until
     * setLeagueSchedulePriceId is called.
     */
    public LeagueSchedulePrice(Integer leagueId, String statisticsType, Integer scheduleCount, Integer price) {
        this.leagueId = leagueId;
        this.statisticsType = statisticsType;
        this.scheduleCount = scheduleCount;
        this.price = price;
    }
}
