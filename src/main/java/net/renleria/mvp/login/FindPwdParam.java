package net.renleria.mvp.login;

import java.io.Serializable;

/**
 * Sets a new password for a phone checked by SMS code.
 */
public class FindPwdParam implements Serializable {

    private String phone;
    private String nationCode;
    private String verifyCode;
    private String password;

    public FindPwdParam(String phone, String nationCode, String verifyCode, String password) {
        this.phone = phone;
        this.nationCode = nationCode;
        this.verifyCode = verifyCode;
        this.password = password;
    }
}
