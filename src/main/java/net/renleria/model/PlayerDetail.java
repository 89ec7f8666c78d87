/*
 * Serializable, read-only model of a player's career figures. Every count arrives as a string and
 * needs parsing before any arithmetic, while playerAbility maps names to float values.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Career totals of a player. The figures come as strings.
 */
public class PlayerDetail implements Serializable {

    /**
     * Counts held as strings; an absent one is null, so any parse needs a null check first.
     */
    private String winCount;
    private String loseCount;
    private String tieCount;
    /**
     * Null when no map was supplied; keys and values are kept as given.
     */
    private Map<String, Float> playerAbility;
    /**
     * Getters follow the field names exactly, such as getY3 for y3.
     */
    private String y;
    private String score;
    private String rs;
    private String a;
    private String s;
    private String b;
    private String y3;
    private String refereeCount;
    private String techCount;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public Map<String, Float> getPlayerAbility() {
        return playerAbility;
    }

    public String getRefereeCount() {
        return refereeCount;
    }

    public String getRs() {
        return rs;
    }

    public String getS() {
        return s;
    }

    public String getScore() {
        return score;
    }

    public String getTechCount() {
        return techCount;
    }

    public String getTieCount() {
        return tieCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getY() {
        return y;
    }

    public String getY3() {
        return y3;
    }
}
