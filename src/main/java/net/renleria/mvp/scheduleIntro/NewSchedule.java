/*
 * Holds one schedule for display: time, type, stage, venue, league with logo, both teams with
 * names, logos and scores, plus forfeit, format, statistics type and a history count. Every value
 * is read through a getter. historyCount is the only field with a setter, so it is the only value
 * a holder can change here.
 */
package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;

/**
 * A schedule as shown in the schedule intro and its history.
 */
public class NewSchedule implements Serializable {

    private String matchTime;
    private int scheduleType;
    private String stageName;
    private String venueName;
    private String leagueName;
    private String leagueLogo;
    private String homeName;
    private String awayName;
    private String homeLogo;
    private String awayLogo;
    /**
     * Scores are ints and read 0 when never filled, which looks the same as a real score of 0.
     */
    private int homeScore;
    private int awayScore;
    /**
     * forfeit is kept as a String and not as a flag; this class gives its values no meaning.
     */
    private String forfeit;
    private String matchFormat;
    private String statisticsType;
    private int historyCount;

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public String getForfeit() {
        return forfeit;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getHomeName() {
        return homeName;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public String getLeagueLogo() {
        return leagueLogo;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public String getStageName() {
        return stageName;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public String getVenueName() {
        return venueName;
    }

    /**
     * The class's only setter; getHistoryCount returns exactly the value stored here.
     */
    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }
}
