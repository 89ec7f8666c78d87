/*
 * Serializable, read-only record of one prize, naming its league and season by string ids.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * One prize won by a user.
 */
public class PrizeWinnerUsers implements Serializable {

    private String prizeName;
    private String leagueId;
    private String seasonId;

    public String getLeagueId() {
        return leagueId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
