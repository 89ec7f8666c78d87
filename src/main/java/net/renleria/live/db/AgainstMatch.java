/*
 * Holds one row of the AGAINST_MATCH table as a plain bean. AgainstMatchDao builds it through the
 * nine-argument constructor when reading a cursor, and reads it back through the getters when
 * binding an insert or update. Every field is a boxed type, so each one can be null, just as each
 * column can hold NULL.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * 
 * 比赛编排的比赛信息表
 * 
 */
public class AgainstMatch implements Serializable {

    /**
     * Primary key. It is left null before an insert so SQLite assigns a row id, which the DAO then
     * writes back here.
     */
    private Long againstMatchId;
    private Long againstGroupId;
    private Long scheduleId;
    private Long winTeamId;
    private Long loseTeamId;
    private Long winScore;
    private Long loseScore;
    /**
     * Stored as INTEGER 1 or 0, and null when the column holds NULL.
     */
    private Boolean isExist;
    private Boolean isEnd;

    public AgainstMatch() {
    }

    public Long getAgainstGroupId() {
        return againstGroupId;
    }

    public Long getAgainstMatchId() {
        return againstMatchId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Boolean getIsExist() {
        return isExist;
    }

    public Long getLoseScore() {
        return loseScore;
    }

    public Long getLoseTeamId() {
        return loseTeamId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public Long getWinScore() {
        return winScore;
    }

    public Long getWinTeamId() {
        return winTeamId;
    }

    public void setAgainstGroupId(Long againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    public void setAgainstMatchId(Long againstMatchId) {
        this.againstMatchId = againstMatchId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public void setLoseScore(Long loseScore) {
        this.loseScore = loseScore;
    }

    public void setLoseTeamId(Long loseTeamId) {
        this.loseTeamId = loseTeamId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setWinScore(Long winScore) {
        this.winScore = winScore;
    }

    public void setWinTeamId(Long winTeamId) {
        this.winTeamId = winTeamId;
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public AgainstMatch(Long againstMatchId) {
        this.againstMatchId = againstMatchId;
    }

    /**
     * Argument order matches the table's column order, which the DAO's readEntity relies on when
     * it passes cursor values by position.
     */
    public AgainstMatch(Long againstMatchId, Long againstGroupId, Long scheduleId, Long winTeamId, Long loseTeamId, Long winScore, Long loseScore, Boolean isExist, Boolean isEnd) {
        this.againstMatchId = againstMatchId;
        this.againstGroupId = againstGroupId;
        this.scheduleId = scheduleId;
        this.winTeamId = winTeamId;
        this.loseTeamId = loseTeamId;
        this.winScore = winScore;
        this.loseScore = loseScore;
        this.isExist = isExist;
        this.isEnd = isEnd;
    }

}
