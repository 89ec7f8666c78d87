/*
 * Read-only playback data: title, user name, head image and an array of video URLs. getVideoUrl
 * returns the stored array itself, so changes a caller makes to it show up in this object.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * A playback to hand over to the player.
 */
public class PlayBackResponse implements Serializable {

    private String title;
    private String userName;
    private String userHeadImg;
    private String[] videoUrl;

    public String getTitle() {
        return title;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    public String[] getVideoUrl() {
        return videoUrl;
    }
}
