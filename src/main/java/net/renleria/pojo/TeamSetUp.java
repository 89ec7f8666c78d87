/*
 * Serializable bundle of one team model with its lists of admins and players, each stored and
 * returned by reference with no checks.
 */
package net.renleria.pojo;

import java.io.Serializable;
import java.util.List;

import net.renleria.model.TeamModel;
import net.renleria.model.TeamPlayer;
import net.renleria.model.TeamAdmins;

public class TeamSetUp implements Serializable {
    private TeamModel team;
    /**
     * Both lists are null until set, and a caller that adds to a list taken from a getter changes
     * the list held here.
     */
    private List<TeamAdmins> teamAdmins;
    private List<TeamPlayer> teamPlayers;

    public TeamModel getTeam() {
        return this.team;
    }

    public List<TeamAdmins> getTeamAdmins() {
        return this.teamAdmins;
    }

    public List<TeamPlayer> getTeamPlayers() {
        return this.teamPlayers;
    }

    public void setTeam(TeamModel team) {
        this.team = team;
    }

    public void setTeamAdmins(List<TeamAdmins> teamAdmins) {
        this.teamAdmins = teamAdmins;
    }

    public void setTeamPlayers(List<TeamPlayer> teamPlayers) {
        this.teamPlayers = teamPlayers;
    }
}
