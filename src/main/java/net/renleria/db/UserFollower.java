/*
 * Serializable data holder for one follower entry, with ids for league, team and user, names, an
 * avatar path, an introduction, a type string and a relation flag, all behind plain getters and
 * setters; the nested enum and userType(String) convert a type string into an enum constant.
 */
package net.renleria.db;

import java.io.Serializable;

public class UserFollower implements Serializable{
    
    private long leagueId;
    private long teamId;
    private long userId;    
    private String userName;
    private String userNickName;
    private String headPath;
    private String userType;
    private String introduction;
    /**
     * Starts as true for every new instance; only setRelation can clear it.
     */
    private boolean relation = true;

    public String getHeadPath() {
        return headPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public long getTeamId() {
        return teamId;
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

    public String getUserType() {
        return userType;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public boolean isRelation() {
        return relation;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    public enum USERTYPE{
        USER,BASKETBALL,BASKETBALL_TEAM
    }
    /**
     * Reads only its argument, which shadows the userType field, so the stored string is used only
     * if the caller passes it in. Matching is exact and case-sensitive, so other text such as
     * "user" falls through to USER, and a null argument throws NullPointerException because equals
     * is called on it.
     */
    public USERTYPE userType(String userType){
        if (userType.equals("USER")) {
            return USERTYPE.USER;
        } else if (userType.equals("BASKETBALL")) {
            return USERTYPE.BASKETBALL;
        } else if (userType.equals("BASKETBALL_TEAM")) {
            return USERTYPE.BASKETBALL_TEAM;
        }
        return USERTYPE.USER;
    }
}
