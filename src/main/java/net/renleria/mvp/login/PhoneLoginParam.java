/*
 * Holds a login's phone, password and nation code, set only through the constructor; the password
 * comes before nationCode, so two swapped strings still compile.
 */
package net.renleria.mvp.login;

import java.io.Serializable;

/**
 * Logs in by phone and password.
 */
public class PhoneLoginParam implements Serializable {

    private String phone;
    private String password;
    private String nationCode;

    public PhoneLoginParam(String phone, String password, String nationCode) {
        this.phone = phone;
        this.password = password;
        this.nationCode = nationCode;
    }
}
