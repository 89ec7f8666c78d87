/*
 * Serializable parameter pairing a league id with a live4VipOnly flag.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class WAMemberConfigParam implements Serializable{

    private long leagueId;
    private boolean live4VipOnly;

    /**
     * There is no no-argument constructor, so both values must be given up front; the setters can
     * change them later.
     */
    public WAMemberConfigParam(long leagueId, boolean live4VipOnly) {
        this.leagueId = leagueId;
        this.live4VipOnly = live4VipOnly;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public boolean isLive4VipOnly() {
        return live4VipOnly;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLive4VipOnly(boolean live4VipOnly) {
        this.live4VipOnly = live4VipOnly;
    }
}
