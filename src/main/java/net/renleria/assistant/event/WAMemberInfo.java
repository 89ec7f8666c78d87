/*
 * Serializable holder of the same league id and live4VipOnly pair as WAMemberConfigParam, but
 * built empty, so both read 0 and false until set.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class WAMemberInfo implements Serializable {
    private long leagueId;
    private boolean live4VipOnly;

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
