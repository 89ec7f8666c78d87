/*
 * Mutable snapshot that a caller fills field by field through setters before it is sent to the big
 * screen. The class has no getters, so nothing in it reads the values back. It groups the
 * schedule, the latest live record and league info with each side's score, fouls, pauses, team
 * totals and player list.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

import java.util.List;

import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.Schedule;
import net.renleria.network.pojo.LeagueInfo;

/**
 * A snapshot of the schedule sent to the big screen.
 */
public class ScreenData {

    /**
     * The object fields stay null unless their setters are called.
     */
    private Schedule scheduleInfo;
    private LiveRecord lastLiveRecord;
    private LeagueInfo leagueInfo;
    /**
     * Scores, fouls and pauses are primitive ints, so a side that is never set reads 0.
     */
    private int homeTeamScore;
    private int awayTeamScore;
    private ScreenTeamInfo homeTeamStatistics;
    private ScreenTeamInfo awayTeamStatistics;
    private int homeTeamFoul;
    private int awayTeamFoul;
    private int homeTeamPause;
    private int awayTeamPause;
    /**
     * The player lists are stored by reference, not copied, so later changes to a passed list
     * appear in the snapshot.
     */
    private List<ScreenPlayer> homePlayerStatistics;
    private List<ScreenPlayer> awayPlayerStatistics;

    public void setAwayPlayerStatistics(List<ScreenPlayer> awayPlayerStatistics) {
        this.awayPlayerStatistics = awayPlayerStatistics;
    }

    public void setAwayTeamFoul(int awayTeamFoul) {
        this.awayTeamFoul = awayTeamFoul;
    }

    public void setAwayTeamPause(int awayTeamPause) {
        this.awayTeamPause = awayTeamPause;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setAwayTeamStatistics(ScreenTeamInfo awayTeamStatistics) {
        this.awayTeamStatistics = awayTeamStatistics;
    }

    public void setHomePlayerStatistics(List<ScreenPlayer> homePlayerStatistics) {
        this.homePlayerStatistics = homePlayerStatistics;
    }

    public void setHomeTeamFoul(int homeTeamFoul) {
        this.homeTeamFoul = homeTeamFoul;
    }

    public void setHomeTeamPause(int homeTeamPause) {
        this.homeTeamPause = homeTeamPause;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setHomeTeamStatistics(ScreenTeamInfo homeTeamStatistics) {
        this.homeTeamStatistics = homeTeamStatistics;
    }

    public void setLastLiveRecord(LiveRecord lastLiveRecord) {
        this.lastLiveRecord = lastLiveRecord;
    }

    public void setLeagueInfo(LeagueInfo leagueInfo) {
        this.leagueInfo = leagueInfo;
    }

    public void setScheduleInfo(Schedule scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }
}
