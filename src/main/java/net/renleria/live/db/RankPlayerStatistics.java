/*
 * Holds one row of a player ranking whose figures are kept as strings, plus a user id, name, head
 * path, jersey number and an Integer isPlay. Only pct1 and playerName are set by code here. Every
 * other field has a getter but no setter, so after the constructor those fields stay null and
 * userId stays 0.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * One row of a team's player ranking. The figures come as strings; a row whose pct1 is
 * "contenttitle" is the title row.
 */
public class RankPlayerStatistics implements Serializable {

    private String pct1;
    /**
     * A primitive long, so a missing value reads as 0, not null.
     */
    private long userId;
    private String playerName;
    private String headPath;
    private String jerseyNumber;
    private Integer isPlay;
    private String score;
    private String rs;
    private String a;
    private String s;
    private String b;
    private String y3;
    private String efficiency;

    /**
     * Every figure field stays null, so code that reads figures from a row built this way must
     * handle null.
     */
    public RankPlayerStatistics(String pct1, String playerName) {
        this.pct1 = pct1;
        this.playerName = playerName;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public String getHeadPath() {
        return headPath;
    }

    public Integer getIsPlay() {
        return isPlay;
    }

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public String getPct1() {
        return pct1;
    }

    public String getPlayerName() {
        return playerName;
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

    public long getUserId() {
        return userId;
    }

    public String getY3() {
        return y3;
    }
}
