/*
 * Wraps a single league id that is fixed at construction and has no getter.
 */
package net.renleria.live.model;

/**
 * Names a league.
 */
public class LeagueIdParam {

    private long leagueId;

    public LeagueIdParam(long leagueId) {
        this.leagueId = leagueId;
    }
}
