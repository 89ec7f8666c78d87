/*
 * One row of a player ranking. It holds the user id, player name, head image path, team name, six
 * integer stats from score to threePoint, and matchTime as a String. The stats are plain ints, so
 * an unfilled one reads as 0 rather than absent, and matchTime is not parsed here.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * One row of the player ranking.
 */
public class PlayerRankStatistics implements Serializable {

    private long userId;
    private String playerName;
    private String headPath;
    private String teamName;
    private int score;
    private int backBoard;
    private int assist;
    private int steal;
    private int blockCount;
    private int threePoint;
    private String matchTime;

    public int getAssist() {
        return assist;
    }

    public int getBackBoard() {
        return backBoard;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getScore() {
        return score;
    }

    public int getSteal() {
        return steal;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getThreePoint() {
        return threePoint;
    }

    public long getUserId() {
        return userId;
    }
}
