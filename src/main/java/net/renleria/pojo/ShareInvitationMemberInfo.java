/*
 * Holds one record of 37 fields: league names, type and format, founder, a location given by
 * province, city and district with numeric ids, image URLs, creation and schedule times, team and
 * free-schedule counts, a sort value, and display flags. Every field has a plain getter and setter
 * with no checks, conversion or derived values, so the object stores only what is assigned. Fields
 * typed Object carry values whose shape this class does not fix.
 */
package net.renleria.pojo;

public class ShareInvitationMemberInfo {
    /**
     * backImageUrl and bannerUrl are typed Object, as are leagueIds, locationUrl and
     * queryTopDataCount. They accept any value with no type check, so readers must test the
     * runtime type and cast what they get.
     */
    private Object backImageUrl;
    private Object bannerUrl;
    /**
     * Each place is held twice, as a name string and as a numeric id. Nothing keeps the pair
     * consistent, so setting one leaves the other unchanged.
     */
    private String city;
    /**
     * The numeric ids default to 0 when unset, and the class cannot tell that apart from a real id
     * of 0.
     */
    private int cityId;
    /**
     * createTime and the schedule start and end times are raw strings. No format is parsed, and
     * nothing checks that scheduleStartTime comes before scheduleEndTime.
     */
    private String createTime;
    private String district;
    private int districtId;
    private String emblemUrl;
    /**
     * The five boolean flags (enabled, isShow, pass, pcShow and top) each default to false when
     * unset.
     */
    private boolean enabled;
    private int founderId;
    private String founderName;
    /**
     * The free schedule counts, limitTeamCount and teamCount are independent ints. teamCount is
     * not checked against limitTeamCount, and negative values are accepted.
     */
    private int freeDetailScheduleCount;
    private int freeSimpleScheduleCount;
    private String introduction;
    /**
     * The field keeps its is prefix, so its accessors come out as isIsShow and setIsShow.
     */
    private boolean isShow;
    private String leagueFormat;
    private int leagueId;
    /**
     * leagueIds is Object while leagueId is int. The two are set and read separately, with no link
     * between them.
     */
    private Object leagueIds;
    private String leagueName;
    private String leagueShortName;
    private String leagueType;
    private int limitTeamCount;
    private Object locationUrl;
    /**
     * A single string despite the plural name, and its content is not parsed here.
     */
    private String officialWebSiteDeadlines;
    private int pageId;
    private boolean pass;
    private boolean pcShow;
    private String personalUrl;
    private String province;
    private int provinceId;
    private Object queryTopDataCount;
    private String scheduleEndTime;
    private String scheduleStartTime;
    /**
     * sort is a plain int with no ordering logic in this class, so comparing records by it is left
     * to callers.
     */
    private int sort;
    private int teamCount;
    private boolean top;
    private String unit;

    public Object getBackImageUrl() {
        return this.backImageUrl;
    }

    public Object getBannerUrl() {
        return this.bannerUrl;
    }

    public String getCity() {
        return this.city;
    }

    public int getCityId() {
        return this.cityId;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDistrict() {
        return this.district;
    }

    public int getDistrictId() {
        return this.districtId;
    }

    public String getEmblemUrl() {
        return this.emblemUrl;
    }

    public int getFounderId() {
        return this.founderId;
    }

    public String getFounderName() {
        return this.founderName;
    }

    public int getFreeDetailScheduleCount() {
        return this.freeDetailScheduleCount;
    }

    public int getFreeSimpleScheduleCount() {
        return this.freeSimpleScheduleCount;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public String getLeagueFormat() {
        return this.leagueFormat;
    }

    public int getLeagueId() {
        return this.leagueId;
    }

    /**
     * Returns the stored Object as is. A caller that expects a list or array must check the
     * runtime type before casting.
     */
    public Object getLeagueIds() {
        return this.leagueIds;
    }

    public String getLeagueName() {
        return this.leagueName;
    }

    public String getLeagueShortName() {
        return this.leagueShortName;
    }

    public String getLeagueType() {
        return this.leagueType;
    }

    public int getLimitTeamCount() {
        return this.limitTeamCount;
    }

    public Object getLocationUrl() {
        return this.locationUrl;
    }

    public String getOfficialWebSiteDeadlines() {
        return this.officialWebSiteDeadlines;
    }

    public int getPageId() {
        return this.pageId;
    }

    public String getPersonalUrl() {
        return this.personalUrl;
    }

    public String getProvince() {
        return this.province;
    }

    public int getProvinceId() {
        return this.provinceId;
    }

    /**
     * Returns an Object even though the name suggests a count, so numeric use needs a type check
     * and cast by the caller.
     */
    public Object getQueryTopDataCount() {
        return this.queryTopDataCount;
    }

    public String getScheduleEndTime() {
        return this.scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return this.scheduleStartTime;
    }

    public int getSort() {
        return this.sort;
    }

    public int getTeamCount() {
        return this.teamCount;
    }

    public String getUnit() {
        return this.unit;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isIsShow() {
        return this.isShow;
    }

    public boolean isPass() {
        return this.pass;
    }

    public boolean isPcShow() {
        return this.pcShow;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setBackImageUrl(Object backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public void setBannerUrl(Object bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setEmblemUrl(String emblemUrl) {
        this.emblemUrl = emblemUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFounderId(int founderId) {
        this.founderId = founderId;
    }

    public void setFounderName(String founderName) {
        this.founderName = founderName;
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

    /**
     * Writes only isShow. pcShow is a separate flag that this setter leaves untouched.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueIds(Object leagueIds) {
        this.leagueIds = leagueIds;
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

    public void setLocationUrl(Object locationUrl) {
        this.locationUrl = locationUrl;
    }

    public void setOfficialWebSiteDeadlines(String officialWebSiteDeadlines) {
        this.officialWebSiteDeadlines = officialWebSiteDeadlines;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public void setPcShow(boolean pcShow) {
        this.pcShow = pcShow;
    }

    public void setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setQueryTopDataCount(Object queryTopDataCount) {
        this.queryTopDataCount = queryTopDataCount;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
