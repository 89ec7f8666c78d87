/*
 * Holds six int counters for a match: score, foul count and pause count for the home side and for
 * the away side. It implements Serializable so an instance can be carried by Java serialization,
 * for example as an Intent extra. All counters start at zero. The setters store any int value with
 * no range check, so negative or overflowing values pass through unchanged.
 */
package net.renleria.mvp.dataStatistics.head;

import java.io.Serializable;

public class TeamStatisticsInfo  implements Serializable {
    private int awayFoulNum;
    private int awayPauseNum;
    private int awayScore;
    private int homeFoulNum;
    private int homePauseNum;
    private int homeScore;

    public int getAwayFoulNum() {
        return awayFoulNum;
    }

    public int getAwayPauseNum() {
        return awayPauseNum;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public int getHomeFoulNum() {
        return homeFoulNum;
    }

    public int getHomePauseNum() {
        return homePauseNum;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setAwayFoulNum(int awayFoulNum) {
        this.awayFoulNum = awayFoulNum;
    }

    public void setAwayPauseNum(int awayPauseNum) {
        this.awayPauseNum = awayPauseNum;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public void setHomeFoulNum(int homeFoulNum) {
        this.homeFoulNum = homeFoulNum;
    }

    public void setHomePauseNum(int homePauseNum) {
        this.homePauseNum = homePauseNum;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }
}
