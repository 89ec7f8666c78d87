/*
 * Holds one MATCH_STATISTICS row as four nullable boxed fields, so a NULL in any column maps to a
 * Java null; MatchStatisticsDao fills it through the constructor and setters.
 */
package net.renleria.db;

import java.io.Serializable;

/**
 * Row of table "MATCH_STATISTICS" (see MatchStatisticsDao).
 */
public class MatchStatistics implements Serializable {

    /**
     * A null id leaves the key for SQLite to assign on insert, after which the DAO stores the new
     * key here.
     */
    private Long id;
    private Long matchId;
    private Integer superPart;
    private Integer part;

    public MatchStatistics(Long id, Long matchId, Integer superPart, Integer part) {
        this.id = id;
        this.matchId = matchId;
        this.superPart = superPart;
        this.part = part;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMatchId() {
        return matchId;
    }

    public void setMatchId(Long matchId) {
        this.matchId = matchId;
    }

    public Integer getSuperPart() {
        return superPart;
    }

    public void setSuperPart(Integer superPart) {
        this.superPart = superPart;
    }

    public Integer getPart() {
        return part;
    }

    public void setPart(Integer part) {
        this.part = part;
    }

}
