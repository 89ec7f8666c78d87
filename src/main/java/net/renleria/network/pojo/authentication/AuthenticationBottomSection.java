package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * One choice of a bottom popup: an id and its name.
 */
public class AuthenticationBottomSection implements Serializable {

    private int id;
    private String name;

    public AuthenticationBottomSection(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
