/*
 * Carries the fields for updating one league's details as a serializable bean: the numeric league
 * id, descriptive and organising texts, location ids, schedule bounds and two lists. It has no
 * logic beyond getters and setters, so whatever is set is returned unchanged, and any field never
 * set stays null, or 0 for the id.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

import net.renleria.model.CustomLabelsParam;

public class UpdateLeagueInfoParam implements Serializable{
    /**
     * The only primitive field, so it defaults to 0 rather than null when never set.
     */
    private long leagueId;
    private String backGround;
    /**
     * Province, city and district ids are kept as strings, not numbers, so any code passes through
     * exactly as given.
     */
    private String cityId;
    private String districtId;
    private String emblemUrl;
    private String introduction;
    private String leagueName;
    private String provinceId;
    /**
     * Both schedule times are plain strings; nothing here parses them or checks that the end comes
     * after the start.
     */
    private String scheduleEndTime;
    private String scheduleStartTime;
    private String unit;
    private String sponsor;
    private String organizer;
    private String contractor;
    private String patron;
    private String officialOperator;
    private String executableUnit;
    /**
     * Because the class is serializable, serializing an instance also serializes both lists, so
     * the list and element types stored here must be serializable as well.
     */
    private List<CustomLabelsParam> customLabels;
    private List<String> programs;

    /**
     * The getter and setter keep the field's spelling, so the bean property name derived from them
     * is backGround.
     */
    public String getBackGround() {
        return backGround;
    }

    public String getCityId() {
        return cityId;
    }

    public String getContractor() {
        return contractor;
    }

    public List<CustomLabelsParam> getCustomLabels() {
        return customLabels;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getEmblemUrl() {
        return emblemUrl;
    }

    public String getExecutableUnit() {
        return executableUnit;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getOfficialOperator() {
        return officialOperator;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getPatron() {
        return patron;
    }

    public List<String> getPrograms() {
        return programs;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getUnit() {
        return unit;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list are visible through
     * getCustomLabels; setPrograms behaves the same way.
     */
    public void setCustomLabels(List<CustomLabelsParam> customLabels) {
        this.customLabels = customLabels;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setEmblemUrl(String emblemUrl) {
        this.emblemUrl = emblemUrl;
    }

    public void setExecutableUnit(String executableUnit) {
        this.executableUnit = executableUnit;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setOfficialOperator(String officialOperator) {
        this.officialOperator = officialOperator;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }

    public void setPrograms(List<String> programs) {
        this.programs = programs;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
