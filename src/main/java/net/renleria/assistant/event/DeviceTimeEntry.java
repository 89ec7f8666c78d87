/*
 * Serializable bean holding a name, a remaining-times count with a status code, and start and end
 * times for that count kept as strings.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class DeviceTimeEntry implements Serializable{

    private String name;
    /**
     * Primitive ints, so a missing value reads as 0; the status values are not defined in this
     * class.
     */
    private int remainingTimes;
    /**
     * Times are plain strings; neither their format nor the order of start and end is checked.
     */
    private String remainingTimesEndTime;
    private String remainingTimesStartTime;
    private int remainingTimesStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemainingTimes() {
        return remainingTimes;
    }

    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    public String getRemainingTimesEndTime() {
        return remainingTimesEndTime;
    }

    public void setRemainingTimesEndTime(String remainingTimesEndTime) {
        this.remainingTimesEndTime = remainingTimesEndTime;
    }

    public String getRemainingTimesStartTime() {
        return remainingTimesStartTime;
    }

    public void setRemainingTimesStartTime(String remainingTimesStartTime) {
        this.remainingTimesStartTime = remainingTimesStartTime;
    }

    public int getRemainingTimesStatus() {
        return remainingTimesStatus;
    }

    public void setRemainingTimesStatus(int remainingTimesStatus) {
        this.remainingTimesStatus = remainingTimesStatus;
    }
}
