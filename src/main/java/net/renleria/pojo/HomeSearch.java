package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.live.db.League;

/**
 * Leagues and teams found for a search key.
 */
public class HomeSearch implements Serializable {

    private List<League> leagues;
    private List<SearchTeam> teams;

    public List<League> getLeagues() {
        return leagues;
    }

    public List<SearchTeam> getTeams() {
        return teams;
    }
}
