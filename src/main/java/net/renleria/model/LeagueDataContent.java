/*
 * Serializable container for four lists of LeagueStatistics, split into player and team lists in
 * detail and simple forms, plus a type string. Each list is handed in and out by reference, and
 * any of them is null until set.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

public class LeagueDataContent implements Serializable {
    /**
     * The getters and setters pass the list itself, so changes made by a caller change this object
     * too.
     */
    private List<LeagueStatistics> playerDetailList;
    private List<LeagueStatistics> playerSimpleList;
    private List<LeagueStatistics> teamDetailList;
    private List<LeagueStatistics> teamSimpleList;
    /**
     * A free-form String; nothing here checks it or ties it to which lists are filled.
     */
    private String type;

    public List<LeagueStatistics> getPlayerDetailList() {
        return this.playerDetailList;
    }

    public List<LeagueStatistics> getPlayerSimpleList() {
        return this.playerSimpleList;
    }

    public List<LeagueStatistics> getTeamDetailList() {
        return this.teamDetailList;
    }

    public List<LeagueStatistics> getTeamSimpleList() {
        return this.teamSimpleList;
    }

    public String getType() {
        return this.type;
    }

    /**
     * Replaces the reference without copying; passing null clears it.
     */
    public void setPlayerDetailList(List<LeagueStatistics> playerDetailList) {
        this.playerDetailList = playerDetailList;
    }

    public void setPlayerSimpleList(List<LeagueStatistics> playerSimpleList) {
        this.playerSimpleList = playerSimpleList;
    }

    public void setTeamDetailList(List<LeagueStatistics> teamDetailList) {
        this.teamDetailList = teamDetailList;
    }

    public void setTeamSimpleList(List<LeagueStatistics> teamSimpleList) {
        this.teamSimpleList = teamSimpleList;
    }

    public void setType(String type) {
        this.type = type;
    }
}
