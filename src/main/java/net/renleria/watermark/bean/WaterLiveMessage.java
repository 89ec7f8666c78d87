/*
 * Carries one live-update snapshot for the watermark: both teams' scores and foul counts, the
 * current part, and the latest event with its text, action, statistics type and team.
 * lastLiveRecordId marks the newest record it reflects. Only message has a setter, so the text can
 * be replaced while every other field keeps the value it arrived with. The int fields read 0 when
 * never filled, and the class is Serializable, so it can be put in a Bundle.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;

/**
 * 水印上的比分与最新直播消息
 */
public class WaterLiveMessage implements Serializable {

    private int homeTeamScore;
    private int awayTeamScore;
    private String message;
    private int lastLiveRecordId;//最新一条直播记录 id
    private String action;//start 比赛开始，finish 比赛结束
    private String statisticsType;
    private String teamName;//事件所属球队
    private int part;//当前节次，0 为未开始
    private int homeTeamFoulCount;
    private int awayTeamFoulCount;

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getLastLiveRecordId() {
        return lastLiveRecordId;
    }

    public String getAction() {
        return action;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getPart() {
        return part;
    }

    public int getHomeTeamFoulCount() {
        return homeTeamFoulCount;
    }

    public int getAwayTeamFoulCount() {
        return awayTeamFoulCount;
    }
}
