/*
 * Bundles a user id, a studio number and an operation type for one request. All three are filled
 * by the only constructor and can be changed through the setters.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class ActionUserParam implements Serializable {
    /**
     * user	用户id
     * liveStudio	直播工作室id
     * type	操作类型
     */
    private String user;
    private int liveStudio;
    /**
     * Any int is accepted and stored; no range or set of allowed codes is checked here.
     */
    private int type;

    public ActionUserParam(String user, int liveStudio, int type) {
        this.user = user;
        this.liveStudio = liveStudio;
        this.type = type;
    }

    public int getLiveStudio() {
        return liveStudio;
    }

    public int getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public void setLiveStudio(int liveStudio) {
        this.liveStudio = liveStudio;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
