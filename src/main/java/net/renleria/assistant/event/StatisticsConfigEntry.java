/*
 * Statistics configuration for one league. The only constructor takes the league id and the
 * starting player count and fills every other field with a fixed default. Setters can override any
 * field afterwards. No range checks are made, so zero or negative ints are kept as given.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class StatisticsConfigEntry implements Serializable{
    private long leagueId;
    private int statisticsVersion;
    private String statisticsType;
    private boolean statisticsRelation;
    private int playerTime;
    private int startPlayers;
    private int quarterDuration;
    private int overtimeDuration;

    /**
     * These are the only starting values in the class. Each config created here begins with
     * version 1, type "detail", relation true, player time 0, quarter duration 10 and overtime
     * duration 5. Editing them changes every new instance that is not adjusted afterwards.
     */
    public StatisticsConfigEntry(long leagueId, int startPlayers) {
        this.leagueId = leagueId;
        statisticsVersion = 1;
        statisticsType = "detail";
        statisticsRelation = true;
        playerTime = 0;
        this.startPlayers = startPlayers;
        quarterDuration = 10;
        overtimeDuration = 5;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public int getOvertimeDuration() {
        return overtimeDuration;
    }

    public int getPlayerTime() {
        return playerTime;
    }

    public int getQuarterDuration() {
        return quarterDuration;
    }

    public int getStartPlayers() {
        return startPlayers;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public int getStatisticsVersion() {
        return statisticsVersion;
    }

    public boolean isStatisticsRelation() {
        return statisticsRelation;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setOvertimeDuration(int overtimeDuration) {
        this.overtimeDuration = overtimeDuration;
    }

    public void setPlayerTime(int playerTime) {
        this.playerTime = playerTime;
    }

    public void setQuarterDuration(int quarterDuration) {
        this.quarterDuration = quarterDuration;
    }

    public void setStartPlayers(int startPlayers) {
        this.startPlayers = startPlayers;
    }

    public void setStatisticsRelation(boolean statisticsRelation) {
        this.statisticsRelation = statisticsRelation;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setStatisticsVersion(int statisticsVersion) {
        this.statisticsVersion = statisticsVersion;
    }
}
