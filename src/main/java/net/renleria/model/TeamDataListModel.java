/*
 * Wraps one list item of team data, tagged with an int type and holding a single League, Season,
 * prize-winner entry, TeamData, SquadStatistics and a statistics format. The three constructors
 * fill different subsets of these fields and leave the rest null. Nothing checks which fields a
 * given type needs, so readers must test for null.
 */
package net.renleria.model;

import java.io.Serializable;

import net.renleria.live.db.League;
import net.renleria.live.db.Season;
import net.renleria.schedulelive.db.SquadStatistics;

public class TeamDataListModel implements Serializable {
    private int type;
    /**
     * Holds a single League, whereas TeamData's leagues field is a list.
     */
    private League leagues;
    private TeamData teamData;
    private Season season;
    private PrizeWinnerTeams pwts;
    /**
     * - 1-投篮命中率(-%)  2-投篮命中次数(-次) 3-投篮出手次数(-次)；
     */
    private String statisticsFormat;
    private SquadStatistics ability;

    public TeamDataListModel() {

    }


    public SquadStatistics getAbility() {
        return ability;
    }

    public League getLeagues() {
        return leagues;
    }


    public PrizeWinnerTeams getPwts() {
        return pwts;
    }

    public Season getSeason() {
        return season;
    }

    public String getStatisticsFormat() {
        return statisticsFormat;
    }

    public TeamData getTeamData() {
        return teamData;
    }

    public int getType() {
        return type;
    }

    public void setAbility(SquadStatistics ability) {
        this.ability = ability;
    }


    public void setLeagues(League leagues) {
        this.leagues = leagues;
    }


    public void setPwts(PrizeWinnerTeams pwts) {
        this.pwts = pwts;
    }

    public void setSeason(Season season) {
        this.season = season;
    }

    public void setStatisticsFormat(String statisticsFormat) {
        this.statisticsFormat = statisticsFormat;
    }

    public void setTeamData(TeamData teamData) {
        this.teamData = teamData;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Prints only type, leagues and teamData, so two models that differ in season, pwts,
        // ability or format print the same.
        return "TeamDataListModel [type=" + type + ", leagues=" + leagues + ", teamData=" + teamData + "]";
    }

    /**
     * Leaves only statisticsFormat null.
     */
    public TeamDataListModel(int type, League leagues, TeamData teamData, Season season, PrizeWinnerTeams pwts, SquadStatistics ability) {
        this.type = type;
        this.leagues = leagues;
        this.teamData = teamData;
        this.season = season;
        this.pwts = pwts;
        this.ability = ability;
    }

    /**
     * Leaves teamData, ability and statisticsFormat null.
     */
    public TeamDataListModel(int type, League leagues, Season season, PrizeWinnerTeams pwts) {
        this.type = type;
        this.leagues = leagues;
        this.season = season;
        this.pwts = pwts;
    }

    /**
     * Leaves season, pwts, ability and statisticsFormat null.
     */
    public TeamDataListModel(int type, League leagues, TeamData teamData) {
        super();
        this.type = type;
        this.leagues = leagues;
        this.teamData = teamData;
    }

}
