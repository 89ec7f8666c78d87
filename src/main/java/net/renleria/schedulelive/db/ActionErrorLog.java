/*
 * Holds one row of the LIVE_ERRORLOG table: a generated id plus the schedule id and live action id
 * that it pairs. ActionErrorLogDao moves these fields through the getters, setters and
 * three-argument constructor.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

public class ActionErrorLog implements Serializable
{
    private Long id;
    private Long scheduleId;
    private Long liveActionId;

    /**
     * Leaves id null so SQLite assigns the key on insert, and the DAO then writes the new row id
     * back into this object.
     */
    public static ActionErrorLog createActionErrorLog(long scheduleId, long liveActionId)
    {
        return new ActionErrorLog(null, scheduleId, liveActionId);
    }

    public Long getId() {
        return id;
    }

    public Long getLiveActionId() {
        return liveActionId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLiveActionId(Long liveActionId) {
        this.liveActionId = liveActionId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public ActionErrorLog() {
    }

    public ActionErrorLog(Long id) {
        this.id = id;
    }

    public ActionErrorLog(Long id, Long scheduleId, Long liveActionId) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.liveActionId = liveActionId;
    }
}
