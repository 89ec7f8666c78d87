/*
 * Holds one team together with the current user's standing toward it: counts, role flags, a status
 * string and a league id. It only stores values through getters and setters; no method checks or
 * derives anything. Implementing Serializable lets an instance travel as a whole, for example in
 * an Intent extra.
 */
package net.renleria.db;

import java.io.Serializable;

import net.renleria.model.TeamModel;

/**
 * 我的球队模型
 */
public class MyTeam implements Serializable{

    /**
     * Java serialization of a MyTeam whose team is non-null also needs TeamModel to be
     * Serializable, or writeObject throws NotSerializableException.
     */
    private TeamModel team;
    private Long leagueId;
    private Long fansCount;
    private Long scheduleCount;
    /**
     * Plain int, so it reads 0 until set; no constructor here assigns it.
     */
    private int adminCount;
    /**
     * The role flags are ints rather than booleans, and they default to 0 when not given.
     */
    private int isTeamAdmin;
    private int isTeamCEO;
    private int isTeamFans;
    /**
     * Held as a String while scheduleCount is a Long; nothing here converts between the two.
     */
    private String afterScheduleCount;
    private String playerEnterTeamStatus;

    public MyTeam(){
    }


    public int getAdminCount() {
        return adminCount;
    }

    public String getAfterScheduleCount() {
        return afterScheduleCount;
    }

    public Long getFansCount() {
        return fansCount;
    }

    public int getIsTeamAdmin() {
        return isTeamAdmin;
    }

    public int getIsTeamCEO() {
        return isTeamCEO;
    }

    public int getIsTeamFans() {
        return isTeamFans;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public String getPlayerEnterTeamStatus() {
        return playerEnterTeamStatus;
    }

    public Long getScheduleCount() {
        return scheduleCount;
    }

    public TeamModel getTeam() {
        return team;
    }

    public void setAdminCount(int adminCount) {
        this.adminCount = adminCount;
    }

    public void setAfterScheduleCount(String afterScheduleCount) {
        this.afterScheduleCount = afterScheduleCount;
    }

    public void setFansCount(Long fansCount) {
        this.fansCount = fansCount;
    }

    public void setIsTeamAdmin(int isTeamAdmin) {
        this.isTeamAdmin = isTeamAdmin;
    }

    public void setIsTeamCEO(int isTeamCEO) {
        this.isTeamCEO = isTeamCEO;
    }

    public void setIsTeamFans(int isTeamFans) {
        this.isTeamFans = isTeamFans;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setPlayerEnterTeamStatus(String playerEnterTeamStatus) {
        this.playerEnterTeamStatus = playerEnterTeamStatus;
    }

    public void setScheduleCount(Long scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setTeam(TeamModel team) {
        this.team = team;
    }

    /**
     * Sets only leagueId; the boxed counts stay null and the int fields stay 0.
     */
    public MyTeam(Long leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Sets every field except team and adminCount, which stay null and 0 until their setters are
     * called.
     */
    public MyTeam(Long leagueId, Long fansCount, Long scheduleCount, int isTeamAdmin, int isTeamCEO, int isTeamFans, String afterScheduleCount, String playerEnterTeamStatus) {
        this.leagueId = leagueId;
        this.fansCount = fansCount;
        this.scheduleCount = scheduleCount;
        this.isTeamAdmin = isTeamAdmin;
        this.isTeamCEO = isTeamCEO;
        this.isTeamFans = isTeamFans;
        this.afterScheduleCount = afterScheduleCount;
        this.playerEnterTeamStatus = playerEnterTeamStatus;
    }
}
