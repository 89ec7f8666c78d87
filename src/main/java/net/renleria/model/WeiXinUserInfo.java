package net.renleria.model;

import java.io.Serializable;

/**
 * The WeChat account bound to the user.
 */
public class WeiXinUserInfo implements Serializable {

    private String nickname;

    public String getNickName() {
        return nickname;
    }
}
