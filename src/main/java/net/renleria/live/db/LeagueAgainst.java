/*
 * Groups four references for a league: a list of Season objects and three String-keyed maps whose
 * values are LeagueGroup, ShowAgainstPlanModel and Against objects. Setters store the given
 * collections as they are, and getters return those same objects, with no copying, defaults or
 * checks, so each reference is null until it is set.
 */
package net.renleria.live.db;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.renleria.admin.model.Against;
import net.renleria.leaguepage.adapter.ShowAgainstPlanModel;

/**
 * Serialization succeeds only if the list, the maps and every element in them are serializable
 * too.
 */
public class LeagueAgainst implements Serializable{
    private List<Season> seasons;

    private Map<String, LeagueGroup> leagueGroupMap;

    private Map<String, ShowAgainstPlanModel> againstGroupsMap;

    private Map<String,Against> seasonAgainstMap;

    public Map<String, ShowAgainstPlanModel> getAgainstGroupsMap() {
        return againstGroupsMap;
    }

    public Map<String, LeagueGroup> getLeagueGroupMap() {
        return leagueGroupMap;
    }

    public Map<String, Against> getSeasonAgainstMap() {
        return seasonAgainstMap;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public void setAgainstGroupsMap(Map<String, ShowAgainstPlanModel> againstGroupsMap) {
        this.againstGroupsMap = againstGroupsMap;
    }

    public void setLeagueGroupMap(Map<String, LeagueGroup> leagueGroupMap) {
        this.leagueGroupMap = leagueGroupMap;
    }

    public void setSeasonAgainstMap(Map<String, Against> seasonAgainstMap) {
        this.seasonAgainstMap = seasonAgainstMap;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }
}
