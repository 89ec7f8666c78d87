/*
 * Holds a user's nick, phone, numeric user id and an array of parent strings. With only the
 * implicit constructor, userId starts at 0 and the other fields start as null until they are set.
 */
package net.renleria.network.pojo.authentication;

import java.io.Serializable;

public class AuthenticationRealNameEntry implements Serializable {
    private String nick;
    private String [] parents;
    private String phone;
    private int userId;

    public String getNick() {
        return nick;
    }

    /**
     * Returns the stored array rather than a copy, so writing to its elements changes this entry.
     */
    public String[] getParents() {
        return parents;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserId() {
        return userId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setParents(String[] parents) {
        this.parents = parents;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
