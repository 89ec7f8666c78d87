/*
 * One row of the side-by-side player table, pairing an away player with a home player, plus a list
 * of title strings. PartPlayerDataWaterMarkLayout shows lists of these in its "simple" mode and
 * inserts an entry from WaterMarkUtil.playerStdTitle at index 0 as the heading row.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;
import java.util.List;

public class WaterPlayerStdInfo implements Serializable {
    public WaterMarkPlayer awayPlayer;
    public WaterMarkPlayer homePlayer;
    public List<String> titleContent;

    public WaterMarkPlayer getAwayPlayer() {
        return awayPlayer;
    }

    public WaterMarkPlayer getHomePlayer() {
        return homePlayer;
    }

    public void setAwayPlayer(WaterMarkPlayer awayPlayer) {
        this.awayPlayer = awayPlayer;
    }

    public void setHomePlayer(WaterMarkPlayer homePlayer) {
        this.homePlayer = homePlayer;
    }

    public List<String> getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(List<String> titleContent) {
        this.titleContent = titleContent;
    }
}
