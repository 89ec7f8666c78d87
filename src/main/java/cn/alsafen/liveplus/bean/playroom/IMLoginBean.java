/*
 * Result of IM login; username alone can be changed after creation. Here allusers and
 * manager_level are strings, whereas IMSomeoneEnterBean holds both as int, so values from the two
 * need converting before comparison.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * IM 登录成功返回
 */
public class IMLoginBean {

    private String username;
    private String manager_level;//管理等级
    private boolean ban_msg;//是否被禁言
    private String allusers;//在线人数
    private IMSofaGroupBean roominfo;//沙发

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getManager_level() {
        return manager_level;
    }

    public boolean isBan_msg() {
        return ban_msg;
    }

    public String getAllusers() {
        return allusers;
    }

    public IMSofaGroupBean getRoominfo() {
        return roominfo;
    }
}
