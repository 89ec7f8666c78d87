/*
 * Plain serializable holder for the data of a phone-binding request. Each field has a getter and
 * setter with no validation, so an unset string is null and the unset type is 0.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

public class BindUserPhoneParam implements Serializable {

    /**
     * Defaults to 0 when never set; its values are interpreted by the code that reads it.
     */
    private int bindPhoneType;

    public int getBindPhoneType() {
        return bindPhoneType;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setBindPhoneType(int bindPhoneType) {
        this.bindPhoneType = bindPhoneType;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private String nationCode;

    private String password;
    private String phone;
    private String verifyCode;

}
