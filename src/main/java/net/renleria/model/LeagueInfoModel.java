/*
 * Serializable view model that gathers one league's display data: the League and Season records, a
 * Subject, fan, schedule and team counts kept as strings, admin type, area and stage text, and two
 * label lists. Values go in through the setters or the five-argument constructor and come out
 * through the getters. Only getCompetitionId changes a value on the way out.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

import net.renleria.assistant.event.Subject;
import net.renleria.live.db.League;
import net.renleria.live.db.Season;

public class LeagueInfoModel implements Serializable {

    private String fansCount;
    private String scheduleCount;
    private League league;
    private Subject subject;
    private Season season;
    private String adminType;
    private String competitionId;
    private String areaId;
    private String seasonStage;
    private String leagueTeamCount;
    /**
     * Holds CustomLabelsParam objects, while labels below holds plain Integer values; the two
     * lists are set and read independently of each other.
     */
    private List<CustomLabelsParam> customLabels;
    private List<Integer> labels;

    public LeagueInfoModel() {
    }

    public String getAdminType() {
        return adminType;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * Returns the stored id, or the string "0" when none has been set, so callers never get null
     * from this getter; an empty string is returned as it is.
     */
    public String getCompetitionId() {
        return competitionId == null ? "0" : competitionId;
    }

    public List<CustomLabelsParam> getCustomLabels() {
        return customLabels;
    }

    public String getFansCount() {
        return fansCount;
    }

    public List<Integer> getLabels() {
        return labels;
    }

    public League getLeague() {
        return league;
    }

    public String getLeagueTeamCount() {
        return leagueTeamCount;
    }

    public String getScheduleCount() {
        return scheduleCount;
    }

    public Season getSeason() {
        return season;
    }

    public String getSeasonStage() {
        return seasonStage;
    }

    public Subject getSubject() {
        return subject;
    }

    public void setAdminType(String adminType) {
        this.adminType = adminType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setCustomLabels(List<CustomLabelsParam> customLabels) {
        this.customLabels = customLabels;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setLabels(List<Integer> labels) {
        this.labels = labels;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public void setLeagueTeamCount(String leagueTeamCount) {
        this.leagueTeamCount = leagueTeamCount;
    }

    public void setScheduleCount(String scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public void setSeasonStage(String seasonStage) {
        this.seasonStage = seasonStage;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    /**
     * Assigns only fansCount, league and scheduleCount; every other field, including season,
     * subject and both label lists, stays null until its setter is called.
     */
    public LeagueInfoModel(String fansCount, int isLeagueAdmin, int isLeagueFans, League league, String scheduleCount) {
        this.fansCount = fansCount;
        this.league = league;
        this.scheduleCount = scheduleCount;
    }


}
