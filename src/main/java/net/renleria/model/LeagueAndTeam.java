/*
 * Serializable holder pairing a League, a SearchTeam and a leader id string, with plain getters
 * and setters that do no checks, so any field may be null. Java serialization succeeds only if the
 * League and SearchTeam objects held are themselves serializable.
 */
package net.renleria.model;

import java.io.Serializable;

import net.renleria.live.db.League;
import net.renleria.pojo.SearchTeam;

public class LeagueAndTeam implements Serializable {
    private League mLeague;
    private SearchTeam mSearchTeam;
    private String leaderId;

    public League getLeague() {
        return mLeague;
    }

    public void setLeague(League mLeague) {
        this.mLeague = mLeague;
    }

    public SearchTeam getSearchTeam() {
        return mSearchTeam;
    }

    public void setSearchTeam(SearchTeam mSearchTeam) {
        this.mSearchTeam = mSearchTeam;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }
}
