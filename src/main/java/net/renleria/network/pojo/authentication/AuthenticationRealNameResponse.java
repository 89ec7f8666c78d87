package net.renleria.network.pojo.authentication;

import java.io.Serializable;

/**
 * Result of a real-name request: its state, the parents already tied to the card, and the entry
 * found.
 */
public class AuthenticationRealNameResponse implements Serializable {

    private int state;
    private String[] parents;
    private AuthenticationRealNameEntry message;

    public AuthenticationRealNameEntry getMessage() {
        return message;
    }

    public String[] getParents() {
        return parents;
    }

    public int getState() {
        return state;
    }
}
