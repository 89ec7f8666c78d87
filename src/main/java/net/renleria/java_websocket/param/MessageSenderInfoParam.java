/*
 * Serializable bean for a message sender's logo, nickname, numeric role and user id, with plain
 * accessors. Unset strings are null and role is 0, so a role of 0 cannot be told apart from an
 * unset one.
 */
package net.renleria.java_websocket.param;

import java.io.Serializable;

public class MessageSenderInfoParam implements Serializable {
    private String logo; // 客户端logo
    private String nickName; // 昵称
    private int    role;// 角色
    private String userId;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
