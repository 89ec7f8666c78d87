/*
 * Serializable holder for one team's standing: scores, points, win, loss and give-up counts, plus
 * the team's id, name and logo. It has no logic; each field is read and written through a plain
 * getter and setter.
 */
package net.renleria.db;

import java.io.Serializable;

public class TeamRankInfo implements Serializable {
    /**
     * averageScore is the only Double. Every field is a boxed type that stays null until set, so
     * callers must check before unboxing; int p = getPoint() throws NullPointerException on a
     * fresh instance.
     */
    private Double averageScore;
    private Integer giveUpCount;
    private Integer loseCount;
    private Integer point;
    private Integer score;
    private Integer scoringMargin;
    /**
     * teamId is an Integer here, while TeamModelDao keys teams by Long, so matching the two needs
     * a conversion.
     */
    private Integer teamId;
    private String teamLogo;
    private String teamName;
    private Integer winCount;

    public Double getAverageScore() {
        return averageScore;
    }

    public Integer getGiveUpCount() {
        return giveUpCount;
    }

    public Integer getLoseCount() {
        return loseCount;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getScoringMargin() {
        return scoringMargin;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public Integer getWinCount() {
        return winCount;
    }

    public void setAverageScore(Double averageScore) {
        this.averageScore = averageScore;
    }

    public void setGiveUpCount(Integer giveUpCount) {
        this.giveUpCount = giveUpCount;
    }

    public void setLoseCount(Integer loseCount) {
        this.loseCount = loseCount;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setScoringMargin(Integer scoringMargin) {
        this.scoringMargin = scoringMargin;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWinCount(Integer winCount) {
        this.winCount = winCount;
    }
}
