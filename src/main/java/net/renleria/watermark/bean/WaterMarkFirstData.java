/*
 * Serializable holder for the first-player payload: away and home lists of WaterMarkFirstPlayer
 * plus a count per unit time, exposed as public fields and plain getters and setters.
 * FirstWaterMarkLayout takes lists of this element type and renders at most five entries per team.
 * Setters keep the caller's list reference and do no null checks.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;
import java.util.List;

public class WaterMarkFirstData implements Serializable {

    public List<WaterMarkFirstPlayer> awayPlayerStatistics; // 客队球员数据
    public List<WaterMarkFirstPlayer> homePlayerStatistics; // 主队球员数据
    public int waterMarksTime; //水印单位时间内次数

    public List<WaterMarkFirstPlayer> getAwayPlayerStatistics() {
        return awayPlayerStatistics;
    }

    public List<WaterMarkFirstPlayer> getHomePlayerStatistics() {
        return homePlayerStatistics;
    }

    public int getWaterMarksTime() {
        return waterMarksTime;
    }

    public void setAwayPlayerStatistics(List<WaterMarkFirstPlayer> awayPlayerStatistics) {
        this.awayPlayerStatistics = awayPlayerStatistics;
    }

    public void setHomePlayerStatistics(List<WaterMarkFirstPlayer> homePlayerStatistics) {
        this.homePlayerStatistics = homePlayerStatistics;
    }

    public void setWaterMarksTime(int waterMarksTime) {
        this.waterMarksTime = waterMarksTime;
    }
}
