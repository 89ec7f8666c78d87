/*
 * Serializable holder for team-level statistics: one WaterMarkTeamStatistics object for each side
 * plus a count per unit time. PartTeamDataWaterMarkLayout receives a value of this type and passes
 * it, together with the match type, to WaterMarkUtil.getWaterTeamDataContent to build its rows.
 * The setters store the given references as they are.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;

public class WaterMarkTeamData implements Serializable {

    public WaterMarkTeamStatistics awayTeamStatistics; // 客队数据
    public WaterMarkTeamStatistics homeTeamStatistics; // 主队数据
    public int waterMarksTime; //水印单位时间内次数

    public WaterMarkTeamStatistics getAwayTeamStatistics() {
        return awayTeamStatistics;
    }

    public WaterMarkTeamStatistics getHomeTeamStatistics() {
        return homeTeamStatistics;
    }

    public int getWaterMarksTime() {
        return waterMarksTime;
    }

    public void setAwayTeamStatistics(WaterMarkTeamStatistics awayTeamStatistics) {
        this.awayTeamStatistics = awayTeamStatistics;
    }

    public void setHomeTeamStatistics(WaterMarkTeamStatistics homeTeamStatistics) {
        this.homeTeamStatistics = homeTeamStatistics;
    }

    public void setWaterMarksTime(int waterMarksTime) {
        this.waterMarksTime = waterMarksTime;
    }
}
