/*
 * Holds a SEASON row: nullable ids for the season and its league, plus four text values. It also
 * carries a choice flag for list selection, which starts false. Three constructors cover an empty
 * object, a name-only filter entry, and a full row in column order.
 */
package net.renleria.live.db;

import java.io.Serializable;

/**
 * Entity mapped to table "SEASON" (see SeasonDao).
 */
public class Season implements Serializable {

    private Long seasonId;
    private Long leagueId;
    private String seasonName;
    private String abbreviation;
    private String status;
    private String zhubanfang;
    /** Whether the season is picked in a filter list; not stored in SEASON. */
    private boolean choice;

    /**
     * Leaves every field null and choice false.
     */
    public Season() {
    }

    /**
     * A filter-list entry that shows only a name (e.g. "全部").
     */
    public Season(String seasonName) {
        // The ids stay null here, so code that keys on getSeasonId must handle this entry apart
        // from real seasons.
        this.seasonName = seasonName;
    }

    /**
     * Takes no choice argument, so a loaded season starts unselected.
     */
    public Season(Long seasonId, Long leagueId, String seasonName, String abbreviation, String status, String zhubanfang) {
        this.seasonId = seasonId;
        this.leagueId = leagueId;
        this.seasonName = seasonName;
        this.abbreviation = abbreviation;
        this.status = status;
        this.zhubanfang = zhubanfang;
    }

    public boolean isChoice() {
        return choice;
    }

    /**
     * Changes only this instance; nothing here keeps a single season selected across a list, so
     * the caller must clear the others.
     */
    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZhubanfang() {
        return zhubanfang;
    }

    public void setZhubanfang(String zhubanfang) {
        this.zhubanfang = zhubanfang;
    }
}
