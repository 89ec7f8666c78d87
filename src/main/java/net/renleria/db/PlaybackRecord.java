/*
 * Serializable holder for one PLAYBACK_RECORD row: sixteen nullable fields, one per column,
 * written and read by PlaybackRecordDao. Ids, times and counts use Long or Integer wrappers and
 * the rest are Strings, so any column can hold null; part is a String here, unlike the Integer
 * part of PartScore.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "PLAYBACK_RECORD" (see PlaybackRecordDao).
 */
public class PlaybackRecord implements Serializable {

    /**
     * Primary key stored in _id; when it is null on insert, the DAO sets it from the row id SQLite
     * assigns.
     */
    private Long id;
    private String fileId;
    private Long scheduleId;
    private Long leagueId;
    private String name;
    private String cover;
    private String path;
    private String status;
    /**
     * createTime and endTime go to INTEGER columns as full 64-bit values; no unit is applied in
     * this class.
     */
    private Long createTime;
    private Long endTime;
    /**
     * Stored in a TEXT column, so the value keeps its string form.
     */
    private String part;
    /**
     * lagCount and exchangeCount go to INTEGER columns through bindLong and come back through
     * getInt.
     */
    private Integer lagCount;
    private Integer exchangeCount;
    private String phone;
    private String deviceInfo;
    private String appVersion;

    /**
     * Leaves every field null; an entity filled through setters with no id gets its key from the
     * database on insert.
     */
    public PlaybackRecord() {
    }

    /**
     * Takes all sixteen columns in table order; PlaybackRecordDao.readEntity calls it with cursor
     * values, so its parameter order must stay in step with the column order.
     */
    public PlaybackRecord(Long id, String fileId, Long scheduleId, Long leagueId, String name, String cover, String path, String status, Long createTime, Long endTime, String part, Integer lagCount, Integer exchangeCount, String phone, String deviceInfo, String appVersion) {
        this.id = id;
        this.fileId = fileId;
        this.scheduleId = scheduleId;
        this.leagueId = leagueId;
        this.name = name;
        this.cover = cover;
        this.path = path;
        this.status = status;
        this.createTime = createTime;
        this.endTime = endTime;
        this.part = part;
        this.lagCount = lagCount;
        this.exchangeCount = exchangeCount;
        this.phone = phone;
        this.deviceInfo = deviceInfo;
        this.appVersion = appVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public Integer getLagCount() {
        return lagCount;
    }

    public void setLagCount(Integer lagCount) {
        this.lagCount = lagCount;
    }

    public Integer getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(Integer exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
