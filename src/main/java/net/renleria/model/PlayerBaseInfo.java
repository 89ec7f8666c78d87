/*
 * Serializable, read-only holder of a player's id, name and head image path.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * Id, name and head image of a player.
 */
public class PlayerBaseInfo implements Serializable {

    /**
     * A string id, unlike the long userId in UserBaseInfo.
     */
    private String userId;
    private String playerName;
    private String headPath;

    public String getHeadPath() {
        return headPath;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getUserId() {
        return userId;
    }
}
