/*
 * Mutable serializable holder for an automatic maintenance schedule: a day-of-week number, an hour
 * and an on/off flag. Each is read and written through plain getters and setters with no range
 * checks.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceAutoMaintainResponse implements Serializable{
    private int dayweek;
    private boolean enable;
    private int hour;

    public int getDayweek() {
        return dayweek;
    }

    public int getHour() {
        return hour;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDayweek(int dayweek) {
        this.dayweek = dayweek;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
