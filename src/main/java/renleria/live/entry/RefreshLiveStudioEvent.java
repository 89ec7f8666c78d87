/*
 * Serializable event holding one boolean flag, isMomentLive, set by its constructor and changeable
 * through its setter.
 */
package renleria.live.entry;

import java.io.Serializable;

public class RefreshLiveStudioEvent implements Serializable{
    private boolean isMomentLive;

    public RefreshLiveStudioEvent(boolean isMomentLive) {
        this.isMomentLive = isMomentLive;
    }

    public boolean isMomentLive() {
        return isMomentLive;
    }

    public void setMomentLive(boolean momentLive) {
        isMomentLive = momentLive;
    }
}
