/*
 * Carries one league's record as plain fields: identity, naming, founder, location, display and
 * review flags, schedule counters, website settings and sponsor text. Every field starts null. It
 * is filled either by the 34-argument constructor, which sets the fields declared from leagueId
 * through officialWebSiteDeadlines, or by the setters one at a time; the fields declared after
 * that can only come from setters. Accessors hand values back unchanged, except getLeagueId, which
 * turns a missing id into 0. No method checks or relates two fields, so callers must keep them
 * consistent themselves.
 */
package net.renleria.live.db;

import java.io.Serializable;
import java.util.List;

/**
 * Uses Java object serialization. Every field is a wrapper, a String or a List, so all of them are
 * written, and serialization succeeds only if the List held in programs is itself serializable.
 */
public class League implements Serializable {

    /**
     * Read back through getLeagueId, which reports 0 when this is null, so a league that never got
     * an id and one whose id is 0 look the same to callers.
     */
    private Long leagueId;
    private String leagueName;
    private String leagueShortName;
    private String introduction;
    private Long founderId;
    private String founderName;
    /**
     * Kept as text, unlike updateTime, which is a Long; the class converts between neither, so
     * each caller must know which format it is reading.
     */
    private String createTime;	//创建时间
    private Long pageId;	//主页ID
    private Boolean isPass;	//是否通过审核
    private String personalUrl;
    private String locationUrl;
    private String bannerUrl;
    private String emblemUrl;
    private String unit;
    /**
     * Province, city and district each come as an id plus a name in separate fields; setting one
     * does not update its partner, so code that changes the area must set both.
     */
    private Long provinceId;
    private String province;
    private Long cityId;
    private String city;
    private Long districtId;
    private String district;
    private String leagueType;	//联赛类型

    private String leagueFormat;	//联赛形式
    /**
     * The flags from here on are Boolean wrappers that start null, so each has three states;
     * unboxing a null flag, as in if (league.getIsTop()) or getIsShow() == true, throws
     * NullPointerException.
     */
    private Boolean isTop;
    private Long sort;	//排序
    private Boolean isShow;
    private Boolean isInit;		//是否已经初始化数据
    private Boolean isManage;	//是否已经被管理过
    private Boolean isPcShow;	//是否显示在PC官网
    /**
     * These counters are Integer and start null rather than 0; nothing in this class increments
     * them or checks them against any limit.
     */
    private Integer freeSimpleScheduleCount;	//免费简表已建赛程
    private Integer freeDetailScheduleCount;	//免费详表已建赛程
    private Long updateTime;
    /**
     * No code here keeps teamCount at or below limitTeamCount: setLimitTeamCount(16) followed by
     * setTeamCount(20) stores both values as given.
     */
    private Integer teamCount;
    private Integer limitTeamCount;
    private String officialWebSiteDeadlines;
    /**
     * Its accessors are isCustomization and setCustomization, not the getIsX and setIsX pair used
     * by the other flags, so code that finds properties by accessor name sees this one as
     * customization.
     */
    private Boolean isCustomization;
    private Boolean openOfficialWebSite;
    private String executableUnit;
    private String adminType;
    /**
     * fansCount and scheduleCount hold counts as text; any arithmetic needs parsing by the caller,
     * and a null or non-numeric value is passed through untouched.
     */
    private String fansCount;
    private String seasonStage;
    private String scheduleCount;
    /**
     * Start and end times are separate Strings with no ordering check, so an end time earlier than
     * the start time is kept exactly as given.
     */
    private String scheduleStartTime;
    private String scheduleEndTime;
    private String contractor;
    private String organizer;
    private String sponsor;
    private String patron;
    private String officialOperator;
    /**
     * setPrograms stores the caller's list reference and getPrograms returns that same list, so
     * later changes made through either side are seen by the other.
     */
    private List<String> programs;
    private String backGround;
    private String backImageUrl;
    private String customWatermark;
    private String status;

