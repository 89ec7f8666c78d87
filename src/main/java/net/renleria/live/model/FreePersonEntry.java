/*
 * Serializable record linking a phone number and user name to numeric league, competition, season
 * and user ids, with creator and updator ids, creation and update times, and a deleted flag.
 */
package net.renleria.live.model;

import java.io.Serializable;

public class FreePersonEntry implements Serializable {

    /**
     * The int ids default to 0 when a value is never set, so a 0 here cannot be told apart from a
     * missing id.
     */
    private int competition;
    private int competitionSeason;
    private int updator;
    /**
     * Timestamps are kept as text exactly as received; nothing in this class parses them or checks
     * their format.
     */
    private String createTime;
    /**
     * Only a stored flag; this class does not filter or hide entries that have it set.
     */
    private boolean deleted;
    private String updateTime;
    /**
     * Held as an int here, while AddFreePersonParam carries the league as a String.
     */
    private int league;
    private int user;
    private String phone;
    private int id;
    private int creator;
    private String userName;

    public int getCompetition() {
        return competition;
    }

    public int getCompetitionSeason() {
        return competitionSeason;
    }

    public int getUpdator() {
        return updator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getLeague() {
        return league;
    }

    public int getUser() {
        return user;
    }

    public String getPhone() {
        return phone;
    }

    public int getId() {
        return id;
    }

    public int getCreator() {
        return creator;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompetition(int competition) {
        this.competition = competition;
    }

    public void setCompetitionSeason(int competitionSeason) {
        this.competitionSeason = competitionSeason;
    }

    public void setUpdator(int updator) {
        this.updator = updator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setLeague(int league) {
        this.league = league;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
