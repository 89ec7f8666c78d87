/*
 * Holds seven nullable values: a Long localId, an Integer trainId and recordTime, an action
 * string, a Float pointX and pointY pair, and a Long userId, with getters, setters and two
 * constructors. Nothing is checked, so any combination can be stored, including all null. It is
 * Serializable, so an instance can be written out whole.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * Entity mapped to table "LIVE_TRAIN" (see TrainDao).
 */
public class Train implements Serializable {

    private Long localId;
    private Integer trainId;
    private String action;
    private Integer recordTime;
    /**
     * Float objects, so a missing coordinate is null rather than 0.
     */
    private Float pointX;
    private Float pointY;
    private Long userId;

    public Train() {
    }

    /**
     * Arguments are assigned in field order, starting with localId.
     */
    public Train(Long localId, Integer trainId, String action, Integer recordTime, Float pointX, Float pointY, Long userId) {
        this.localId = localId;
        this.trainId = trainId;
        this.action = action;
        this.recordTime = recordTime;
        this.pointX = pointX;
        this.pointY = pointY;
        this.userId = userId;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Integer getTrainId() {
        return trainId;
    }

    public void setTrainId(Integer trainId) {
        this.trainId = trainId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Integer recordTime) {
        this.recordTime = recordTime;
    }

    public Float getPointX() {
        return pointX;
    }

    public void setPointX(Float pointX) {
        this.pointX = pointX;
    }

    public Float getPointY() {
        return pointY;
    }

    public void setPointY(Float pointY) {
        this.pointY = pointY;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
