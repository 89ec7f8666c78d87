/*
 * Holds a season id and a keyword as a serializable pair. Both fields start as empty strings, but
 * the only constructor overwrites them with whatever is passed, including null.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class WorkersBySeason implements Serializable {
    private String seasonId = "";
    private String keyword = "";

    public WorkersBySeason(String seasonId, String keyword) {
        this.seasonId = seasonId;
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
