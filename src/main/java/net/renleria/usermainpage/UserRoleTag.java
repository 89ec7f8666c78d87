package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * A role tag shown next to a user's name.
 */
public class UserRoleTag implements Serializable {

    private int type;
    private String name;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
