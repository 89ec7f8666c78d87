/*
 * Pairs an int type with a schedule id for a score-card task request; both stay mutable after
 * construction.
 */
package net.renleria.model;

import java.io.Serializable;

public class ScoreCardTaskParam implements Serializable {

    private int type;
    private long scheduleId;


    /**
     * As the sole constructor, it removes the implicit no-argument one, so every instance starts
     * with both values supplied.
     */
    public ScoreCardTaskParam(int type, long scheduleId) {
        this.type = type;
        this.scheduleId = scheduleId;
    }

    public long getScheduleId() {
        return this.scheduleId;
    }

    public int getType() {
        return this.type;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
