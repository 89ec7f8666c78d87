/*
 * Serializable record of one round-robin schedule: it ties a league group, season and stage id to
 * an end flag, a team count and a round count. All fields are boxed types, so any of them can be
 * null.
 */
package net.renleria.admin.model;

import java.io.Serializable;

public class Against implements Serializable {
    /**
     * Both constructors leave this null; only setAgainstId fills it, so an object built with the
     * six-argument constructor has no id until one is assigned.
     */
    private Integer againstId;
    private Integer leagueGroupId;//赛事ID
    private Integer seasonId;//赛季ID
    private Integer stageId;//赛程ID
    private Boolean isEnd;//该单循环是否结束
    private Integer teamCount;//参赛球队数量
    private Integer roundCount;//赛制轮数

    public Integer getAgainstId() {
        return againstId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Integer getLeagueGroupId() {
        return leagueGroupId;
    }

    public Integer getRoundCount() {
        return roundCount;
    }

    public Integer getSeasonId() {
        return seasonId;
    }

    public Integer getStageId() {
        return stageId;
    }

    public Integer getTeamCount() {
        return teamCount;
    }

    public void setAgainstId(Integer againstId) {
        this.againstId = againstId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setLeagueGroupId(Integer leagueGroupId) {
        this.leagueGroupId = leagueGroupId;
    }

    public void setRoundCount(Integer roundCount) {
        this.roundCount = roundCount;
    }

    public void setSeasonId(Integer seasonId) {
        this.seasonId = seasonId;
    }

    public void setStageId(Integer stageId) {
        this.stageId = stageId;
    }

    public void setTeamCount(Integer teamCount) {
        this.teamCount = teamCount;
    }

    public Against() {
    }

    /**
     * Takes every field except the id, in declaration order. Nothing ties roundCount to teamCount,
     * so any pair of values is accepted, null included.
     */
    public Against(Integer leagueGroupId, Integer seasonId, Integer stageId, Boolean isEnd, Integer teamCount, Integer roundCount) {
        this.leagueGroupId = leagueGroupId;
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.isEnd = isEnd;
        this.teamCount = teamCount;
        this.roundCount = roundCount;
    }
}
