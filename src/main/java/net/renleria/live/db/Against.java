/*
 * Holds one row of the AGAINST table as boxed, nullable fields that AgainstDao fills and reads; a
 * null field stands for a NULL column. Implementing Serializable lets instances be written with
 * Java serialization.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Entity mapped to table "AGAINST".
 */
public class Against implements Serializable {

    /**
     * Primary key; stays null until AgainstDao.updateKeyAfterInsert sets it to the row id SQLite
     * assigns.
     */
    private Long againstId;
    private Long leagueGroupId;
    private Long seasonId;
    private Long stageId;
    /**
     * AgainstDao stores this as INTEGER 1 or 0, and any nonzero stored value reads back as true.
     */
    private Boolean isEnd;
    private Long teamCount;
    private Long roundCount;

    public Against() {
    }

    public Against(Long againstId) {
        this.againstId = againstId;
    }

    /**
     * Parameter order matches the AGAINST column order, which AgainstDao.readEntity relies on when
     * it passes cursor values by position.
     */
    public Against(Long againstId, Long leagueGroupId, Long seasonId, Long stageId, Boolean isEnd, Long teamCount, Long roundCount) {
        this.againstId = againstId;
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.isEnd = isEnd;
        this.teamCount = teamCount;
        this.roundCount = roundCount;
    }

    public Long getAgainstId() {
        return againstId;
    }

    public void setAgainstId(Long againstId) {
        this.againstId = againstId;
    }

    public Long getLeagueGroupId() {
        return leagueGroupId;
    }

    public void setLeagueGroupId(Long leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public Long getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(Long teamCount) {
        this.teamCount = teamCount;
    }

    public Long getRoundCount() {
        return roundCount;
    }

    public void setRoundCount(Long roundCount) {
        this.roundCount = roundCount;
    }

}
