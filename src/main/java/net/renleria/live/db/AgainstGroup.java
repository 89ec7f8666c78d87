/*
 * Holds one row of the AGAINST_GROUP table as nullable fields that AgainstGroupDao reads and
 * writes. The fields are the round id, the home, away, winning and losing team ids, and an end
 * flag. A null field maps to a NULL column.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Entity mapped to table "AGAINST_GROUP".
 */
public class AgainstGroup implements Serializable {

    /**
     * Primary key; when an instance is inserted without one, AgainstGroupDao.updateKeyAfterInsert
     * sets it from the inserted row id.
     */
    private Long againstGroupId;
    private Long againstRoundId;
    private Long homeTeamId;
    private Long awayTeamId;
    /**
     * Nothing ties winTeamId or loseTeamId to homeTeamId or awayTeamId; the values are stored
     * exactly as given.
     */
    private Long winTeamId;
    private Long loseTeamId;
    /**
     * AgainstGroupDao stores this as INTEGER 1 or 0 and keeps null as NULL.
     */
    private Boolean isEnd;

    public AgainstGroup() {
    }

    public AgainstGroup(Long againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    /**
     * Argument order must match the AGAINST_GROUP column order, because AgainstGroupDao.readEntity
     * passes cursor values to it by position.
     */
    public AgainstGroup(Long againstGroupId, Long againstRoundId, Long homeTeamId, Long awayTeamId, Long winTeamId, Long loseTeamId, Boolean isEnd) {
        this.againstGroupId = againstGroupId;
        this.againstRoundId = againstRoundId;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.winTeamId = winTeamId;
        this.loseTeamId = loseTeamId;
        this.isEnd = isEnd;
    }

    public Long getAgainstGroupId() {
        return againstGroupId;
    }

    public void setAgainstGroupId(Long againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    public Long getAgainstRoundId() {
        return againstRoundId;
    }

    public void setAgainstRoundId(Long againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    public Long getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(Long homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public Long getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(Long awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public Long getWinTeamId() {
        return winTeamId;
    }

    public void setWinTeamId(Long winTeamId) {
        this.winTeamId = winTeamId;
    }

    public Long getLoseTeamId() {
        return loseTeamId;
    }

    public void setLoseTeamId(Long loseTeamId) {
        this.loseTeamId = loseTeamId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

}
