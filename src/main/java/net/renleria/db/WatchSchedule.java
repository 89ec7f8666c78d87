/*
 * Serializable record of one message tied to a schedule, holding ids, message text, a time string,
 * home and away scores, a status, a team name, an int part and a color, each with plain accessors.
 * The three constructors fill it to different degrees: the id only, every field except color, or
 * nothing.
 */
package net.renleria.db;

import java.io.Serializable;

public class WatchSchedule implements Serializable {

    /**
     * 消息id
     */
    private Long watchMessageId;

    private String liveMessageId;

    private String scheduleId;
    /**
     * 消息内容
     */
    private String message;

    private String time;

    /**
     * Scores are stored as text, so no numeric parsing or range check happens here; whatever
     * string is set is kept unchanged.
     */
    private String homeTeamScore;

    private String awayTeamScore;

    private String matchStatus;

    private String teamName;

    /**
     * Primitive int, so it reads 0 until a constructor or setPart assigns it.
     */
    private int part;

    /**
     * None of the constructors sets color, so it stays null until setColor is called.
     */
    private String color;

    public String getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getColor() {
        return color;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getLiveMessageId() {
        return liveMessageId;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMessage() {
        return message;
    }

    public int getPart() {
        return part;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTime() {
        return time;
    }

    /**
     * May return null, because the field is a boxed Long that the no-arg constructor leaves unset;
     * unboxing that result into a long would throw.
     */
    public Long getWatchMessageId() {
        return watchMessageId;
    }

    public void setAwayTeamScore(String awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setLiveMessageId(String liveMessageId) {
        this.liveMessageId = liveMessageId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWatchMessageId(Long watchMessageId) {
        this.watchMessageId = watchMessageId;
    }

    public WatchSchedule(Long watchMessageId) {
        this.watchMessageId = watchMessageId;
    }


    /**
     * Assigns every argument to its same-named field with no null or format checks, leaving color
     * null.
     */
    public WatchSchedule(Long watchMessageId, String liveMessageId, String scheduleId, String message, String time, String homeTeamScore, String awayTeamScore, String matchStatus, String teamName, int part) {
        this.watchMessageId = watchMessageId;
        this.liveMessageId = liveMessageId;
        this.scheduleId = scheduleId;
        this.message = message;
        this.time = time;
        this.homeTeamScore = homeTeamScore;
        this.awayTeamScore = awayTeamScore;
        this.matchStatus = matchStatus;
        this.teamName = teamName;
        this.part = part;
    }

    /**
     * Leaves every reference field null and part at 0, so callers fill it through setters.
     */
    public WatchSchedule() {
    }
}
