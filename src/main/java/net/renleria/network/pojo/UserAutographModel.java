/*
 * Serializable record of one autograph entry. It holds the image URL, the creator, operator and
 * updator names with their times, the schedule, team and user it refers to, and role and display
 * flags. All of these are plain fields with getters and setters.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class UserAutographModel implements Serializable{

    private String autographUrl;
    /**
     * createTime and updateTime are Strings, so their format is whatever was set; no parsing
     * happens here.
     */
    private String createTime;
    private String creator;
    /**
     * existSignature and needShowName are ints, not booleans, so any int value is accepted.
     */
    private int existSignature; //是否存在签名照
    /**
     * id is a String while user is an int, so the entry id and the user id are not of the same
     * kind.
     */
    private String id;
    /**
     * isDeleted is a String, not a boolean; this class defines no set of allowed values.
     */
    private String isDeleted;
    private int needShowName; //是否需要显示用户名
    private String operator;
    /**
     * role as an int and roleName as a String are stored separately; nothing keeps them in
     * agreement.
     */
    private int role;
    private String roleName;
    /**
     * schedule and team are Strings, not the Schedule or Team model objects that News holds.
     */
    private String schedule;
    private String team;
    private String updateTime;
    private String updator;
    /**
     * user is an int that defaults to 0 when unset and is stored apart from userName.
     */
    private int user;
    private String userName;

    public String getAutographUrl() {
        return autographUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getExistSignature() {
        return existSignature;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public int getNeedShowName() {
        return needShowName;
    }

    public String getOperator() {
        return operator;
    }

    public int getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getTeam() {
        return team;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdator() {
        return updator;
    }

    public int getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public void setAutographUrl(String autographUrl) {
        this.autographUrl = autographUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setExistSignature(int existSignature) {
        this.existSignature = existSignature;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setNeedShowName(int needShowName) {
        this.needShowName = needShowName;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
