/*
 * Serializable holder for the live content of one schedule: home and away team names and logos,
 * league and schedule names, price, format and time. It also holds a nested entry with the league,
 * schedule and team lists. Every field passes through a plain getter and setter, and each reads
 * null until set.
 */
package renleria.live.entry;

import java.io.Serializable;

public class ScdLiveContentInfoEntry implements Serializable {
    /**
     * Team names and logos come in home and away pairs; the logo fields hold strings as given.
     */
    private String awayTeamLogo;
    private String awayTeamName;
    private String homeTeamLogo;
    private String homeTeamName;
    /**
     * A name, not an id as in SaveLivePlanEntry, so it is a String here.
     */
    private String league;//联赛名称
    /**
     * The accessor names repeat the full field name: getLiveMatchContentEntry and
     * setLiveMatchContentEntry.
     */
    private LiveMatchContentEntry liveMatchContentEntry;//联赛、赛程、队伍列表信息
    private String livePrice;//直播价格，直播参数结构通用
    /**
     * Kept as a String; no time format is checked or applied here.
     */
    private String liveTime;//生成直播内容的时间
    private String matchFormat;//赛制，直播参数结构通用
    private String schedule;//赛程名称

    public String getAwayTeamLogo() {
        return awayTeamLogo;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getHomeTeamLogo() {
        return homeTeamLogo;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getLeague() {
        return league;
    }

    public LiveMatchContentEntry getLiveMatchContentEntry() {
        return liveMatchContentEntry;
    }

    public String getLivePrice() {
        return livePrice;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setAwayTeamLogo(String awayTeamLogo) {
        this.awayTeamLogo = awayTeamLogo;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setHomeTeamLogo(String homeTeamLogo) {
        this.homeTeamLogo = homeTeamLogo;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLiveMatchContentEntry(LiveMatchContentEntry liveMatchContentEntry) {
        this.liveMatchContentEntry = liveMatchContentEntry;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }
}
