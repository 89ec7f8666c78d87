/*
 * Serializable holder for one period's tallies: score, foul count and timeout count for the home
 * side and for the away side. GameResultModel builds one of these per period while it walks that
 * period's live records, then hands the whole list to its observers. Every field is a plain
 * mutable int with its own getter and setter.
 */
package net.renleria.mvp.dataStatistics.gameResult;

import java.io.Serializable;

public class GameResult implements Serializable{

    private int homeScore;

    private int awayScore;

    private int homeFaul;

    private int awayFaul;

    /**
     * Number of timeouts; GameResultModel adds one for each pause, pause30, pause60 or pause90
     * record.
     */
    private int homePause;

    private int awayPause;

    /**
     * Arguments alternate home then away for score, fouls and timeouts; all six are ints, so
     * swapping two positions silently swaps the sides.
     */
    public GameResult(int homeScore, int awayScore, int homeFaul, int awayFaul, int homePause, int awayPause) {
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.homeFaul = homeFaul;
        this.awayFaul = awayFaul;
        this.homePause = homePause;
        this.awayPause = awayPause;
    }

    public int getAwayFaul(){
        return awayFaul;
    }

    public int getAwayPause(){
        return awayPause;
    }

    public int getAwayScore(){
        return awayScore;
    }

    public int getHomeFaul(){
        return homeFaul;
    }

    public int getHomePause(){
        return homePause;
    }

    public int getHomeScore(){
        return homeScore;
    }

    public void setAwayFaul(int awayFaul){
        this.awayFaul = awayFaul;
    }

    public void setAwayPause(int awayPause){
        this.awayPause = awayPause;
    }

    public void setAwayScore(int awayScore){
        this.awayScore = awayScore;
    }

    public void setHomeFaul(int homeFaul){
        this.homeFaul = homeFaul;
    }

    public void setHomePause(int homePause){
        this.homePause = homePause;
    }

    public void setHomeScore(int homeScore){
        this.homeScore = homeScore;
    }
}
