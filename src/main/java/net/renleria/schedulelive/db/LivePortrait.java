/*
 * Holds one LIVE_PORTRAIT row in memory as five boxed fields, so each can be null, with getters,
 * setters and two constructors. It is Serializable, so an instance can be written out whole.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * Row of table "LIVE_PORTRAIT" (see LivePortraitDao).
 */
public class LivePortrait implements Serializable {

    /**
     * Null until a key is set; LivePortraitDao.updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private Long scheduleId;
    private Long userId;
    private Integer portraitType;
    private String filePath;

    public LivePortrait() {
    }

    /**
     * The parameter order matches LivePortraitDao.readEntity, which passes the columns at offsets
     * 0 to 4 in this order.
     */
    public LivePortrait(Long id, Long scheduleId, Long userId, Integer portraitType, String filePath) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.userId = userId;
        this.portraitType = portraitType;
        this.filePath = filePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getPortraitType() {
        return portraitType;
    }

    public void setPortraitType(Integer portraitType) {
        this.portraitType = portraitType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
