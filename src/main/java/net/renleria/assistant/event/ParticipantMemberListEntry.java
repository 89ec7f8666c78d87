/*
 * Read-only entry for one participant with a logo string and a team name, both null until filled.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

/**
 * 参赛成员
 */
public class ParticipantMemberListEntry implements Serializable {

    private String logo;//头像
    private String teamName;

    public String getLogo() {
        return logo;
    }

    public String getTeamName() {
        return teamName;
    }
}
