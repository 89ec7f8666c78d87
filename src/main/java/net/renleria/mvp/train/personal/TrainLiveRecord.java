/*
 * Collects one training record through setters only. With no getters here, its values can be read
 * back only through the fields themselves.
 */
package net.renleria.mvp.train.personal;

/**
 * One record of a training, sent when the training is uploaded.
 */
public class TrainLiveRecord {

    private Long localId;
    private int targetId;
    private int targetType;
    private Long teamId;
    private int teamFlag;
    private Long userId;
    private String action;
    /**
     * The boxed fields stay null until set, so an unset part, time or score differs from 0. The
     * int fields targetId, targetType and teamFlag default to 0 instead.
     */
    private Integer part;
    private Integer time;
    private Integer homeScore;
    private Integer awayScore;

    public void setAction(String action) {
        this.action = action;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTeamFlag(int teamFlag) {
        this.teamFlag = teamFlag;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
