package net.renleria.model;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the default award ranking. A row with a type is a title row.
 */
public class AwardDefaultBean implements Serializable {

    private String type;
    private PlayerBaseInfo playerBaseInfo;
    private List<String> groups;
    private String statistics;
    private String ranking;

    public List<String> getGroups() {
        return groups;
    }

    public PlayerBaseInfo getPlayerBaseInfo() {
        return playerBaseInfo;
    }

    public String getStatistics() {
        return statistics;
    }

    public String getType() {
        return type;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setType(String type) {
        this.type = type;
    }
}
