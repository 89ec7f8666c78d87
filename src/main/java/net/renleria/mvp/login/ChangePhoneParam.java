/*
 * Holds the new phone, its nation code and the SMS verify code; the class has no setters, so only
 * the constructor sets all three.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

/**
 * Changes the phone of the current account.
 */
public class ChangePhoneParam implements Serializable {

    private String phone;
    private String nationCode;
    private String verifyCode;

    public ChangePhoneParam(String phone, String nationCode, String verifyCode) {
        this.phone = phone;
        this.nationCode = nationCode;
        this.verifyCode = verifyCode;
    }
}
