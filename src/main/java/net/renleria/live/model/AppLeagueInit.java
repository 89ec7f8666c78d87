/*
 * Carries one league's device-side data as plain lists of seasons, stages, teams, players, season
 * teams, season team players and sports centers, plus the league id. Nothing in the class writes
 * these fields, since it has no setter or constructor. Each getter hands back the stored list
 * itself rather than a copy, so callers share it and can change it.
 */
package net.renleria.live.model;

import java.util.List;

import net.renleria.live.db.Player;
import net.renleria.live.db.Season;
import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SeasonTeamPlayer;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;
import net.renleria.live.db.Team;

/**
 * Everything of a league that is stored on the device before schedules are added.
 */
public class AppLeagueInit {

    /**
     * Boxed, so it stays null until something fills it.
     */
    private Long leagueId;
    private List<Season> seasons;
    private List<Stage> stages;
    private List<SeasonTeam> seasonTeams;
    private List<Team> teams;
    private List<SeasonTeamPlayer> seasonTeamPlayers;
    private List<Player> players;
    private List<SportsCenter> sportsCenters;

    public Long getLeagueId() {
        return leagueId;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<SeasonTeamPlayer> getSeasonTeamPlayers() {
        return seasonTeamPlayers;
    }

    public List<SeasonTeam> getSeasonTeams() {
        return seasonTeams;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public List<SportsCenter> getSportsCenters() {
        return sportsCenters;
    }

    public List<Stage> getStages() {
        return stages;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
