package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * Schedule counts of a league: before, after and abnormal.
 */
public class ScheduleCountResponse implements Serializable {

    private int before;
    private int after;
    private int abnormalCount;

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public int getAfter() {
        return after;
    }

    public int getBefore() {
        return before;
    }
}
