/*
 * Holds one row of the team-data watermark as three ready-to-show strings: home value, item label
 * and away value. The values are fixed when the row is built, with no setters and no null checks.
 */
package net.renleria.watermark.bean;

/**
 * 球队数据水印的一行：主队数据、项目、客队数据
 */
public class WaterTeamDataContent {

    private String homeScore;
    private String actionContent;
    private String awayScore;

    public WaterTeamDataContent(String homeScore, String actionContent, String awayScore) {
        this.homeScore = homeScore;
        this.actionContent = actionContent;
        this.awayScore = awayScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getActionContent() {
        return actionContent;
    }

    public String getAwayScore() {
        return awayScore;
    }
}
