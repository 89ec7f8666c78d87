/*
 * Carries the User passed to the constructor in a final field, handed back unchanged by getWorker.
 */
package net.renleria.schedulelive.event;

import net.renleria.network.pojo.User;

public class NewLeagueWorkerJoinedEvent {
   private final User worker;

    public NewLeagueWorkerJoinedEvent(User worker) {
        this.worker = worker;
    }

    public User getWorker() {
        return worker;
    }
}
