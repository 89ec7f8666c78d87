/*
 * Holds one team's data as a mutable, serializable bean. It carries ids for the team and its
 * season entry, display names, the leader, media URLs and album ids, counts, a type code, region
 * fields and a selection flag. An instance is either built empty and filled through the setters,
 * or built by one of three positional constructors, each of which fills a different subset of
 * fields. Any field left unfilled stays null, except type, which starts at 0. No method reads or
 * derives one field from another, so keeping related fields consistent is up to the caller.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization. Every field type used
 * here (String, Long, Integer, Boolean and int) is itself serializable.
 */
public class TeamModel implements Serializable {

    public String getCity() {
        return city;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The counts are boxed Integers and stay null until set. On a fresh object, int n =
     * getFreeDetailScheduleCount() unboxes null and throws NullPointerException.
     */
    public Integer getFreeDetailScheduleCount() {
        return freeDetailScheduleCount;
    }

    public Integer getFreeSimpleScheduleCount() {
        return freeSimpleScheduleCount;
    }

    public Integer getGroupPhotoAlbumId() {
        return groupPhotoAlbumId;
    }

    public String getGroupPhotoUrl() {
        return groupPhotoUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public Integer getLogoAlbumId() {
        return logoAlbumId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPersonalUrl() {
        return personalUrl;
    }

    public Integer getPlayerCount() {
        return playerCount;
    }

    /**
     * Season and team ids are Long and stay null until set. Comparing two of them with == compares
     * references, which can differ for equal values outside the small Long cache, so use equals.
     */
    public Long getSeasonId() {
        return seasonId;
    }

    public Long getSeasonTeamId() {
        return seasonTeamId;
    }

    public String getSeasonTeamName() {
        return seasonTeamName;
    }

    public String getShowName() {
        return showName;
    }

    public String getSlogan() {
        return slogan;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamShortName() {
        return teamShortName;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getTeanNameHistory() {
        return teanNameHistory;
    }

    /**
     * This is a primitive int, so unlike the boxed fields it reads 0 when never set and cannot use
     * null to signal absence.
     */
    public int getType() {
        return type;
    }

    public String getZanzhu() {
        return zanzhu;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFreeDetailScheduleCount(Integer freeDetailScheduleCount) {
        this.freeDetailScheduleCount = freeDetailScheduleCount;
    }

    public void setFreeSimpleScheduleCount(Integer freeSimpleScheduleCount) {
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
    }

    public void setGroupPhotoAlbumId(Integer groupPhotoAlbumId) {
        this.groupPhotoAlbumId = groupPhotoAlbumId;
    }

    public void setGroupPhotoUrl(String groupPhotoUrl) {
        this.groupPhotoUrl = groupPhotoUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLogoAlbumId(Integer logoAlbumId) {
        this.logoAlbumId = logoAlbumId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPersonalUrl(String personalUrl) {
        this.personalUrl = personalUrl;
    }

    public void setPlayerCount(Integer playerCount) {
        this.playerCount = playerCount;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSeasonTeamId(Long seasonTeamId) {
        this.seasonTeamId = seasonTeamId;
    }

    public void setSeasonTeamName(String seasonTeamName) {
        this.seasonTeamName = seasonTeamName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamShortName(String teamShortName) {
        this.teamShortName = teamShortName;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setTeanNameHistory(String teanNameHistory) {
        this.teanNameHistory = teanNameHistory;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZanzhu(String zanzhu) {
        this.zanzhu = zanzhu;
    }

    /**
     * The first 25 fields, from here through freeDetailScheduleCount, are declared in the
     * parameter order of the 26-argument constructor, which then takes type last.
     */
    private Long seasonTeamId;
    private Long seasonId;
    private String seasonTeamName;
    private String showName;
    private Long teamId;
    private String teamName;
    private String teamShortName;
    private Integer playerCount;
    private String city;
    private String createTime;
    private String groupPhotoUrl;
    private String leaderId;
    private String leaderName;
    private String logoUrl;
    private String pageId;
    private String teamType;
    private String teanNameHistory;
    private String personalUrl;
    private String slogan;
    private String zanzhu;
    private String introduction;
    private Integer logoAlbumId;
    private Integer groupPhotoAlbumId;
    private Integer freeSimpleScheduleCount;
    private Integer freeDetailScheduleCount;

    private int type;

    /**
     * None of the constructors or setters assigns province, district, provinceName, cityName or
     * districtName. On an object built through them, their getters return null.
     */
    private String province;
    private String district;
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * This is a boxed flag with no initial value, so isChecked returns null, not false, until
     * setChecked runs.
     */
    private Boolean checked;

    /**
     * Leaves every reference field null and type at 0. The caller fills the object through the
     * setters.
     */
    public TeamModel() {
    }

    /**
     * Assigns parameters to fields strictly by position. Swapping two arguments of the same type,
     * such as the Longs seasonTeamId, seasonId and teamId, still compiles but stores the values in
     * the wrong fields. The region fields and checked are not touched here, so they stay null.
     */
    public TeamModel(Long seasonTeamId, Long seasonId, String seasonTeamName, String showName, Long teamId, String teamName, String teamShortName, Integer playerCount, String city, String createTime, String groupPhotoUrl, String leaderId, String leaderName, String logoUrl, String pageId, String teamType, String teanNameHistory, String personalUrl, String slogan, String zanzhu, String introduction, Integer logoAlbumId, Integer groupPhotoAlbumId, Integer freeSimpleScheduleCount, Integer freeDetailScheduleCount, int type) {
        this.seasonTeamId = seasonTeamId;
        this.seasonId = seasonId;
        this.seasonTeamName = seasonTeamName;
        this.showName = showName;
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamShortName = teamShortName;
        this.playerCount = playerCount;
        this.city = city;
        this.createTime = createTime;
        this.groupPhotoUrl = groupPhotoUrl;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.logoUrl = logoUrl;
        this.pageId = pageId;
        this.teamType = teamType;
        this.teanNameHistory = teanNameHistory;
        this.personalUrl = personalUrl;
        this.slogan = slogan;
        this.zanzhu = zanzhu;
        this.introduction = introduction;
        this.logoAlbumId = logoAlbumId;
        this.groupPhotoAlbumId = groupPhotoAlbumId;
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
        this.freeDetailScheduleCount = freeDetailScheduleCount;
        // The type parameter is a primitive int, so a caller passing a null Integer gets a
        // NullPointerException when it is unboxed at the call site.
        this.type = type;
    }

    /**
     * Fills only leaderId and leaderName. Every other field keeps its default, so getTeamId()
     * returns null and getType() returns 0.
     */
    public TeamModel(String leaderId, String leaderName) {
        this.leaderId = leaderId;
        this.leaderName = leaderName;
    }

    /**
     * Column order of TEAM_MODEL, as TeamModelDao.readEntity passes the values.
     */
    public TeamModel(Long teamId, String teamName, String teamShortName, Integer playerCount, String city, String createTime, String groupPhotoUrl, String leaderId, String leaderName, String logoUrl, String pageId, String teamType, String teanNameHistory, String personalUrl, String slogan, String zanzhu, String introduction, Integer logoAlbumId, Integer groupPhotoAlbumId, Integer freeSimpleScheduleCount, Integer freeDetailScheduleCount) {
        // This 21-argument form starts at teamId and skips the season fields and type. As a result
        // seasonTeamId, seasonId, seasonTeamName and showName stay null, and type stays 0.
        this.teamId = teamId;
        this.teamName = teamName;
        this.teamShortName = teamShortName;
        this.playerCount = playerCount;
        this.city = city;
        this.createTime = createTime;
        this.groupPhotoUrl = groupPhotoUrl;
        this.leaderId = leaderId;
        this.leaderName = leaderName;
        this.logoUrl = logoUrl;
        this.pageId = pageId;
        this.teamType = teamType;
        this.teanNameHistory = teanNameHistory;
        this.personalUrl = personalUrl;
        this.slogan = slogan;
        this.zanzhu = zanzhu;
        this.introduction = introduction;
        this.logoAlbumId = logoAlbumId;
        this.groupPhotoAlbumId = groupPhotoAlbumId;
        this.freeSimpleScheduleCount = freeSimpleScheduleCount;
        this.freeDetailScheduleCount = freeDetailScheduleCount;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * Returns the boxed Boolean as stored. Writing if (team.isChecked()) throws
     * NullPointerException while checked is still null.
     */
    public Boolean isChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
