/*
 * Serializable record of one league's details: identity, naming, location, schedule window, team
 * counts and status. It has no logic of its own. An instance is either built empty and filled
 * through setters, or filled at once through the all-fields constructor. Every getter returns the
 * stored value unchanged.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class LeagueInfo implements Serializable {

    /**
     * The league id is a long, while foreignUserId and founderId are ints, so a value beyond the
     * int range cannot go into the user fields.
     */
    private long leagueId;

    /**
     * pageId is a separate int from leagueId; nothing here derives one from the other.
     */
    private int pageId;

    private String leagueName;

    private String leagueShortName;

    private String introduction;

    /**
     * Creation time is a long number, but the schedule start and end times below are Strings, so
     * the two kinds of time are not stored the same way.
     */
    private long createTime;

    /**
     * personalUrl and emblemUrl are plain Strings with no URL checks.
     */
    private String personalUrl;

    private String emblemUrl;

    private int foreignUserId;

    /**
     * pass and show are plain ints, not booleans, so any int is accepted; this class gives no
     * meaning to particular values.
     */
    private int pass;

    private int show;

    private int founderId;

    /**
     * unit, leagueType and leagueFormat are free Strings, stored as given.
     */
    private String unit;

    private String leagueType;

    private String leagueFormat;

    /**
     * Province and city are stored both as ids and as names; nothing here keeps an id and its name
     * in agreement, and the district has only a name.
     */
    private int provinceId;

    private int cityId;

    private String provinceName;

    private String cityName;

    private String districtName;

    private String scheduleStartTime;

    private String scheduleEndTime;

    /**
     * Free schedule counts are ints that default to 0 when unset; no setter rejects negative
     * values.
     */
    private int freeDetailScheduleCount;

    private int freeSimpleScheduleCount;

    /**
     * teamCount and limitTeamCount are independent ints; nothing here checks that the count stays
     * at or under the limit.
     */
    private int teamCount;

    private int limitTeamCount;

    /**
     * Defaults to false; its getter is getOpenOfficialWebSite rather than an is-prefixed name.
     */
    private boolean openOfficialWebSite;

    /**
     * The deadline is kept as a String, so its format is whatever the setter or constructor was
     * given.
     */
    private String officialWebSiteDeadlines;

    /**
     * Status is a free String; no set of allowed values is defined in this class.
     */
    private String status;

    /**
     * The empty constructor leaves every String field null, every number 0 and the boolean false,
     * to be filled through setters.
     */
    public LeagueInfo() {
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmblemUrl() {
        return emblemUrl;
    }

    public int getForeignUserId() {
        return foreignUserId;
    }

    public int getFounderId() {
        return founderId;
    }

    public int getFreeDetailScheduleCount() {
        return freeDetailScheduleCount;
    }

    public int getFreeSimpleScheduleCount() {
        return freeSimpleScheduleCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLeagueFormat() {
        return leagueFormat;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueShortName() {
        return leagueShortName;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public int getLimitTeamCount() {
        return limitTeamCount;
    }

    public String getOfficialWebSiteDeadlines() {
        return officialWebSiteDeadlines;
    }

    public boolean getOpenOfficialWebSite() {
        return openOfficialWebSite;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPass() {
        return pass;
    }

    public String getPersonalUrl() {
        return personalUrl;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public int getShow() {
        return show;
    }

    public String getStatus() {
        return status;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Setters overwrite single fields with no validation, so an instance can be changed piece by
     * piece after construction.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEmblemUrl(String emblemUrl) {
        this.emblemUrl = emblemUrl;
    }

    public void setForeignUserId(int foreignUserId) {
        this.foreignUserId = foreignUserId;
    }

    public void setFounderId(int founderId) {
        this.founderId = founderId;
    }

    public void setFreeDetailScheduleCount(int freeDetailScheduleCount) {
        this.freeDetailScheduleCount = freeDetailScheduleCount;
    }

    public void setFreeSimpleScheduleCount(int freeSimpleScheduleCount) {
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setLeagueShortName(String leagueShortName) {
        this.leagueShortName = leagueShortName;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }

    public void setLimitTeamCount(int limitTeamCount) {
        this.limitTeamCount = limitTeamCount;
    }

    public void setOfficialWebSiteDeadlines(String officialWebSiteDeadlines) {
        this.officialWebSiteDeadlines = officialWebSiteDeadlines;
    }

    public void setOpenOfficialWebSite(boolean openOfficialWebSite) {
        this.openOfficialWebSite = openOfficialWebSite;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * Takes all 29 fields positionally in declaration order. Many neighbouring parameters share a
     * type, such as provinceId and cityId or the two schedule times, so swapped arguments compile
     * without error.
     */
    public LeagueInfo(long leagueId, int pageId, String leagueName, String leagueShortName,
                      String introduction, long createTime, String personalUrl,
                      String emblemUrl, int foreignUserId, int pass, int show,
                      int founderId, String unit, String leagueType, String leagueFormat,
                      int provinceId, int cityId, String provinceName, String cityName,
                      String districtName, String scheduleStartTime, String scheduleEndTime,
                      int freeDetailScheduleCount, int freeSimpleScheduleCount,
                      int teamCount, int limitTeamCount, boolean openOfficialWebSite,
                      String officialWebSiteDeadlines, String status) {
        // Each parameter is copied straight into the field of the same name with no checks, so
        // null Strings and any int values are stored as given.
        this.leagueId = leagueId;
        this.pageId = pageId;
        this.leagueName = leagueName;
        this.leagueShortName = leagueShortName;
        this.introduction = introduction;
        this.createTime = createTime;
        this.personalUrl = personalUrl;
        this.emblemUrl = emblemUrl;
        this.foreignUserId = foreignUserId;
        this.pass = pass;
        this.show = show;
        this.founderId = founderId;
        this.unit = unit;
        this.leagueType = leagueType;
        this.leagueFormat = leagueFormat;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.scheduleStartTime = scheduleStartTime;
        this.scheduleEndTime = scheduleEndTime;
        this.freeDetailScheduleCount = freeDetailScheduleCount;
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
        this.teamCount = teamCount;
        this.limitTeamCount = limitTeamCount;
        this.openOfficialWebSite = openOfficialWebSite;
        this.officialWebSiteDeadlines = officialWebSiteDeadlines;
        this.status = status;
    }
}
