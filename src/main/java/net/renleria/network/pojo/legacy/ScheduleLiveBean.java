/*
 * Wraps a list of ScheduleLive items. The list is null until set, and the getter returns the
 * stored list, so changes made to it show here.
 */
package net.renleria.network.pojo.legacy;

import java.io.Serializable;
import java.util.List;

import net.renleria.model.ScheduleLive;

public class ScheduleLiveBean implements Serializable {

    private List<ScheduleLive> scheduleLives;

    public List<ScheduleLive> getScheduleLives() {
        return scheduleLives;
    }

    public void setScheduleLives(List<ScheduleLive> scheduleLives) {
        this.scheduleLives = scheduleLives;
    }
}
