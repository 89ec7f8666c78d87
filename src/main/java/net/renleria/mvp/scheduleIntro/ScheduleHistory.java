/*
 * Serializable container for the past matches between two teams, the current home team's name and
 * the standings, with a plain getter and setter for each. setSchedules stores the given list
 * itself, not a copy.
 */
package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;
import java.util.List;

public class ScheduleHistory implements Serializable {

    private List<NewSchedule> schedules;
    private String curHomeTeamName;
    private Standings standings;

    public String getCurHomeTeamName() {
        return curHomeTeamName;
    }

    public List<NewSchedule> getSchedules() {
        return schedules;
    }

    public Standings getStandings() {
        return standings;
    }

    public void setCurHomeTeamName(String curHomeTeamName) {
        this.curHomeTeamName = curHomeTeamName;
    }

    public void setSchedules(List<NewSchedule> schedules) {
        this.schedules = schedules;
    }

    public void setStandings(Standings standings) {
        this.standings = standings;
    }
}
