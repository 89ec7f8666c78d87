/*
 * Holds a user record with identity, credentials, token, wealth and points, fan count, and room
 * details, each stored as a String. It extends UserInfo, so one object carries both these fields
 * and the parent's, which use different names (userId here, uid there). Nothing copies values
 * between the two sets, so each must be set on its own. Every member is a plain getter or setter
 * with no checks, so nulls and any text pass straight through. toString is inherited, so its
 * output lists only the parent's fields and none of these.
 */
package cn.alsafen.liveplus.bean;

import java.io.Serializable;

/**
 * Serializing an instance writes these fields together with all the inherited UserInfo fields,
 * because both classes are in the Serializable chain.
 */
public class ThirdLoginUserinfo extends UserInfo implements Serializable {
    private String userCode;
    private String userId;
    private String userName;
    private String userPasswd;
    private String ifkill;
    private String userHeadImg;
    private String userMobile;
    /**
     * Credit, points, experience and levels are kept as text, so a caller must parse them before
     * doing any arithmetic and must handle null or non-numeric values itself.
     */
    private String userCredit;
    private String userPoints;
    private String userRichExp;
    private String userRichLevel;
    private String userToken;
    /**
     * This is separate from the parent's uihoster and isHost fields. Setting one of them leaves
     * the others unchanged, so they can disagree.
     */
    private String userIsHoster;
    /**
     * The count is a String, so sorting by it compares text. For example, "9" sorts after "10".
     */
    private String fansCount;
    private String roomNum;
    private String roomLevel;
    private String roomStatus;
    private String userRoomType;
    private String roomPassword;
    private String userCarLevel;
    /**
     * This is independent of the parent's wxOpenid, and no code here links the two.
     */
    private String openId;
    /**
     * Declared last among the fields. Its getter and setter sit at the end of the class.
     */
    private String managerLevel;
    /**
     * Each getter returns the stored reference, which is null until the matching setter runs.
     */
    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserCredit() {
        return userCredit;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public String getUserRichExp() {
        return userRichExp;
    }

    public String getUserRichLevel() {
        return userRichLevel;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserIsHoster() {
        return userIsHoster;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public String getRoomLevel() {
        return roomLevel;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getUserRoomType() {
        return userRoomType;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getUserCarLevel() {
        return userCarLevel;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Setters store the argument as given, including null or empty text, and no other field is
     * touched.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserCredit(String userCredit) {
        this.userCredit = userCredit;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public void setUserRichExp(String userRichExp) {
        this.userRichExp = userRichExp;
    }

    public void setUserRichLevel(String userRichLevel) {
        this.userRichLevel = userRichLevel;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserIsHoster(String userIsHoster) {
        this.userIsHoster = userIsHoster;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setRoomLevel(String roomLevel) {
        this.roomLevel = roomLevel;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setUserRoomType(String userRoomType) {
        this.userRoomType = userRoomType;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public void setUserCarLevel(String userCarLevel) {
        this.userCarLevel = userCarLevel;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * These accessors sit apart from the others but behave the same way: a direct read and write
     * of the field.
     */
    public String getUserPasswd() {
        return userPasswd;
    }

    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }

    public String getIfkill() {
        return ifkill;
    }

    public void setIfkill(String ifkill) {
        this.ifkill = ifkill;
    }

    public String getManagerLevel() {
        return managerLevel;
    }

    public void setManagerLevel(String managerLevel) {
        this.managerLevel = managerLevel;
    }
}
