/*
 * Serializable request parameter wrapping one schedule id, fixed in the constructor.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class ScheduleIdParam implements Serializable {

    private long scheduleId;

    public ScheduleIdParam(long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
