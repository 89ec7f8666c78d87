/*
 * Leave event carrying only the departing user's name, read-only.
 */
package cn.alsafen.liveplus.bean.playroom;

/**
 * 用户离开直播间
 */
public class SomeoneLeave {

    private String username;

    public String getUsername() {
        return username;
    }
}
