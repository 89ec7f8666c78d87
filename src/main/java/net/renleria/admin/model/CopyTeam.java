/*
 * Serializable team entry for a copy-team picker: an id, a name, a schedule count, prize names,
 * and a mutable choice flag that ChoiceCopyTeamAdapter toggles on row clicks.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

public class CopyTeam implements Serializable {

    private int teamId;
    private String teamName;
    private int scheduleCount;
    private List<String> prizeName;
    /**
     * Primitive, so it starts false. The getter is isChoice and the setter is setChoice, each
     * named from the field without its is prefix.
     */
    private boolean isChoice;


    public List<String> getPrizeName() {
        return prizeName;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setPrizeName(List<String> prizeName) {
        this.prizeName = prizeName;
    }

    public void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
