/*
 * Row object for LEAGUE_CONFIG, filled and read by LeagueConfigDao: it pairs a league id with a
 * type string and a show flag. Every field is boxed, so null means the column holds NULL.
 */
package net.renleria.db;

public class LeagueConfig {
    /**
     * Primary key
     */
    private Long id;
    /**
     * league id
     */
    private Long leagueId;
    private String type;
    /**
     * Whether to show it
     */
    private Boolean show;

    public Long getId() {
        return id;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public Boolean getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LeagueConfig(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the column order in which LeagueConfigDao.readEntity passes values.
     */
    public LeagueConfig(Long id, Long leagueId, String type, Boolean show) {
        this.id = id;
        this.leagueId = leagueId;
        this.type = type;
        this.show = show;
    }

    public LeagueConfig() {
    }
}
