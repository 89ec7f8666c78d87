/*
 * Serializable event carrying an open flag, a schedule id and an int type; only the flag is set at
 * construction.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class SubtitlesStatusEvent implements Serializable {
    private boolean open;
    private long scheduleId;
    private int type;

    /**
     * scheduleId and type stay 0 until their setters run, so an unset id reads the same as a real
     * 0.
     */
    public SubtitlesStatusEvent(boolean open) {
        this.open = open;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public int getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
