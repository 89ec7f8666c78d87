/*
 * Serializable request parameter wrapping one league id, fixed in the constructor.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class LeagueGetKeywordParam implements Serializable {

    private long leagueId;

    public LeagueGetKeywordParam(long leagueId) {
        this.leagueId = leagueId;
    }
}
