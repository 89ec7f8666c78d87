/*
 * Holds one statistics row of a schedule: the league, season, stage and schedule ids, the team and
 * its opponent, the player's details, integer counters, three pct strings, flags and join details,
 * each boxed so it may be null. Rows come from the 42-argument constructor, from three shorter
 * overloads that pass null for the fields they omit, from a three-argument team-only constructor,
 * or from initInScheduleLive, which derives team and opponent from the schedule and starts the
 * counters at 0. Plain getters and setters expose every field, and isValid() reports whether the
 * id is set.
 */
package net.renleria.mvp.db;

import java.io.Serializable;

import net.renleria.schedulelive.db.SchedulePlayer;

/**
 * Entity mapped to table "PLAYER_STATISTICS" (see PlayerStatisticsDao and the schedulelive
 * PlayerStatisticsDao, which share its columns).
 */
public class PlayerStatistics implements Serializable {

    /**
     * Null until the row has an id; isValid looks only at this field.
     */
    private Long playerStatisticsId;
    private Long leagueId;
    private Long seasonId;
    private Long stageId;
    private Long scheduleId;
    private Long teamId;
    /**
     * In initInScheduleLive, the name of teamId's side of the schedule.
     */
    private String teamName;
    private Long opponentTeamId;
    /**
     * The other side's name, derived from the same home test as teamName.
     */
    private String opponentTeamName;
    private Long userId;
    private String playerName;
    /**
     * initInScheduleLive fills it from the player's getLuckyNumber.
     */
    private Integer jerseyNumber;
    /**
     * Left null by initInScheduleLive.
     */
    private String location;
    /**
     * score and each integer counter down to efficiency start at 0 in initInScheduleLive and stay
     * null in the team-only constructor.
     */
    private Integer score;
    private Integer r0;
    private Integer r;
    private Integer rs;
    private Integer a;
    private Integer t;
    private Integer s;
    private Integer b;
    private Integer p;
    private Integer y1;
    private Integer x1;
    /**
     * pct1, pct2 and pct3 are strings and start as null, not 0, in initInScheduleLive.
     */
    private String pct1;
    private Integer y;
    private Integer x;
    private String pct2;
    private Integer y3;
    private Integer x3;
    private String pct3;
    private Integer efficiency;
    /**
     * False for every row from initInScheduleLive.
     */
    private Boolean isFirst;
    private Boolean isPlay;
    /**
     * Starts as an empty string in initInScheduleLive.
     */
    private String dataString;
    /**
     * Starts at 0L in initInScheduleLive.
     */
    private Long lastActionTime;
    private String headPath;
    /**
     * Copied from the schedule by initInScheduleLive; null from the three shorter full
     * constructors and from the team-only one.
     */
    private String matchTime;
    /**
     * Free text; nothing here checks it against JoinState.
     */
    private String joinState;
    /**
     * initInScheduleLive takes joinTime as a primitive long, so its rows always carry one.
     */
    private Long joinTime;
    /**
     * Separate from isPlay; initInScheduleLive takes both as arguments.
     */
    private Boolean playingStatus;
    /**
     * Taken as an int argument in initInScheduleLive, so it is never null there.
     */
    private Integer position;

    /**
     * How a player came into the schedule; stored as the lower-case name in joinState.
     */
    public enum JoinState {
        /**
         * Matching a stored lower-case joinState to a constant needs toUpperCase first, because
         * Enum.valueOf is case-sensitive.
         */
        ACTIVE, LOCAL, NORMAL, SERVICE
    }

    /**
     * Leaves every field null.
     */
    public PlayerStatistics() {
    }

    public PlayerStatistics(Long playerStatisticsId, Long leagueId, Long seasonId, Long stageId, Long scheduleId, Long teamId, String teamName, Long opponentTeamId, String opponentTeamName, Long userId, String playerName, Integer jerseyNumber, String location, Integer score, Integer r0, Integer r, Integer rs, Integer a, Integer t, Integer s, Integer b, Integer p, Integer y1, Integer x1, String pct1, Integer y, Integer x, String pct2, Integer y3, Integer x3, String pct3, Integer efficiency, Boolean isFirst, Boolean isPlay, String dataString, Long lastActionTime, String headPath, String matchTime, String joinState, Long joinTime, Boolean playingStatus, Integer position) {
        // Assigns every field as given; no argument is checked or defaulted.
        this.playerStatisticsId = playerStatisticsId;
        this.leagueId = leagueId;
        this.seasonId = seasonId;
        this.stageId = stageId;
        this.scheduleId = scheduleId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.opponentTeamId = opponentTeamId;
        this.opponentTeamName = opponentTeamName;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNumber = jerseyNumber;
        this.location = location;
        this.score = score;
        this.r0 = r0;
        this.r = r;
        this.rs = rs;
        this.a = a;
        this.t = t;
        this.s = s;
        this.b = b;
        this.p = p;
        this.y1 = y1;
        this.x1 = x1;
        this.pct1 = pct1;
        this.y = y;
        this.x = x;
        this.pct2 = pct2;
        this.y3 = y3;
        this.x3 = x3;
        this.pct3 = pct3;
        this.efficiency = efficiency;
        this.isFirst = isFirst;
        this.isPlay = isPlay;
        this.dataString = dataString;
        this.lastActionTime = lastActionTime;
        this.headPath = headPath;
        this.matchTime = matchTime;
        this.joinState = joinState;
        this.joinTime = joinTime;
        this.playingStatus = playingStatus;
        this.position = position;
    }

