/*
 * Holds a season player who may get a prize, with getters only and no setters or constructor.
 * teamNames holds a list of team names rather than a single one.
 */
package net.renleria.honor;

import java.io.Serializable;
import java.util.List;

/**
 * A player of a season who may receive a prize.
 */
public class SeasonPlayerHonor implements Serializable {

    private long userId;
    private String playerName;
    private String headPath;
    private List<String> teamNames;

    public String getHeadPath() {
        return headPath;
    }

    public String getPlayerName() {
        return playerName;
    }

    public List<String> getTeamNames() {
        return teamNames;
    }

    public long getUserId() {
        return userId;
    }
}
