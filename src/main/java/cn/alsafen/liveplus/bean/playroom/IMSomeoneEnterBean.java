/*
 * Entry event with the user's name plus an int manager level and an int online count; only the
 * name can be changed after creation.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 用户进入直播间
 */
public class IMSomeoneEnterBean {

    private String username;
    private int manager_level;//管理等级
    private int allusers;//在线人数

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getManager_level() {
        return manager_level;
    }

    public int getAllusers() {
        return allusers;
    }
}
