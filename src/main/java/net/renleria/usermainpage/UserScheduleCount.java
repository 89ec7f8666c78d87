package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * Counts of a user's schedules before and after today.
 */
public class UserScheduleCount implements Serializable {

    private int beforeScheduleCount;
    private int afterScheduleCount;

    public int getAfterScheduleCount() {
        return afterScheduleCount;
    }

    public int getBeforeScheduleCount() {
        return beforeScheduleCount;
    }
}
