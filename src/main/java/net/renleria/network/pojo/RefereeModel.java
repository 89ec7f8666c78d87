/*
 * A referee entry with a user name and a head flag. isHead returns false until the flag is filled.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * A referee of a score card.
 */
public class RefereeModel implements Serializable {

    private String userName;
    private boolean head;

    public String getUserName() {
        return userName;
    }

    public boolean isHead() {
        return head;
    }
}
