/*
 * Read-only holder of a user's profile and player details; with no setters, values arrive only by
 * reflection such as deserialization, and unset fields read as null, false or zero.
 */
package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * A user's editable profile, with the player fields.
 */
public class UserEditInfo implements Serializable {

    private String userName;
    private String userNickName;
    private String headPath;
    private String sex;
    private String location;
    private String activeCode2;
    private String cardNum;
    private boolean hasTeamPlayer;
    /**
     * Boxed, so a missing number reads as null and stays distinguishable from 0.
     */
    private Integer teamPlayerNumber;
    private String playerHeadPath;
    private boolean hasPlayer;
    private String position;
    /**
     * Primitive, so height and weight read as 0 when never set, and 0 can't be told apart from a
     * missing value.
     */
    private int height;
    private int weight;
    private String birthday;

    public String getActiveCode2() {
        return activeCode2;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    public String getPlayerHeadPath() {
        return playerHeadPath;
    }

    public String getPosition() {
        return position;
    }

    public String getSex() {
        return sex;
    }

    public Integer getTeamPlayerNumber() {
        return teamPlayerNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isHasPlayer() {
        return hasPlayer;
    }

    public boolean isHasTeamPlayer() {
        return hasTeamPlayer;
    }
}
