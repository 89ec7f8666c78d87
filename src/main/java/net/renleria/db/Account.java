/*
 * Serializable account bean with a no-argument constructor, a full constructor and a getter and
 * setter per field; it holds values only and checks nothing.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Entity mapped to table "ACCOUNT" (see AccountDao).
 */
public class Account implements Serializable {

    /**
     * Boxed Long, so it can be null; unboxing a null into long throws NullPointerException.
     */
    private Long userId;
    private String token;
    private String userName;
    private String userNickName;
    private String headImgUrl;
    private String phone;
    /**
     * Boxed Boolean with three states; testing a null value directly in an if throws
     * NullPointerException, so compare with Boolean.TRUE.
     */
    private Boolean isCurrent;
    private String sex;
    private String cardNum;

    /**
     * Creates an empty account whose fields are all null, to be filled through setters.
     */
    public Account() {
    }

    /**
     * Arguments follow field order, and several Strings sit side by side, so swapping two still
     * compiles.
     */
    public Account(Long userId, String token, String userName, String userNickName, String headImgUrl, String phone, Boolean isCurrent, String sex, String cardNum) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userNickName = userNickName;
        this.headImgUrl = headImgUrl;
        this.phone = phone;
        this.isCurrent = isCurrent;
        this.sex = sex;
        this.cardNum = cardNum;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

}
