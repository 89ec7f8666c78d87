/*
 * A read-only search result: a long user id, which defaults to 0 until filled, and the user's
 * nickname.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * A user found by phone number.
 */
public class AuthenticationSearchUserResponse implements Serializable {

    private long userId;
    private String userNickName;

    public long getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
