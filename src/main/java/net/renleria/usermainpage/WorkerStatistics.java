package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * How often a user worked at schedules, and since when.
 */
public class WorkerStatistics implements Serializable {

    private String startTime;
    private int count;

    public int getCount() {
        return count;
    }

    public String getStartTime() {
        return startTime;
    }
}
