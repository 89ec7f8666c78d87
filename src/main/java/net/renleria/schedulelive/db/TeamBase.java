/*
 * Wraps one TeamInfo in the field team, which is read through getTeam.
 */
package net.renleria.schedulelive.db;

/**
 * 球队信息返回
 */
public class TeamBase {

    private TeamInfo team;

    public TeamInfo getTeam() {
        return team;
    }
}
