/*
 * A read-only pair of a home name and a team name, each null until filled.
 */
package net.renleria.mvp.userInfo.myData.unused.aboutWar;

import java.io.Serializable;

/**
 * A schedule of a user.
 */
public class UserSchedule implements Serializable {

    private String homeName;
    private String teamName;

    public String getHomeName() {
        return homeName;
    }

    public String getTeamName() {
        return teamName;
    }
}
