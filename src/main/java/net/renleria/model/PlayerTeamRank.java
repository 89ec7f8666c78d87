/*
 * Serializable, read-only ranking row that holds both player fields (name, head path) and team
 * fields (name, logo), so one type can carry either kind of row.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * One row of a league's player or team ranking.
 */
public class PlayerTeamRank implements Serializable {

    private String playerName;
    private String teamName;
    private String headPath;
    private String logoUrl;
    /**
     * Average and total are kept as strings with no parsing.
     */
    private String avgData;
    private String totalData;

    public String getAvgData() {
        return avgData;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTotalData() {
        return totalData;
    }
}
