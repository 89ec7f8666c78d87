/*
 * Holds the user id and studio number for one request. Both are set by the only constructor, and
 * setters can replace them afterwards.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class AddMonitorParam implements Serializable {
    //    添加管理人员
    //user	用户id
    //studio	直播工作室id
    private String user;
    private int studio;

    public AddMonitorParam(String user, int studio) {
        this.user = user;
        this.studio = studio;
    }

    public int getStudio() {
        return studio;
    }

    public String getUser() {
        return user;
    }

    public void setStudio(int studio) {
        this.studio = studio;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
