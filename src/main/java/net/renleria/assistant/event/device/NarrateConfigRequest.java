/*
 * Serializable settings bundle holding an on/off flag and two integer weights, mixVolumeWeight and
 * backVolumeWeight. The constructor sets all three together, and setters change each one on its
 * own. No range or sum is checked for the weights, so any int is kept as given.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class NarrateConfigRequest implements Serializable {
    private boolean enable;
    private int mixVolumeWeight;
    private int backVolumeWeight;

    public NarrateConfigRequest(boolean enable, int mixVolumeWeight, int backVolumeWeight) {
        this.enable = enable;
        this.mixVolumeWeight = mixVolumeWeight;
        this.backVolumeWeight = backVolumeWeight;
    }

    public int getBackVolumeWeight() {
        return backVolumeWeight;
    }

    public int getMixVolumeWeight() {
        return mixVolumeWeight;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setBackVolumeWeight(int backVolumeWeight) {
        this.backVolumeWeight = backVolumeWeight;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setMixVolumeWeight(int mixVolumeWeight) {
        this.mixVolumeWeight = mixVolumeWeight;
    }
}
