/*
 * Carries one player's details in both directions, so one object can be filled from a response,
 * edited on a form and posted back. userName can be set but has no getter, and cardNum has a
 * getter but no setter, so cardNum only ever arrives from a response. Serializable lets the object
 * pass between screens in an Intent or Bundle.
 */
package net.renleria.pojo;

import java.io.Serializable;

/**
 * Player details sent to the player and user update calls, and read back by getTeamPlayerInfo.
 */
public class UploadPlayer implements Serializable {

    private String userId;
    private String userName;
    private String playerName;
    private String headPath;
    private String sex;
    private String birthday;
    /**
     * height and weight are primitive ints, so an unset value is 0 rather than null, and a Gson
     * serializer writes that 0 instead of leaving the field out.
     */
    private int height;
    private int weight;
    private String location;
    /**
     * luckyNumber and teamId are boxed and may be null, and assigning getLuckyNumber() or
     * getTeamId() to an int throws when the value is missing.
     */
    private Integer luckyNumber;
    private Integer teamId;
    private String cardNum;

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

    public Integer getLuckyNumber() {
        return luckyNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getSex() {
        return sex;
    }

    public Integer getTeamId() {
        return teamId;
    }

    public String getUserId() {
        return userId;
    }

    public int getWeight() {
        return weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLuckyNumber(Integer luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
