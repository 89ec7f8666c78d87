/*
 * Pairs a live studio id with a feedback description for a room feedback request; both come from
 * the constructor and can be replaced through the setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;

/**
 * 封装参数
 */
public class FeedbackRoomParam implements Serializable {
    private String description;
    private int liveStudio;

    /**
     * Takes the studio id first, then the description.
     */
    public FeedbackRoomParam(int liveStudio, String description) {
        this.liveStudio = liveStudio;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getLiveStudio() {
        return this.liveStudio;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLiveStudio(int liveStudio) {
        this.liveStudio = liveStudio;
    }
}
