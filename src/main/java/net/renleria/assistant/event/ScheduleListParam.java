/*
 * Query parameters for a league's schedule list: the league id, a status string and an optional
 * search key. Callers can give league and status with or without a search key, or nothing at all.
 * With no arguments, leagueId is 0 and both strings are null.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class ScheduleListParam implements Serializable{
    private long leagueId;
    private String status;
    private String searchKey;

    /**
     * In this form searchKey stays null.
     */
    public ScheduleListParam(long leagueId, String status) {
        this.leagueId = leagueId;
        this.status = status;
    }

    public ScheduleListParam(long leagueId, String status, String searchKey) {
        this.leagueId = leagueId;
        this.status = status;
        this.searchKey = searchKey;
    }

    /**
     * Leaves leagueId at 0 and status and searchKey null until the setters are called.
     */
    public ScheduleListParam() {
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getStatus() {
        return status;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
