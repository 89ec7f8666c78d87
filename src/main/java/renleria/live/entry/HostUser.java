/*
 * Read-only record of a broadcasting user's id, name and phone. It is Serializable so that a
 * CurrentLiveContentEntry holding one can be serialized with it.
 */
package renleria.live.entry;

import java.io.Serializable;

/**
 * 正在直播的用户
 */
public class HostUser implements Serializable {

    private String userId;
    private String userName;
    private String phone;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
