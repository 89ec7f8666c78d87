/*
 * Adds a list of title texts to a player's match statistics, so one type can fill both data rows
 * and a header row whose cells come from titleContents.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;
import java.util.List;

import net.renleria.schedulelive.db.SquadPlayerStatistics;

/**
 * 水印上的球员数据：即球员的比赛数据（SquadPlayerStatistics）。
 * 标题行只带 titleContents，见 WaterPlayerProAdapter。
 */
public class WaterMarkPlayer extends SquadPlayerStatistics implements Serializable {

    private List<String> titleContents;

    public List<String> getTitleContents() {
        return titleContents;
    }

    public void setTitleContents(List<String> titleContents) {
        this.titleContents = titleContents;
    }
}
