/*
 * Read-only record of a user id, user name, role name and head image path; it has getters only,
 * and userId reads 0 when never filled.
 */
package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;

/**
 * A person with a role at a schedule.
 */
public class Role implements Serializable {

    private long userId;
    private String userName;
    private String roleName;
    private String headPath;

    public String getHeadPath() {
        return headPath;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
