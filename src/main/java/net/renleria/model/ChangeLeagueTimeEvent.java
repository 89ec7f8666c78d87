package net.renleria.model;

/**
 * Posted when the start and end time of a league change.
 */
public class ChangeLeagueTimeEvent {

    private String startTime;
    private String endTime;

    public ChangeLeagueTimeEvent(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
