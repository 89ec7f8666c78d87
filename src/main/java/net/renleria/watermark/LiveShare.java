/*
 * Holds one match's share details: league, status, both team names and scores, and match time. It
 * has getters only, so values are set by other means, and the Integer scores can be null.
 */
package net.renleria.watermark;

/**
 * 直播分享信息：赛程的联赛、状态、双方与比分
 */
public class LiveShare {

    private String leagueName;
    private String status;//已完成，比赛中，未开始
    private String homeName;
    private String awayName;
    private Integer homeScore;
    private Integer awayScore;
    private String matchTime;

    public String getLeagueName() {
        return leagueName;
    }

    public String getStatus() {
        return status;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public String getMatchTime() {
        return matchTime;
    }
}
