/*
 * Holds a team id, a name and three squad counts: A, B and a total. Only the counts can be read
 * back. Nothing here derives squadTotalNum from squadANum and squadBNum, so a caller that changes
 * either one must also set the total.
 */
package net.renleria.mvp.train.team.choicePlayer;

import java.io.Serializable;

/**
 * Counts of the squads of a team training, or one squad of it.
 */
public class TeamSquad implements Serializable {

    private Long teamId;
    private String name;
    private int squadANum;
    private int squadBNum;
    private int squadTotalNum;

    public int getSquadANum() {
        return squadANum;
    }

    public int getSquadBNum() {
        return squadBNum;
    }

    public int getSquadTotalNum() {
        return squadTotalNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSquadANum(int squadANum) {
        this.squadANum = squadANum;
    }

    public void setSquadBNum(int squadBNum) {
        this.squadBNum = squadBNum;
    }

    public void setSquadTotalNum(int squadTotalNum) {
        this.squadTotalNum = squadTotalNum;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
