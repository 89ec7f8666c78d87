/*
 * Serializable bean describing a match to create: league, season and stage ids, both teams' ids
 * and names, a match time, and a sports centre with coordinates. The no-argument constructor
 * leaves everything unset. The ten-argument constructor fills every field except the two team
 * names, which only the setters supply.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class CreateScheduleParam implements Serializable{
    private long leagueId;
    private long seasonId;
    private long stageId;
    private long homeTeamId;
    private long awayTeamId;
    private String homeTeamName;
    private String awayTeamName;
    /**
     * Kept as text; no date format is checked here.
     */
    private String matchTime;
    /**
     * Boxed, so they are null after the empty constructor; the full constructor always boxes real
     * values into them.
     */
    private Long sportsCenterId;
    private String sportsCenterName;
    private Double longitude;
    private Double latitude;

    /**
     * Leaves the ids at 0 and every object field null, including the sports centre and
     * coordinates.
     */
    public CreateScheduleParam(){

    }

    /**
     * sportsCenterId, longitude and latitude arrive as primitives and are autoboxed into the Long
     * and Double fields, so this path never leaves them null. homeTeamName and awayTeamName are
     * not parameters and stay null.
     */
    public CreateScheduleParam(long leagueId, long seasonId, long stageId, long homeTeamId, long awayTeamId, String matchTime, long sportsCenterId,String sportsCenterName, double longitude, double latitude) {
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.homeTeamId = homeTeamId;
        this.awayTeamId = awayTeamId;
        this.matchTime = matchTime;
        this.sportsCenterId = sportsCenterId;
        this.sportsCenterName = sportsCenterName;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public long getAwayTeamId() {
        return awayTeamId;
    }

    public void setAwayTeamId(long awayTeamId) {
        this.awayTeamId = awayTeamId;
    }

    public long getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(long homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    /**
     * Returns the boxed value, which is null if never set; unboxing that null into a double throws
     * a NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(long leagueId) {
        this.leagueId = leagueId;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getSportsCenterId() {
        return sportsCenterId;
    }

    public void setSportsCenterId(Long sportsCenterId) {
        this.sportsCenterId = sportsCenterId;
    }

    public String getSportsCenterName() {
        return sportsCenterName;
    }

    public void setSportsCenterName(String sportsCenterName) {
        this.sportsCenterName = sportsCenterName;
    }

    public long getStageId() {
        return stageId;
    }

    public void setStageId(long stageId) {
        this.stageId = stageId;
    }
}
