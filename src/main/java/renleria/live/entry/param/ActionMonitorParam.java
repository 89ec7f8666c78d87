/*
 * Bundles the acting user, the studio number and a target user id for one request. The only
 * constructor takes all three values, and setters can replace them later.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class ActionMonitorParam implements Serializable {
    //user	用户id
    //studio	直播工作室id
    //id	被操作用户id
    private String user;
    /**
     * The studio is a primitive int, while the user and target ids are Strings.
     */
    private int studio;
    private String id;

    public ActionMonitorParam(String user, int studio, String id) {
        this.user = user;
        this.studio = studio;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getStudio() {
        return studio;
    }

    public String getUser() {
        return user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudio(int studio) {
        this.studio = studio;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
