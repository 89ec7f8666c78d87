/*
 * Carries what a phone-binding registration needs: the phone with its nation code, the password
 * and the SMS verify code, plus a third-party profile with openId, unionId, nickname, sex, avatar
 * URL and place names. A caller fills it field by field through the setters. The class has no
 * getters and no logic, so it keeps whatever it is given without any check.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

/**
 * Registers a third-party account by binding a phone.
 */
public class BindPhoneRegisterParam implements Serializable {

    /**
     * Stays 0 if setBindPhoneType is never called, as platformType does; every String field stays
     * null until its setter runs.
     */
    private int bindPhoneType;
    private String nationCode;
    private String phone;
    private String password;
    private String verifyCode;
    private int platformType;
    /**
     * openId and unionId are stored as passed, and nothing here requires either one to be set.
     */
    private String openId;
    private String unionId;
    private String nickName;
    private String sex;
    private String headImgUrl;
    private String city;
    private String province;
    private String country;

    public void setBindPhoneType(int bindPhoneType) {
        this.bindPhoneType = bindPhoneType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
