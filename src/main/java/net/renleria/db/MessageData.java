/*
 * Holds one message with a Long id, Integer circle, sender and type values, text and a sent time,
 * all nullable; the empty constructor with setters or the six-argument constructor fill it.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Entity mapped to table "MESSAGE_DATA" (see MessageDataDao).
 */
public class MessageData implements Serializable {

    private Long id;
    private Integer circleId;
    /**
     * Its accessors are getSUserId and setSUserId, with a capital S after get and set.
     */
    private Integer sUserId;
    private Integer msgType;
    private String context;
    /**
     * A mutable Date; the getter returns the stored object itself, so a change a caller makes to
     * it changes this message too.
     */
    private java.util.Date sentTime;

    public MessageData() {
    }

    public MessageData(Long id, Integer circleId, Integer sUserId, Integer msgType, String context, java.util.Date sentTime) {
        this.id = id;
        this.circleId = circleId;
        this.sUserId = sUserId;
        this.msgType = msgType;
        this.context = context;
        this.sentTime = sentTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCircleId() {
        return circleId;
    }

    public void setCircleId(Integer circleId) {
        this.circleId = circleId;
    }

    public Integer getSUserId() {
        return sUserId;
    }

    public void setSUserId(Integer sUserId) {
        this.sUserId = sUserId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public java.util.Date getSentTime() {
        return sentTime;
    }

    public void setSentTime(java.util.Date sentTime) {
        this.sentTime = sentTime;
    }

}
