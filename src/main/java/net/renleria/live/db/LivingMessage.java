/*
 * Carries one LIVING_MESSAGE row: a nullable Long local key plus three text values, any of which
 * may be null. LivingMessageDao builds it through the four-argument constructor in column order
 * and fills localMessageId after an insert.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Row of table "LIVING_MESSAGE" (see LivingMessageDao).
 */
public class LivingMessage implements Serializable {

    /**
     * May be null before insert so that AUTOINCREMENT assigns it; the DAO copies the assigned
     * rowid back here.
     */
    private Long localMessageId;
    private String livingRecordId;
    private String scheduleId;
    private String message;

    /**
     * The argument order matches columns 0 to 3 as LivingMessageDao reads them.
     */
    public LivingMessage(Long localMessageId, String livingRecordId, String scheduleId, String message) {
        this.localMessageId = localMessageId;
        this.livingRecordId = livingRecordId;
        this.scheduleId = scheduleId;
        this.message = message;
    }

    public Long getLocalMessageId() {
        return localMessageId;
    }

    public void setLocalMessageId(Long localMessageId) {
        this.localMessageId = localMessageId;
    }

    public String getLivingRecordId() {
        return livingRecordId;
    }

    public void setLivingRecordId(String livingRecordId) {
        this.livingRecordId = livingRecordId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
