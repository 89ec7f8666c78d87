package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * A user's averages shown on the home page.
 */
public class UserRecord implements Serializable {

    private int score;
    private int rebound;
    private int assist;

    public int getAssist() {
        return assist;
    }

    public int getRebound() {
        return rebound;
    }

    public int getScore() {
        return score;
    }
}
