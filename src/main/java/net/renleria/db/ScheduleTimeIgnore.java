/*
 * Serializable holder for one SCHEDULE_TIME_IGNORE row, tying league, schedule and user ids to a
 * nullable ignore flag; ScheduleTimeIgnoreDao builds it from cursor rows and binds its fields
 * back.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "SCHEDULE_TIME_IGNORE" (see ScheduleTimeIgnoreDao).
 */
public class ScheduleTimeIgnore implements Serializable {

    private Long id;
    private Long leagueId;
    private Long scheduleId;
    private Long userId;
    /**
     * Null means no stored value, which is distinct from false; the DAO writes true, false and
     * null as 1, 0 and NULL.
     */
    private Boolean ignore;

    /**
     * Leaves every field, id included, null until it is set.
     */
    public ScheduleTimeIgnore() {
    }

    public ScheduleTimeIgnore(Long id, Long leagueId, Long scheduleId, Long userId, Boolean ignore) {
        this.id = id;
        this.leagueId = leagueId;
        this.scheduleId = scheduleId;
        this.userId = userId;
        this.ignore = ignore;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Boolean getIgnore() {
        return ignore;
    }

    public void setIgnore(Boolean ignore) {
        this.ignore = ignore;
    }

}
