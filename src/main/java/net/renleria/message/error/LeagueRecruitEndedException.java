/*
 * Carries a league id and league name in a BadResponseError that is built without any server
 * response.
 */
package net.renleria.message.error;

import net.renleria.network.error.BadResponseError;

public class LeagueRecruitEndedException extends BadResponseError {

    private final String mLeague;
    private final long mLeagueId;

    public LeagueRecruitEndedException(long leagueId, String league) {
        // No RESTResponse is available here, so the base class gets code 0 and a fixed message
        // instead.
        super(0, "League recruit ended!");

        mLeagueId = leagueId;
        mLeague = league;
    }

    public String getLeague() {
        return mLeague;
    }

    public long getLeagueId() {
        return mLeagueId;
    }
}