    /**
     * Leaves every field null, so a league built this way gets its values only from setters;
     * getLeagueId still reports 0.
     */
    public League() {}

    public String getAdminType() {
        return adminType;
    }

    public String getBackGround() {
        return backGround;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCity() {
        return city;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getContractor() {
        return contractor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomWatermark() {
        return customWatermark;
    }

    public String getDistrict() {
        return district;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getEmblemUrl() {
        return emblemUrl;
    }

    public String getExecutableUnit() {
        return executableUnit;
    }

    public String getFansCount() {
        return fansCount;
    }

    public Long getFounderId() {
        return founderId;
    }

    public String getFounderName() {
        return founderName;
    }

    public Integer getFreeDetailScheduleCount() {
        return freeDetailScheduleCount;
    }

    public Integer getFreeSimpleScheduleCount() {
        return freeSimpleScheduleCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Boolean getIsInit() {
        return isInit;
    }

    public Boolean getIsManage() {
        return isManage;
    }

    public Boolean getIsPass() {
        return isPass;
    }

    public Boolean getIsPcShow() {
        return isPcShow;
    }

    public Boolean getIsShow() {
        return isShow;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public String getLeagueFormat() {
        return leagueFormat;
    }

    /**
     * Returns 0 instead of null when no id is set, so callers can unbox the result without a null
     * check, although the stored field may still be null. Example: new League().getLeagueId()
     * gives 0, and so does new League(null).getLeagueId().
     */
    public Long getLeagueId() {return leagueId != null ? leagueId : 0L;}

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueShortName() {
        return leagueShortName;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public Integer getLimitTeamCount() {
        return limitTeamCount;
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public String getOfficialOperator() {
        return officialOperator;
    }

    public String getOfficialWebSiteDeadlines() {
        return officialWebSiteDeadlines;
    }

    public Boolean getOpenOfficialWebSite() {
        return openOfficialWebSite;
    }

    public String getOrganizer() {
        return organizer;
    }

    public Long getPageId() {
        return pageId;
    }

    public String getPatron() {
        return patron;
    }

    public String getPersonalUrl() {
        return personalUrl;
    }

    public List<String> getPrograms() {
        return programs;
    }

    public String getProvince() {
        return province;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public String getScheduleCount() {
        return scheduleCount;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public String getSeasonStage() {
        return seasonStage;
    }

    public Long getSort() {
        return sort;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getStatus() {
        return status;
    }

    public Integer getTeamCount() {
        return teamCount;
    }

    public String getUnit() {
        return unit;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * Despite the is prefix, this returns a Boolean wrapper that is null until setCustomization
     * runs, so if (league.isCustomization()) throws NullPointerException on a fresh object.
     */
    public Boolean isCustomization() {
        return isCustomization;
    }

    public void setAdminType(String adminType) {
        this.adminType = adminType;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomWatermark(String customWatermark) {
        this.customWatermark = customWatermark;
    }

    /**
     * Writes the isCustomization field; there is no setIsCustomization, so this is the only way to
     * change that flag after construction, because the full constructor does not take it.
     */
    public void setCustomization(Boolean customization) {
        isCustomization = customization;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public void setEmblemUrl(String emblemUrl) {
        this.emblemUrl = emblemUrl;
    }

    public void setExecutableUnit(String executableUnit) {
        this.executableUnit = executableUnit;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFounderId(Long founderId) {
        this.founderId = founderId;
    }

    public void setFounderName(String founderName) {
        this.founderName = founderName;
    }

    public void setFreeDetailScheduleCount(Integer freeDetailScheduleCount) {
        this.freeDetailScheduleCount = freeDetailScheduleCount;
    }

    public void setFreeSimpleScheduleCount(Integer freeSimpleScheduleCount) {
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsInit(Boolean isInit) {
        this.isInit = isInit;
    }

    public void setIsManage(Boolean isManage) {
        this.isManage = isManage;
    }

    public void setIsPass(Boolean isPass) {
        this.isPass = isPass;
    }

    public void setIsPcShow(Boolean isPcShow) {
        this.isPcShow = isPcShow;
    }

    public void setIsShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    /**
     * Accepts null, and the getter then reports 0, so after this call a cleared id and an id of 0
     * cannot be told apart.
     */
    public void setLeagueId(Long leagueId) {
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

    public void setLimitTeamCount(Integer limitTeamCount) {
        this.limitTeamCount = limitTeamCount;
    }

    public void setLocationUrl(String locationUrl) {
        this.locationUrl = locationUrl;
    }

    public void setOfficialOperator(String officialOperator) {
        this.officialOperator = officialOperator;
    }

    public void setOfficialWebSiteDeadlines(String officialWebSiteDeadlines) {
        this.officialWebSiteDeadlines = officialWebSiteDeadlines;
    }

    public void setOpenOfficialWebSite(Boolean openOfficialWebSite) {
        this.openOfficialWebSite = openOfficialWebSite;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setPatron(String patron) {
        this.patron = patron;
    }

    public void setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
    }

    public void setPrograms(List<String> programs) {
        this.programs = programs;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setScheduleCount(String scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setSeasonStage(String seasonStage) {
        this.seasonStage = seasonStage;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamCount(Integer teamCount) {
        this.teamCount = teamCount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Sets only leagueId; every other field stays null until its setter runs.
     */
    public League(Long leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Parameters are positional and follow the field declaration order from leagueId to
     * officialWebSiteDeadlines. Several neighbours share a type: provinceId, cityId and districtId
     * are all Long, and isTop through isPcShow are all Boolean. A call that swaps two of them
     * still compiles and stores the values in the wrong fields.
     */
    public League(Long leagueId,
                  String leagueName,
                  String leagueShortName,
                  String introduction,
                  Long founderId,
                  String founderName,
                  String createTime,
                  Long pageId,
                  Boolean isPass,
                  String personalUrl,
                  String locationUrl,
                  String bannerUrl,
                  String emblemUrl,
                  String unit,
                  Long provinceId,
                  String province,
                  Long cityId,
                  String city,
                  Long districtId,
                  String district,
                  String leagueType,
                  String leagueFormat,
                  Boolean isTop,
                  Long sort,
                  Boolean isShow,
                  Boolean isInit,
                  Boolean isManage,
                  Boolean isPcShow,
                  Integer freeSimpleScheduleCount,
                  Integer freeDetailScheduleCount,
                  Long updateTime,
                  Integer teamCount,
                  Integer limitTeamCount,
                  String officialWebSiteDeadlines) {
        // Only these 34 fields are assigned; isCustomization, openOfficialWebSite and every field
        // declared after them, through status, keep their default null.
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.leagueShortName = leagueShortName;
        this.introduction = introduction;
        this.founderId = founderId;
        this.founderName = founderName;
        this.createTime = createTime;
        this.pageId = pageId;
        this.isPass = isPass;
        this.personalUrl = personalUrl;
        this.locationUrl = locationUrl;
        this.bannerUrl = bannerUrl;
        this.emblemUrl = emblemUrl;
        this.unit = unit;
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
        this.districtId = districtId;
        this.district = district;
        this.leagueType = leagueType;
        this.leagueFormat = leagueFormat;
        this.isTop = isTop;
        this.sort = sort;
        this.isShow = isShow;
        this.isInit = isInit;
        this.isManage = isManage;
        this.isPcShow = isPcShow;
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
        this.freeDetailScheduleCount = freeDetailScheduleCount;
        this.updateTime = updateTime;
        this.teamCount = teamCount;
        this.limitTeamCount = limitTeamCount;
        this.officialWebSiteDeadlines = officialWebSiteDeadlines;
    }

}
