/*
 * Describes one muted user by id string and name, plus an int type; all fields are read-only.
 */
package renleria.live.entry;

/**
 * 禁言用户
 */
public class DisableMsgEntry {

    private String user;//用户id
    private String userName;
    private int type;

    public String getUser() {
        return user;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }
}