    /**
     * Team-only row: holds no player, so isValid() is false and only the team's figures change.
     */
    public PlayerStatistics(Long teamId, String teamName, Long scheduleId) {
        // All other fields, counters included, stay null rather than 0, so unboxing any of them
        // throws NullPointerException.
        this.teamId = teamId;
        this.teamName = teamName;
        this.scheduleId = scheduleId;
    }

    public PlayerStatistics(Long playerStatisticsId, Long leagueId, Long seasonId, Long stageId, Long scheduleId, Long teamId, String teamName, Long opponentTeamId, String opponentTeamName, Long userId, String playerName, Integer jerseyNumber, String location, Integer score, Integer r0, Integer r, Integer rs, Integer a, Integer t, Integer s, Integer b, Integer p, Integer y1, Integer x1, String pct1, Integer y, Integer x, String pct2, Integer y3, Integer x3, String pct3, Integer efficiency, Boolean isFirst, Boolean isPlay, String dataString, Long lastActionTime, String headPath, Boolean playingStatus) {
        // Passes null for matchTime, joinState, joinTime and position.
        this(playerStatisticsId, leagueId, seasonId, stageId, scheduleId, teamId, teamName, opponentTeamId, opponentTeamName, userId, playerName, jerseyNumber, location, score, r0, r, rs, a, t, s, b, p, y1, x1, pct1, y, x, pct2, y3, x3, pct3, efficiency, isFirst, isPlay, dataString, lastActionTime, headPath, null, null, null, playingStatus, null);
    }

    public PlayerStatistics(Long playerStatisticsId, Long leagueId, Long seasonId, Long stageId, Long scheduleId, Long teamId, String teamName, Long opponentTeamId, String opponentTeamName, Long userId, String playerName, Integer jerseyNumber, String location, Integer score, Integer r0, Integer r, Integer rs, Integer a, Integer t, Integer s, Integer b, Integer p, Integer y1, Integer x1, String pct1, Integer y, Integer x, String pct2, Integer y3, Integer x3, String pct3, Integer efficiency, Boolean isFirst, Boolean isPlay, String dataString, Long lastActionTime, String headPath, String joinState, Boolean playingStatus) {
        // Passes null for matchTime, joinTime and position; joinState is kept.
        this(playerStatisticsId, leagueId, seasonId, stageId, scheduleId, teamId, teamName, opponentTeamId, opponentTeamName, userId, playerName, jerseyNumber, location, score, r0, r, rs, a, t, s, b, p, y1, x1, pct1, y, x, pct2, y3, x3, pct3, efficiency, isFirst, isPlay, dataString, lastActionTime, headPath, null, joinState, null, playingStatus, null);
    }

    public PlayerStatistics(Long playerStatisticsId, Long leagueId, Long seasonId, Long stageId, Long scheduleId, Long teamId, String teamName, Long opponentTeamId, String opponentTeamName, Long userId, String playerName, Integer jerseyNumber, String location, Integer score, Integer r0, Integer r, Integer rs, Integer a, Integer t, Integer s, Integer b, Integer p, Integer y1, Integer x1, String pct1, Integer y, Integer x, String pct2, Integer y3, Integer x3, String pct3, Integer efficiency, Boolean isFirst, Boolean isPlay, String dataString, Long lastActionTime, String headPath, String joinState, Long joinTime, Boolean playingStatus, Integer position) {
        // Passes null only for matchTime; it differs from the 42-argument form by that one missing
        // parameter.
        this(playerStatisticsId, leagueId, seasonId, stageId, scheduleId, teamId, teamName, opponentTeamId, opponentTeamName, userId, playerName, jerseyNumber, location, score, r0, r, rs, a, t, s, b, p, y1, x1, pct1, y, x, pct2, y3, x3, pct3, efficiency, isFirst, isPlay, dataString, lastActionTime, headPath, null, joinState, joinTime, playingStatus, position);
    }

