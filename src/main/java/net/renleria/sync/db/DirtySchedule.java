/*
 * Plain data holder for one DIRTY_SCHEDULE row, pairing a local schedule id with a server schedule
 * id and an integer dirty flag; DirtyScheduleDAO copies it to and from the table column by column,
 * and every field is boxed so each column may hold null.
 */
package net.renleria.sync.db;

import java.io.Serializable;

/**
 * Row of table "DIRTY_SCHEDULE" (see DirtyScheduleDao).
 */
public class DirtySchedule implements Serializable {

    /**
     * Primary key; it may be null before the first insert, after which the DAO sets it to the row
     * id SQLite assigned.
     */
    private Long localScheduleId;
    private Long serverScheduleId;
    private Integer dirty;

    public DirtySchedule() {
    }

    public DirtySchedule(Long localScheduleId, Long serverScheduleId, Integer dirty) {
        this.localScheduleId = localScheduleId;
        this.serverScheduleId = serverScheduleId;
        this.dirty = dirty;
    }

    public Long getLocalScheduleId() {
        return localScheduleId;
    }

    public void setLocalScheduleId(Long localScheduleId) {
        this.localScheduleId = localScheduleId;
    }

    public Long getServerScheduleId() {
        return serverScheduleId;
    }

    public void setServerScheduleId(Long serverScheduleId) {
        this.serverScheduleId = serverScheduleId;
    }

    public Integer getDirty() {
        return dirty;
    }

    public void setDirty(Integer dirty) {
        this.dirty = dirty;
    }

}
