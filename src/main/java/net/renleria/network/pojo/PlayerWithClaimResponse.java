package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * A player of a team with the claim state of its data.
 */
public class PlayerWithClaimResponse implements Serializable {

    private long userId;
    private String playerName;
    private String headPath;
    private int jerseyNumber;
    private int status;

    public String getHeadPath() {
        return headPath;
    }

    public int getJerseyNumber() {
        return jerseyNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }
}
