/*
 * Serializable bean describing one competition: display texts, with counts and times held as
 * strings, plus a numeric id and a display flag. Every accessor passes its value straight through
 * except getSubjectId, which never returns null or an empty string.
 */
package net.renleria.assistant.event;

import android.text.TextUtils;

import java.io.Serializable;

public class CompDetailEntry implements Serializable{

    /**
     * Fan, player, schedule and team counts are kept as text; nothing here checks that they are
     * numeric.
     */
    private String fansCount;
    private String logo;
    private String playerCount;
    private String scheduleCount;
    private String scheduleEndTime;
    private String scheduleStartTime;
    /**
     * Primitive, so it reads as false when never set.
     */
    private boolean display;
    private String teamCount;
    private String compName;

    private String areaName;
    private String stageName;
    private String sportProjectName;
    private String areaGroupName;

    /**
     * Primitive long, so it reads as 0 when unset, unlike the String fields, which read as null.
     */
    private long compId;

    private String backUrl;
    private String subjectId;

    public String getAreaGroupName() {
        return areaGroupName;
    }

    public void setAreaGroupName(String areaGroupName) {
        this.areaGroupName = areaGroupName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public long getCompId() {
        return compId;
    }

    public void setCompId(long compId) {
        this.compId = compId;
    }

    public String getSportProjectName() {
        return sportProjectName;
    }

    public void setSportProjectName(String sportProjectName) {
        this.sportProjectName = sportProjectName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getCompName() {
        return compName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPlayerCount() {
        return playerCount;
    }

    public void setPlayerCount(String playerCount) {
        this.playerCount = playerCount;
    }

    public String getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(String scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(String teamCount) {
        this.teamCount = teamCount;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either yields "0". For example, an unset
     * subjectId returns "0", while "12" is returned unchanged.
     */
    public String getSubjectId() {
        if (!TextUtils.isEmpty(subjectId)){
            return subjectId;
        }
        return "0";
    }

    /**
     * Stores the raw value, null or empty included; the "0" fallback applies only when the value
     * is read.
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
