/*
 * Carries a live scoreboard snapshot for two teams: names, scores, the hp and ap values, each
 * side's pause value, the current part, an action and a pause time. Every field is a public String
 * reachable both directly and through getters and setters, so the two paths read and write the
 * same state.
 */
package net.renleria.model;

import java.io.Serializable;

public class ShowLive implements Serializable{

    public String homeTeamName;
    public String awayTeamName;
    /**
     * Scores are kept as text, so a caller doing arithmetic must parse them, and Integer.parseInt
     * throws NumberFormatException on null or non-numeric values.
     */
    public String homeTeamScore;
    public String awayTeamScore;
    public String hp;
    public String ap;
    public String homePause;
    public String awayPause;
    public String nowPart;
    public String action;
    public String pauseTime;


    /**
     * Needed because declaring the eleven-argument constructor removes the implicit default one;
     * every field starts null here.
     */
    public ShowLive() {

    }

    public String getAction() {
        return action;
    }

    public String getAp() {
        return ap;
    }

    public String getAwayPause() {
        return awayPause;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getHomePause() {
        return homePause;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getHp() {
        return hp;
    }

    public String getNowPart() {
        return nowPart;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setAwayPause(String awayPause) {
        this.awayPause = awayPause;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setHomePause(String homePause) {
        this.homePause = homePause;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setNowPart(String nowPart) {
        this.nowPart = nowPart;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * Assigns arguments in declared order. Because all eleven are String, swapping two, such as
     * the home and away scores, still compiles and silently stores them in the wrong fields.
     */
    public ShowLive(String homeTeamName, String awayTeamName, String homeTeamScore, String awayTeamScore, String hp, String ap, String homePause, String awayPause, String nowPart, String action, String pauseTime) {
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.hp = hp;
        this.ap = ap;
        this.homePause = homePause;
        this.awayPause = awayPause;
        this.nowPart = nowPart;
        this.action = action;
        this.pauseTime = pauseTime;
    }
}
