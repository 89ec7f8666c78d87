/*
 * Serializable, read-only model of a league-feed video with string ids, a title, a thumbnail URL,
 * an add time and a pin flag.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * A video entry of a league feed. Its ids come as strings.
 */
public class VideoModel implements Serializable {

    /**
     * The ids are strings here, while Blog uses Long ids.
     */
    private String videoId;
    private String leagueId;
    private String title;
    private String thumbnailUrl;
    private String addTime;
    /**
     * A primitive boolean, so it is false when absent.
     */
    private boolean isTop;

    public String getAddTime() {
        return addTime;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
