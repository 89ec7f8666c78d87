/*
 * Carries one live update for a match schedule: an action, each side's colour, score and foul
 * count, the match status and format, a message, and record, part and team markers. Each value
 * sits in its own field behind a plain getter and setter, and nothing links home values to away
 * values or checks them, so a score or foul count may be any int, including a negative one.
 * Primitive int fields read 0 when unset, while lastLiveRecordId and part are boxed Integers that
 * read null, so callers can tell a value that was not given apart from 0.
 */
package renleria.live.entry;

import java.io.Serializable;

public class ScheduleInfoEntry implements Serializable {
    private String action;  //动作
    private String awayTeamColor;//客场球队颜色
    private int awayTeamFoulCount;//客场犯规
    private int awayTeamScore;//客场球队得分
    private String homeTeamColor;//主场球队颜色
    private int homeTeamFoulCount;//主场犯规
    private int homeTeamScore;//主场球队得分
    /**
     * Boxed, so null means no record id was supplied; unboxing it into an int while it is null
     * throws NullPointerException.
     */
    private Integer lastLiveRecordId;//最后的直播记录id
    private String matchFormat;//赛程格式
    private int matchStatus;//赛程状态
    private String message;//消息
    private int scheduleId;//赛程id
    /**
     * May be null. StatisticsPartEvent takes an int part, so passing a null value from here into
     * its constructor throws NullPointerException when it is unboxed.
     */
    private Integer part;
    /**
     * Plain int, read as 0 until setStatisticsType runs; no range is enforced.
     */
    private int statisticsType;
    private String teamName;

    public String getAction() {
        return action;
    }

    public String getAwayTeamColor() {
        return awayTeamColor;
    }

    public int getAwayTeamFoulCount() {
        return awayTeamFoulCount;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getHomeTeamColor() {
        return homeTeamColor;
    }

    public int getHomeTeamFoulCount() {
        return homeTeamFoulCount;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public Integer getLastLiveRecordId() {
        return lastLiveRecordId;
    }

    public String getMatchFormat() {
        return matchFormat;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Integer getPart() {
        return part;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getStatisticsType() {
        return statisticsType;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAwayTeamColor(String awayTeamColor) {
        this.awayTeamColor = awayTeamColor;
    }

    public void setAwayTeamFoulCount(int awayTeamFoulCount) {
        this.awayTeamFoulCount = awayTeamFoulCount;
    }

    public void setAwayTeamScore(int awayTeamScore) {
        this.awayTeamScore = awayTeamScore;
    }

    public void setHomeTeamColor(String homeTeamColor) {
        this.homeTeamColor = homeTeamColor;
    }

    public void setHomeTeamFoulCount(int homeTeamFoulCount) {
        this.homeTeamFoulCount = homeTeamFoulCount;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public void setLastLiveRecordId(Integer lastLiveRecordId) {
        this.lastLiveRecordId = lastLiveRecordId;
    }

    public void setMatchFormat(String matchFormat) {
        this.matchFormat = matchFormat;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStatisticsType(int statisticsType) {
        this.statisticsType = statisticsType;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
