/*
 * A plain data holder with nullable fields, three constructors, and one getter and setter for each
 * field. It has no logic of its own: nothing here checks, converts or links its values, and each
 * setter simply replaces the stored field.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

/**
 * One line of the text live of a schedule. messageId stays null until the server has taken the
 * message. Row of table "LIVE_MESSAGE" (see LiveMessageDao).
 */
public class LiveMessage implements Serializable {

    /**
     * Local key; it is null on an object built with the no-argument constructor.
     */
    private Long id;
    private String message;
    private Long scheduleId;
    /**
     * Kept as a String; this class does no parsing or checking of its format.
     */
    private String time;
    /**
     * Both scores are Integer and may be null; unboxing a null score into an int throws
     * NullPointerException.
     */
    private Integer homeScore;
    private Integer awayScore;
    private String matchStatus;
    private String teamName;
    private String livingRecordId;
    private Long messageId;
    private String idemfactor;
    private Integer part;

    public LiveMessage() {
    }

    /**
     * Sets only id, and every other field stays null.
     */
    public LiveMessage(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order. Some neighbouring arguments share a type,
     * homeScore and awayScore as Integer and teamName and livingRecordId as String, so swapping
     * them still compiles but stores each value in the wrong field.
     */
    public LiveMessage(Long id, String message, Long scheduleId, String time, Integer homeScore, Integer awayScore, String matchStatus, String teamName, String livingRecordId, Long messageId, String idemfactor, Integer part) {
        this.id = id;
        this.message = message;
        this.scheduleId = scheduleId;
        this.time = time;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.matchStatus = matchStatus;
        this.teamName = teamName;
        this.livingRecordId = livingRecordId;
        this.messageId = messageId;
        this.idemfactor = idemfactor;
        this.part = part;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLivingRecordId() {
        return livingRecordId;
    }

    public void setLivingRecordId(String livingRecordId) {
        this.livingRecordId = livingRecordId;
    }

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getIdemfactor() {
        return idemfactor;
    }

    public void setIdemfactor(String idemfactor) {
        this.idemfactor = idemfactor;
    }

    /**
     * Integer, so it may be null when the constructor or setter left it unset.
     */
    public Integer getPart() {
        return part;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

}
