package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * A user who may work at a schedule.
 */
public class User implements Serializable {

    private Long userId;
    private String userName;
    private String headPath;

    public String getHeadPath() {
        return headPath;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
