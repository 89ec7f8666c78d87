/*
 * Wraps a list of WatchSchedule items as live messages. The list is null until set, and the getter
 * returns the stored list itself.
 */
package net.renleria.network.pojo.legacy;

import java.io.Serializable;
import java.util.List;

import net.renleria.db.WatchSchedule;

public class LiveMessageBean implements Serializable {

    private List<WatchSchedule> liveMessages;

    public List<WatchSchedule> getLiveMessages() {
        return liveMessages;
    }

    public void setLiveMessages(List<WatchSchedule> liveMessages) {
        this.liveMessages = liveMessages;
    }
}
