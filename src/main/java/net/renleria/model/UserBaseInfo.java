/*
 * Serializable, read-only holder of a user's id, user name, nickname and head image path.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * Id, names and head image of a user.
 */
public class UserBaseInfo implements Serializable {

    /**
     * A primitive long, so a missing id reads as 0.
     */
    private long userId;
    private String userName;
    private String userNickName;
    private String headPath;

    public String getHeadPath() {
        return headPath;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }
}
