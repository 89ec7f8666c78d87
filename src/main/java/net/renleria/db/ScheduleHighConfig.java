/*
 * Serializable holder for one SCHEDULE_HIGH_CONFIG row, linking a league id and a schedule id to a
 * nullable on/off flag; ScheduleHighConfigDao fills it and reads it back.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "SCHEDULE_HIGH_CONFIG" (see ScheduleHighConfigDao).
 */
public class ScheduleHighConfig implements Serializable {

    private Long id;
    private Long leagueId;
    private Long scheduleId;
    /**
     * Has three states: true, false, or null for no stored value; the DAO keeps them apart by
     * storing 1, 0 or NULL.
     */
    private Boolean actionSwitch;

    public ScheduleHighConfig() {
    }

    public ScheduleHighConfig(Long id, Long leagueId, Long scheduleId, Boolean actionSwitch) {
        this.id = id;
        this.leagueId = leagueId;
        this.scheduleId = scheduleId;
        this.actionSwitch = actionSwitch;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Boolean getActionSwitch() {
        return actionSwitch;
    }

    public void setActionSwitch(Boolean actionSwitch) {
        this.actionSwitch = actionSwitch;
    }

}
