/*
 * Serializable pairing of a home team and an away team inside one round, with the winner, the
 * loser and an end flag, plus a list of Schedule records bound to the pairing. Values are only
 * stored and returned, and nothing checks that the winner or loser is one of the two teams.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

import net.renleria.mvp.db.Schedule;

public class AgainstGroup implements Serializable {
    /**
     * Null after either constructor; only setAgainstGroupId gives it a value.
     */
    private Integer againstGroupId;
    private Integer againstRoundId;
    private Integer homeTeamId;
    private Integer awayTeamId;
    private Integer winTeamId;
    private Integer loseTeamId;
    private Boolean isEnd;

    /**
     * Neither constructor sets this, so it is null until setBindSchedules runs, and code that
     * iterates it must allow for that.
     */
    private List<Schedule> bindSchedules;

    public Integer getAgainstGroupId() {
        return againstGroupId;
    }

    public Integer getAgainstRoundId() {
        return againstRoundId;
    }

    public Integer getAwayTeamId() {
        return awayTeamId;
    }

    public List<Schedule> getBindSchedules() {
        return bindSchedules;
    }

    public Integer getHomeTeamId() {
        return homeTeamId;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public Integer getLoseTeamId() {
        return loseTeamId;
    }

    public Integer getWinTeamId() {
        return winTeamId;
    }

    public void setAgainstGroupId(Integer againstGroupId) {
        this.againstGroupId = againstGroupId;
    }

    public void setAgainstRoundId(Integer againstRoundId) {
        this.againstRoundId = againstRoundId;
    }

    public void setAwayTeamId(Integer awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public void setBindSchedules(List<Schedule> bindSchedules) {
        this.bindSchedules = bindSchedules;
    }

    public void setHomeTeamId(Integer homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setLoseTeamId(Integer loseTeamId) {
        this.loseTeamId = loseTeamId;
    }

    public void setWinTeamId(Integer winTeamId) {
        this.winTeamId = winTeamId;
    }

    public AgainstGroup() {
    }

    /**
     * Takes the parent round id and the outcome fields, but not the group id or the schedules. A
     * pairing that has not been played can pass null for the winner, the loser and the end flag.
     */
    public AgainstGroup(Integer againstRoundId, Integer homeTeamId, Integer awayTeamId, Integer winTeamId, Integer loseTeamId, Boolean isEnd) {
        this.againstRoundId = againstRoundId;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.winTeamId = winTeamId;
        this.loseTeamId = loseTeamId;
        this.isEnd = isEnd;
    }
}
