/*
 * A user tied to the current account: id, name, nickname, head path, card number and status. Only
 * userId, name, nickName and headPath have setters, so an item can be built or edited locally. On
 * such an item, cardNum stays null and status stays 0.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * A user tied to the current account: the account itself, a child or a parent.
 */
public class AuthenticationAffectionItem implements Serializable {

    private long userId;
    private String name;
    private String nickName;
    private String headPath;
    private String cardNum;
    private int status;

    public String getCardNum() {
        return cardNum;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
