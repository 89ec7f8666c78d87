/*
 * Read-only record with no setters or constructor arguments, so its fields are filled only by
 * reflection, such as deserialization, and otherwise stay null or zero.
 */
package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * A player's best record shown on the home page.
 */
public class PlayerRecord implements Serializable {

    private String matchTime;
    private int value;
    private String name;
    private String opponentTeamName;

    public String getMatchTime() {
        return matchTime;
    }

    public String getName() {
        return name;
    }

    public String getOpponentTeamName() {
        return opponentTeamName;
    }

    public int getValue() {
        return value;
    }
}
