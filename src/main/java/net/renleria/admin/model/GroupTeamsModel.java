/*
 * Serializable bundle of three lists for assigning a stage's groups: all season teams, the
 * StageGroupTeam rows, and the teams not yet chosen.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.StageGroupTeam;

public class GroupTeamsModel implements Serializable {
    /**
     * The fields are public and also have accessors, so code may change them either way. No method
     * keeps the three lists consistent with each other.
     */
    public List<SeasonTeam> allSeasonTeams;
    public List<StageGroupTeam> sgts;
    public List<SeasonTeam> unChoosedTeams;

    public List<SeasonTeam> getAllSeasonTeams() {
        return allSeasonTeams;
    }

    public List<StageGroupTeam> getSgts() {
        return sgts;
    }

    public List<SeasonTeam> getUnChoosedTeams() {
        return unChoosedTeams;
    }

    public void setAllSeasonTeams(List<SeasonTeam> allSeasonTeams) {
        this.allSeasonTeams = allSeasonTeams;
    }

    public void setSgts(List<StageGroupTeam> sgts) {
        this.sgts = sgts;
    }

    public void setUnChoosedTeams(List<SeasonTeam> unChoosedTeams) {
        this.unChoosedTeams = unChoosedTeams;
    }
}
