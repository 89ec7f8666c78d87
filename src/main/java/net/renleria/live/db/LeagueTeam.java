/*
 * Carries a single nullable Long key for a LEAGUE_TEAM row; LeagueTeamDao reads it from column 0
 * and writes the insert's row id back into it.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Row of table "LEAGUE_TEAM" (see LeagueTeamDao).
 */
public class LeagueTeam implements Serializable {

    private Long leagueTeamId;

    /**
     * The key may be null so that SQLite assigns one on insert.
     */
    public LeagueTeam(Long leagueTeamId) {
        this.leagueTeamId = leagueTeamId;
    }

    public Long getLeagueTeamId() {
        return leagueTeamId;
    }

    public void setLeagueTeamId(Long leagueTeamId) {
        this.leagueTeamId = leagueTeamId;
    }

}
