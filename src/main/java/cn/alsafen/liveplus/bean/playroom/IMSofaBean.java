/*
 * Holds just a username, readable and settable; no other sofa data is kept.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 沙发用户
 */
public class IMSofaBean {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
