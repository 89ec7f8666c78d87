/*
 * Mutable request holder for creating a league. It covers name, format, emblem, start and end
 * times, a region given as name and id pairs, organizer roles, optional label and program lists,
 * and option ids. The single constructor fills the required core, and the remaining fields are
 * filled through setters.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

public class CreateLeagueParam implements Serializable {
    /**
     * Region fields come in name and id pairs: province with provinceId, city with cityId,
     * district with districtId. All of them are Strings.
     */
    private String city;
    private String cityId;
    private String contractor;
    /**
     * Stays null until setCustomLabels runs, because the constructor does not set it.
     */
    private List<CustomLabelsParam> customLabels;
    private String district;
    private String districtId;
    private String emblemUrl;
    private String executableUnit;
    private String introduction;
    private String leagueFormat;
    private String leagueName;
    private String officialOperator;
    /**
     * The one list the constructor fills; the getter and setter hand over the list itself, not a
     * copy.
     */
    private List<Integer> optionIds;
    private String organizer;
    private String patron;
    private List<String> programs;
    private String province;
    private String provinceId;
    /**
     * Times are kept as Strings in whatever format the caller supplies; nothing here parses or
     * checks them.
     */
    private String scheduleEndTime;
    private String scheduleStartTime;
    private String sponsor;
    private String subject;
    private String subjectName;

    /**
     * Sets 13 of the 23 fields. The other ten (contractor, customLabels, executableUnit,
     * introduction, officialOperator, organizer, patron, programs, subject, subjectName) stay null
     * until their setters run. Every argument except optionIds is a String, so swapping two of
     * them compiles silently.
     */
    public CreateLeagueParam(String leagueName, String leagueFormat, String emblemUrl, String scheduleStartTime, String scheduleEndTime, String province, String provinceId, String city, String cityId, String district, String districtId, String sponsor, List<Integer> optionIds) {
        this.leagueName = leagueName;
        this.leagueFormat = leagueFormat;
        this.emblemUrl = emblemUrl;
        this.scheduleStartTime = scheduleStartTime;
        this.scheduleEndTime = scheduleEndTime;
        this.province = province;
        this.provinceId = provinceId;
        this.city = city;
        this.cityId = cityId;
        this.district = district;
        this.districtId = districtId;
        this.sponsor = sponsor;
        // The caller's list is stored as given, so later changes to it also show up in this
        // object.
        this.optionIds = optionIds;
    }

    public String getCity() {
        return this.city;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getContractor() {
        return this.contractor;
    }

    /**
     * Returns the stored list directly, which is null when no labels were set.
     */
    public List<CustomLabelsParam> getCustomLabels() {
        return this.customLabels;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    public String getEmblemUrl() {
        return this.emblemUrl;
    }

    public String getExecutableUnit() {
        return this.executableUnit;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getLeagueFormat() {
        return this.leagueFormat;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public String getOfficialOperator() {
        return this.officialOperator;
    }

    /**
     * Returns the same list the constructor or setter received, so changes made through it change
     * this object.
     */
    public List<Integer> getOptionIds() {
        return this.optionIds;
    }

    public String getOrganizer() {
        return this.organizer;
    }

    public String getPatron() {
        return this.patron;
    }

    /**
     * Null until setPrograms runs.
     */
    public List<String> getPrograms() {
        return this.programs;
    }

    public String getProvince() {
        return this.province;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getScheduleEndTime() {
        return this.scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return this.scheduleStartTime;
    }

    public String getSponsor() {
        return this.sponsor;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getSubjectName() {
        return this.subjectName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    /**
     * Replaces the reference outright; passing null clears the labels.
     */
    public void setCustomLabels(List<CustomLabelsParam> customLabels) {
        this.customLabels = customLabels;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setOfficialOperator(String officialOperator) {
        this.officialOperator = officialOperator;
    }

    public void setOptionIds(List<Integer> optionIds) {
        this.optionIds = optionIds;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setPrograms(List<String> programs) {
        this.programs = programs;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
