/*
 * Wraps one LeagueEntry in a serializable holder; the entry is null until setLeagueEntry is
 * called.
 */
package net.renleria.network.pojo.legacy;

import java.io.Serializable;

import net.renleria.model.LeagueEntry;

public class LeagueEntryBean implements Serializable {

    private LeagueEntry leagueEntry;

    public LeagueEntry getLeagueEntry() {
        return leagueEntry;
    }

    public void setLeagueEntry(LeagueEntry leagueEntry) {
        this.leagueEntry = leagueEntry;
    }
}
