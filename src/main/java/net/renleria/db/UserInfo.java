/*
 * Carries one user's profile: account name and nick, counts, profile image, gender, location at
 * three levels, personal details and flags. It is a plain Serializable holder with a getter and a
 * setter for every field. The no-argument constructor allows filling it field by field, and the
 * full constructor sets all 26 fields in declaration order. Every field is a nullable object type,
 * so null can mark a value that was never supplied, which stays distinct from zero or false.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Entity mapped to table "USER_INFO" (see UserInfoDao).
 */
public class UserInfo implements Serializable {

    /**
     * Nullable Long, so code that needs a key must check for null before unboxing it.
     */
    private Long userId;
    private String accountName;
    private String nick;
    private String domain;
    private String tips;
    /**
     * friend and fans are Integer; unboxing a null one into an int throws NullPointerException, so
     * they must be read with a null check.
     */
    private Integer friend;
    private Integer fans;
    /**
     * Stored as a plain string; the class never checks its format.
     */
    private String profileImageUrl;
    private String gender;
    private Integer leaguesNum;
    private Integer dataNum;
    /**
     * Also an Integer; this class gives its values no meaning and does not check them.
     */
    private Integer relation;
    /**
     * Each place level keeps its id and its name in separate fields, and nothing here keeps them
     * in step, so setting one does not change the other.
     */
    private Long provinceId;
    private String province;
    private Long cityId;
    private String city;
    private Long districtId;
    private String district;
    /**
     * scheduleCount, height, weight and birthday are held as text, so no unit, number or date
     * format is enforced here.
     */
    private String scheduleCount;
    private String height;
    private String weight;
    private String birthday;
    /**
     * These Boolean wrappers have three states: true, false, or null when not supplied. Using a
     * null one as a condition throws when it is unboxed.
     */
    private Boolean hasPlayer;
    private Boolean hasCareer;
    private String luckyNumber;
    /**
     * A free-text location kept apart from the province, city and district fields; nothing here
     * derives it from them.
     */
    private String location;

    /**
     * Leaves every field null; the setters fill it.
     */
    public UserInfo() {
    }

    /**
     * Arguments follow the field declaration order exactly. Many neighbours share a type
     * (provinceId and cityId are both Long, province and city both String), so swapped arguments
     * still compile.
     */
    public UserInfo(Long userId, String accountName, String nick, String domain, String tips, Integer friend, Integer fans, String profileImageUrl, String gender, Integer leaguesNum, Integer dataNum, Integer relation, Long provinceId, String province, Long cityId, String city, Long districtId, String district, String scheduleCount, String height, String weight, String birthday, Boolean hasPlayer, Boolean hasCareer, String luckyNumber, String location) {
        this.userId = userId;
        this.accountName = accountName;
        this.nick = nick;
        this.domain = domain;
        this.tips = tips;
        this.friend = friend;
        this.fans = fans;
        this.profileImageUrl = profileImageUrl;
        this.gender = gender;
        this.leaguesNum = leaguesNum;
        this.dataNum = dataNum;
        this.relation = relation;
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
        this.districtId = districtId;
        this.district = district;
        this.scheduleCount = scheduleCount;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
        this.hasPlayer = hasPlayer;
        this.hasCareer = hasCareer;
        this.luckyNumber = luckyNumber;
        this.location = location;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public Integer getFriend() {
        return friend;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public Integer getFans() {
        return fans;
    }

    public void setFans(Integer fans) {
        this.fans = fans;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getLeaguesNum() {
        return leaguesNum;
    }

    public void setLeaguesNum(Integer leaguesNum) {
        this.leaguesNum = leaguesNum;
    }

    public Integer getDataNum() {
        return dataNum;
    }

    public void setDataNum(Integer dataNum) {
        this.dataNum = dataNum;
    }

    public Integer getRelation() {
        return relation;
    }

    public void setRelation(Integer relation) {
        this.relation = relation;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(String scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Boolean getHasPlayer() {
        return hasPlayer;
    }

    public void setHasPlayer(Boolean hasPlayer) {
        this.hasPlayer = hasPlayer;
    }

    public Boolean getHasCareer() {
        return hasCareer;
    }

    public void setHasCareer(Boolean hasCareer) {
        this.hasCareer = hasCareer;
    }

    public String getLuckyNumber() {
        return luckyNumber;
    }

    public void setLuckyNumber(String luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
