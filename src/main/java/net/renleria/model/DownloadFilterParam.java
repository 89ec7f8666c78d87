/*
 * Mutable filter holding league and season ids, an optional stage id, a match status and a start
 * and end time. Nothing here validates or combines the values.
 */
package net.renleria.model;

import java.io.Serializable;

public class DownloadFilterParam implements Serializable {
    private String endTime;
    /**
     * A primitive long, so an unset league id reads as 0.
     */
    private long leagueId;
    private String matchStatus;
    private long seasonId;
    /**
     * Boxed Long, so an unset stage stays null, unlike leagueId and seasonId.
     */
    private Long stageId;
    private String startTime;

    public String getEndTime() {
        return this.endTime;
    }

    public long getLeagueId() {
        return this.leagueId;
    }

    public String getMatchStatus() {
        return this.matchStatus;
    }

    public long getSeasonId() {
        return this.seasonId;
    }

    /**
     * May return null; unboxing the result into a long would then throw NullPointerException.
     */
    public Long getStageId() {
        return this.stageId;
    }

    /**
     * Returned as the same text that was stored; no time format is applied.
     */
    public String getStartTime() {
        return this.startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
