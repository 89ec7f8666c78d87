package net.renleria.watermark.bean;

import java.io.Serializable;

/**
 * 水印上的比分与最新直播消息
 */
public class WaterLiveMessage implements Serializable {

    private int homeTeamScore;
    private int awayTeamScore;
    private String message;

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public int getAwayTeamScore() {
        return awayTeamScore;
    }

    public String getMessage() {
        return message;
    }
}
