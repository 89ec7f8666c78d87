package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.model.TeamModel;

/**
 * The teams and the season teams offered when a team joins a season.
 */
public class SeasonAndTeamModel implements Serializable {

    private List<TeamModel> teams;
    private List<TeamModel> seasonTeams;

    public List<TeamModel> getSeasonTeams() {
        return seasonTeams;
    }

    public List<TeamModel> getTeams() {
        return teams;
    }
}
