/*
 * A read-only record of the user a phone number is bound to. It holds a long user id, which
 * defaults to 0, a nickname and the phone string.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * The user a phone number already belongs to.
 */
public class BindUserInfo implements Serializable {

    private long userId;
    private String userNickName;
    private String userPhone;

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