    /**
     * A new, empty statistics row for a schedule player on teamId: every counter starts at 0 and
     * the player is not a starter.
     */
    public static PlayerStatistics initInScheduleLive(Schedule schedule, SchedulePlayer player, Long teamId, String joinState, long joinTime, boolean isPlay, boolean playingStatus, int position) {
        // Anything other than a non-null teamId equal to the home id counts as away, including a
        // null teamId. With home 10 and away 20, a teamId of 20 or 30 both give teamName equal to
        // the away name and opponentTeamId equal to 10.
        boolean home = teamId != null && teamId.equals(schedule.getHomeTeamId());
        // playerStatisticsId is null, so isValid() is false until setPlayerStatisticsId assigns
        // one.
        return new PlayerStatistics(null, schedule.getLeagueId(), schedule.getSeasonId(), schedule.getStageId(), schedule.getScheduleId(),
                teamId, home ? schedule.getHomeTeamName() : schedule.getAwayTeamName(),
                home ? schedule.getAwayTeamId() : schedule.getHomeTeamId(), home ? schedule.getAwayTeamName() : schedule.getHomeTeamName(),
                player.getUserId(), player.getPlayerName(), player.getLuckyNumber(), null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, null, 0, 0, null, 0,
                false, isPlay, "", 0L, player.getHeadPath(), schedule.getMatchTime(), joinState, joinTime, playingStatus, position);
    }

    /**
     * False for a team-only row that was never stored, true for a player's row.
     */
    public boolean isValid() {
        // Only the id is tested; team, player and counter fields play no part.
        return playerStatisticsId != null;
    }

    public Long getPlayerStatisticsId() {
        return playerStatisticsId;
    }

    public void setPlayerStatisticsId(Long playerStatisticsId) {
        // Setting null here makes isValid() return false again.
        this.playerStatisticsId = playerStatisticsId;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getTeamId() {
        // Also the only team key of a team-only row.
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        // In initInScheduleLive this follows the home test on teamId, not a value passed in.
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Long getOpponentTeamId() {
        return opponentTeamId;
    }

    public void setOpponentTeamId(Long opponentTeamId) {
        this.opponentTeamId = opponentTeamId;
    }

    public String getOpponentTeamName() {
        return opponentTeamName;
    }

    public void setOpponentTeamName(String opponentTeamName) {
        this.opponentTeamName = opponentTeamName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Integer getJerseyNumber() {
        // Holds the schedule player's lucky number when built by initInScheduleLive.
        return jerseyNumber;
    }

    public void setJerseyNumber(Integer jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getScore() {
        // Null for a team-only row; rows from initInScheduleLive start at 0.
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getR0() {
        return r0;
    }

    public void setR0(Integer r0) {
        this.r0 = r0;
    }

    public Integer getR() {
        return r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public Integer getRs() {
        return rs;
    }

    public void setRs(Integer rs) {
        this.rs = rs;
    }

    public Integer getA() {
        return a;
    }

    public void setA(Integer a) {
        this.a = a;
    }

    public Integer getT() {
        return t;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    public Integer getS() {
        return s;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public Integer getB() {
        return b;
    }

    public void setB(Integer b) {
        this.b = b;
    }

    public Integer getP() {
        return p;
    }

    public void setP(Integer p) {
        this.p = p;
    }

    public Integer getY1() {
        return y1;
    }

    public void setY1(Integer y1) {
        this.y1 = y1;
    }

    public Integer getX1() {
        return x1;
    }

    public void setX1(Integer x1) {
        this.x1 = x1;
    }

    public String getPct1() {
        return pct1;
    }

    public void setPct1(String pct1) {
        this.pct1 = pct1;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public String getPct2() {
        return pct2;
    }

    public void setPct2(String pct2) {
        this.pct2 = pct2;
    }

    public Integer getY3() {
        return y3;
    }

    public void setY3(Integer y3) {
        this.y3 = y3;
    }

    public Integer getX3() {
        return x3;
    }

    public void setX3(Integer x3) {
        this.x3 = x3;
    }

    public String getPct3() {
        return pct3;
    }

    public void setPct3(String pct3) {
        this.pct3 = pct3;
    }

    public Integer getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }

    public Boolean getIsFirst() {
        // Boolean, not boolean: null for team-only rows, so an unboxing test such as if
        // (getIsFirst()) throws on them.
        return isFirst;
    }

    public void setIsFirst(Boolean isFirst) {
        this.isFirst = isFirst;
    }

    public Boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(Boolean isPlay) {
        this.isPlay = isPlay;
    }

    public String getDataString() {
        // Empty, not null, for a fresh row from initInScheduleLive.
        return dataString;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public Long getLastActionTime() {
        // 0 for a fresh row from initInScheduleLive.
        return lastActionTime;
    }

    public void setLastActionTime(Long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getMatchTime() {
        // Null unless set here or filled by initInScheduleLive or the 42-argument constructor.
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getJoinState() {
        // The stored string, lower case per JoinState's note, not the enum itself.
        return joinState;
    }

    public void setJoinState(String joinState) {
        this.joinState = joinState;
    }

    public Long getJoinTime() {
        // Null when built through the 38- or 39-argument constructors.
        return joinTime;
    }

    public void setJoinTime(Long joinTime) {
        this.joinTime = joinTime;
    }

    public Boolean getPlayingStatus() {
        // Set by the caller in initInScheduleLive, independently of isPlay.
        return playingStatus;
    }

    public void setPlayingStatus(Boolean playingStatus) {
        this.playingStatus = playingStatus;
    }

    public Integer getPosition() {
        // Null from the 38- and 39-argument constructors and from the team-only one.
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
