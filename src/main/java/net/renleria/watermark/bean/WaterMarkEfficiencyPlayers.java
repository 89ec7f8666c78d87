/*
 * Serializable holder for one player-statistics payload: a list of away-team players, a list of
 * home-team players and a count per unit time. All three are public fields with matching getters
 * and setters. The setters only assign the reference, so the lists stay shared with the caller
 * that set them, and nothing checks for null.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;
import java.util.List;

public class WaterMarkEfficiencyPlayers implements Serializable {
    public List<WaterMarkPlayer> awayPlayerStatistics; // 客队球员数据
    public List<WaterMarkPlayer> homePlayerStatistics; // 主队球员数据
    public int waterMarksTime; //水印单位时间内次数

    public List<WaterMarkPlayer> getAwayPlayerStatistics() {
        return awayPlayerStatistics;
    }

    public List<WaterMarkPlayer> getHomePlayerStatistics() {
        return homePlayerStatistics;
    }

    public int getWaterMarksTime() {
        return waterMarksTime;
    }

    public void setAwayPlayerStatistics(List<WaterMarkPlayer> awayPlayerStatistics) {
        this.awayPlayerStatistics = awayPlayerStatistics;
    }

    public void setHomePlayerStatistics(List<WaterMarkPlayer> homePlayerStatistics) {
        this.homePlayerStatistics = homePlayerStatistics;
    }

    public void setWaterMarksTime(int waterMarksTime) {
        this.waterMarksTime = waterMarksTime;
    }
}
