/*
 * Carries a studio number and one flag that switches chat for everyone in that studio. Both values
 * come through the only constructor, and the flag is read with isCloseMessage.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class AllSwitchSpeakParam implements Serializable {
    /**
     * 全员开关言
     * liveStudio	直播工作室ID
     * closeMessage	是否禁言
     */

    private int liveStudio;
    /**
     * A primitive boolean, so the flag is always explicitly true or false and is never left unset.
     */
    private boolean closeMessage;

    public AllSwitchSpeakParam(int liveStudio, boolean closeMessage) {
        this.liveStudio = liveStudio;
        this.closeMessage = closeMessage;
    }

    public int getLiveStudio() {
        return liveStudio;
    }

    public boolean isCloseMessage() {
        return closeMessage;
    }

    public void setCloseMessage(boolean closeMessage) {
        this.closeMessage = closeMessage;
    }

    public void setLiveStudio(int liveStudio) {
        this.liveStudio = liveStudio;
    }
}
