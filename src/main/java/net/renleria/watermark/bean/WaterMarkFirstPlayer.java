/*
 * Holds a starting player's jersey number, kept as a string, and name for the watermark, read
 * through getters only.
 */
package net.renleria.watermark.bean;

import java.io.Serializable;

/**
 * 首发球员
 */
public class WaterMarkFirstPlayer implements Serializable {

    private String jerseyNumber;
    private String playerName;

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public String getPlayerName() {
        return playerName;
    }
}
