/*
 * Serializable result of creating a team training match. It holds the home and away squads with
 * their member lists, the team name and id, the created team squad id and a user id. It has plain
 * getters and setters with no checks, and the presenter reads only getTeamSquadId to open the
 * statistics screen.
 */
package net.renleria.mvp.train.team.choicePlayer;

import java.io.Serializable;
import java.util.List;

public class CreateTeamSquad implements Serializable {

    /**
     * Home and away squads of the created match; each stays null until its setter is called.
     */
    private TeamSquad awayTeamSquad, homeTeamSquad;
    private List<SquadMember> awaySquadMembers, homeSquadMembers;
    private String teamName;
    private long teamId;
    /**
     * Boxed Long, so unlike teamId and userId it can be null when no id was set, and
     * getTeamSquadId passes that null on.
     */
    private Long teamSquadId;
    private long userId;

    public List<SquadMember> getAwaySquadMembers() {
        return awaySquadMembers;
    }

    public TeamSquad getAwayTeamSquad() {
        return awayTeamSquad;
    }

    public void setAwaySquadMembers( List<SquadMember> awaySquadMembers) {
        this.awaySquadMembers = awaySquadMembers;
    }

    public void setAwayTeamSquad(TeamSquad awayTeamSquad) {
        this.awayTeamSquad = awayTeamSquad;
    }

    public List<SquadMember> getHomeSquadMembers() {
        return homeSquadMembers;
    }

    public TeamSquad getHomeTeamSquad() {
        return homeTeamSquad;
    }

    public void setHomeSquadMembers(List<SquadMember> homeSquadMembers) {
        this.homeSquadMembers = homeSquadMembers;
    }

    public void setHomeTeamSquad(TeamSquad homeTeamSquad) {
        this.homeTeamSquad = homeTeamSquad;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setTeamSquadId(Long teamSquadId) {
        this.teamSquadId = teamSquadId;
    }

    public Long getTeamSquadId() {

        return teamSquadId;
    }

    public String getTeamName() {
        return teamName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
