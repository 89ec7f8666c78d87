/*
 * Pairs a signal type string with the id of the schedule it concerns. Both are set by the only
 * constructor and stay changeable through setters, so one instance can be reused for another
 * signal or schedule.
 */
package net.renleria.schedulelive.event;

public class ScheduleEvent {

    private long scheduleId;
    private String signalType;

    public ScheduleEvent(String signalType, long scheduleId) {
        this.signalType = signalType;
        this.scheduleId = scheduleId;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public String getSignalType() {
        return signalType;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSignalType(String signalType) {
        this.signalType = signalType;
    }

}
