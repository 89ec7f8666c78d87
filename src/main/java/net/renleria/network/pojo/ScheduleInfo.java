/*
 * A schedule being set up, with a getter and a setter for every field so a form can fill it step
 * by step and read it back. The ids and coordinates are boxed, so each stays null until chosen.
 * The stage, both teams and the sports center are held by reference. Serializing this object also
 * serializes them, so their types must be Serializable for that to succeed.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

import net.renleria.live.db.SeasonTeam;
import net.renleria.live.db.SportsCenter;
import net.renleria.live.db.Stage;

/**
 * A schedule being created: teams, stage, venue, place and match time.
 */
public class ScheduleInfo implements Serializable {

    private Long leagueId;
    private Long seasonId;
    private Stage stage;
    private SeasonTeam homeTeam;
    private SeasonTeam awayTeam;
    private SportsCenter sportsCenter;
    /**
     * The match time is stored as a String, and no format is checked here.
     */
    private String matchTime;
    /**
     * lat and lng are set separately from sportsCenter, and nothing here keeps them in step. A
     * caller that changes the venue must also set both coordinates.
     */
    private Double lat;
    private Double lng;

    public SeasonTeam getAwayTeam() {
        return awayTeam;
    }

    public SeasonTeam getHomeTeam() {
        return homeTeam;
    }

    public Double getLat() {
        return lat;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public Double getLng() {
        return lng;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public SportsCenter getSportsCenter() {
        return sportsCenter;
    }

    public Stage getStage() {
        return stage;
    }

    public void setAwayTeam(SeasonTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setHomeTeam(SeasonTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSportsCenter(SportsCenter sportsCenter) {
        this.sportsCenter = sportsCenter;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
