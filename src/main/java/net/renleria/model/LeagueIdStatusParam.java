/*
 * Mutable, serializable holder for the filter values of a league lookup: competition, league and
 * season ids as Long, status and project type as Integer, and a name. It has no logic of its own;
 * callers fill it through the setters and read it back through the getters.
 */
package net.renleria.model;

import java.io.Serializable;

public class LeagueIdStatusParam implements Serializable {

    /**
     * Boxed types let every field stay null until it is set, so an unset value can be told apart
     * from zero.
     */
    private Long competition;
    private Integer status;
    private String name;
    private Integer projectType;
    private Long league;
    private Long competitionSeason;

    public Long getCompetition() {
        return competition;
    }

    public Long getCompetitionSeason() {
        return competitionSeason;
    }

    public Long getLeague() {
        return league;
    }

    public String getName() {
        return name;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCompetition(Long competition) {
        this.competition = competition;
    }

    public void setCompetitionSeason(Long competitionSeason) {
        this.competitionSeason = competitionSeason;
    }

    public void setLeague(Long league) {
        this.league = league;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
