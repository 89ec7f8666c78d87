/*
 * Serializable result of one match within a pairing: it links a group id and a schedule id to the
 * winning and losing team ids, their scores, and the flags isExist and isEnd. Values are stored as
 * given, with no check that winScore is not below loseScore.
 */
package net.renleria.admin.model;

import java.io.Serializable;

public class AgainstMatch implements Serializable {
    /**
     * Only setAgainstMatchId fills this; the constructors leave it null.
     */
    private Integer againstMatchId;
    private Integer againstGroupId;
    private Integer scheduleId;
    private Integer winTeamId;
    private Integer loseTeamId;
    /**
     * Scores are kept by outcome side, not by home or away side: winScore goes with winTeamId and
     * loseScore with loseTeamId.
     */
    private Integer winScore;
    private Integer loseScore;
    private Boolean isExist;
    private Boolean isEnd;

    public Integer getAgainstGroupId() {
        return againstGroupId;
    }

    public Integer getAgainstMatchId() {
        return againstMatchId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Boolean getIsExist() {
        return isExist;
    }

    public Integer getLoseScore() {
        return loseScore;
    }

    public Integer getLoseTeamId() {
        return loseTeamId;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public Integer getWinScore() {
        return winScore;
    }

    public Integer getWinTeamId() {
        return winTeamId;
    }

    public void setAgainstGroupId(Integer againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    public void setAgainstMatchId(Integer againstMatchId) {
        this.againstMatchId = againstMatchId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsExist(Boolean isExist) {
        this.isExist = isExist;
    }

    public void setLoseScore(Integer loseScore) {
        this.loseScore = loseScore;
    }

    public void setLoseTeamId(Integer loseTeamId) {
        this.loseTeamId = loseTeamId;
    }

    public void setScheduleId(Integer scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setWinScore(Integer winScore) {
        this.winScore = winScore;
    }

    public void setWinTeamId(Integer winTeamId) {
        this.winTeamId = winTeamId;
    }

    public AgainstMatch() {
    }

    /**
     * Takes every field except the id, in field order. Four Integer outcome values sit side by
     * side after two Integer ids, so swapped arguments still compile without any warning.
     */
    public AgainstMatch(Integer againstGroupId, Integer scheduleId, Integer winTeamId, Integer loseTeamId, Integer winScore, Integer loseScore, Boolean isExist, Boolean isEnd) {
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
