/*
 * Holds one player's statistics line for a squad in a scheduled match. Its fields cover the squad,
 * schedule, team and user identifiers, the names, the jersey number, counts as Integers,
 * percentages as Strings, and a Long last action time. It is a plain mutable holder with no logic.
 * Every field is nullable and is set either one at a time through setters or all at once through
 * the full constructor. Many accessors have short names that differ from the field they reach, so
 * map values by the method body, not by its name.
 */
package net.renleria.schedulelive.db;

public class SquadPlayerStatistics {

    /**
     * Every field is a wrapper type or String, so null can stand for a value that was never set.
     */
    private Long squadPlayerId;
    private Long squadId;
    private String squadName;
    private Long scheduleId;
    private Long teamId;
    private String teamName;
    private Long userId;
    private String playerName;
    private Integer jerseyNumber;
    private String location;
    private Integer score;
    private Integer reboundsDef;
    private Integer rebounds;
    private Integer reboundsOff;
    private Integer assists;
    private Integer turnovers;
    private Integer steals;
    private Integer blocks;
    private Integer points;
    private Integer fouls;
    private Integer twoPointers;
    /**
     * The three percent fields are Strings holding whatever text was passed in; nothing here
     * computes them from the counting fields.
     */
    private String percent1;
    private Integer threePointers;
    private Integer fieldGoals;
    private String percent2;
    private Integer threePointers3;
    private Integer freeThrows3;
    private String percent3;
    private Integer efficiency;
    private Long lastActionTime;
    private String headPath;
    private String matchTime;

    /**
     * Leaves every field null.
     */
    public SquadPlayerStatistics() {
    }

    /**
     * Returns the assists field.
     */
    public Integer getA() {
        return assists;
    }

    /**
     * Returns the blocks field.
     */
    public Integer getB() {
        return blocks;
    }

    public Integer getEfficiency() {
        return efficiency;
    }

    public String getHeadPath() {
        return headPath;
    }

    public Integer getJerseyNumber() {
        return jerseyNumber;
    }

    public Long getLastActionTime() {
        return lastActionTime;
    }

    public String getLocation() {
        return location;
    }

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * Returns the points field, which is separate from score.
     */
    public Integer getP() {
        return points;
    }

    public String getPct1() {
        return percent1;
    }

    public String getPct2() {
        return percent2;
    }

    public String getPct3() {
        return percent3;
    }

    public String getPlayerName() {
        return playerName;
    }

    /**
     * Reads the position field, which is declared just below among the accessors rather than with
     * the other fields.
     */
    public Integer getPosition() {
        return position;
    }

    private Integer position;

    /**
     * getR, getR0 and getRs return rebounds, reboundsDef and reboundsOff respectively.
     */
    public Integer getR() {
        return rebounds;
    }

    public Integer getR0() {
        return reboundsDef;
    }

    public Integer getRs() {
        return reboundsOff;
    }

    /**
     * Returns the steals field.
     */
    public Integer getS() {
        return steals;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public Integer getScore() {
        return score;
    }

    public Long getSquadId() {
        return squadId;
    }

    public String getSquadName() {
        return squadName;
    }

    public Long getSquadPlayerId() {
        return squadPlayerId;
    }

    /**
     * Returns the turnovers field.
     */
    public Integer getT() {
        return turnovers;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * getX, getX1 and getX3 return fieldGoals, twoPointers and freeThrows3 respectively.
     */
    public Integer getX() {
        return fieldGoals;
    }

    public Integer getX1() {
        return twoPointers;
    }

    public Integer getX3() {
        return freeThrows3;
    }

    /**
     * getY, getY1 and getY3 return threePointers, fouls and threePointers3 respectively.
     */
    public Integer getY() {
        return threePointers;
    }

    public Integer getY1() {
        return fouls;
    }

    public Integer getY3() {
        return threePointers3;
    }

    /**
     * Writes the assists field; each short-named setter below writes the same field its matching
     * getter reads.
     */
    public void setA(Integer assists) {
        this.assists = assists;
    }

    public void setB(Integer blocks) {
        this.blocks = blocks;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setJerseyNumber(Integer jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public void setLastActionTime(Long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Writes points, not score.
     */
    public void setP(Integer points) {
        this.points = points;
    }

    public void setPct1(String percent1) {
        this.percent1 = percent1;
    }

    public void setPct2(String percent2) {
        this.percent2 = percent2;
    }

    public void setPct3(String percent3) {
        this.percent3 = percent3;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * setR, setR0 and setRs write rebounds, reboundsDef and reboundsOff.
     */
    public void setR(Integer rebounds) {
        this.rebounds = rebounds;
    }

    public void setR0(Integer reboundsDef) {
        this.reboundsDef = reboundsDef;
    }

    public void setRs(Integer reboundsOff) {
        this.reboundsOff = reboundsOff;
    }

    public void setS(Integer steals) {
        this.steals = steals;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSquadId(Long squadId) {
        this.squadId = squadId;
    }

    public void setSquadName(String squadName) {
        this.squadName = squadName;
    }

    public void setSquadPlayerId(Long squadPlayerId) {
        this.squadPlayerId = squadPlayerId;
    }

    /**
     * Writes the turnovers field.
     */
    public void setT(Integer turnovers) {
        this.turnovers = turnovers;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * setX, setX1 and setX3 write fieldGoals, twoPointers and freeThrows3.
     */
    public void setX(Integer fieldGoals) {
        this.fieldGoals = fieldGoals;
    }

    public void setX1(Integer twoPointers) {
        this.twoPointers = twoPointers;
    }

    public void setX3(Integer freeThrows3) {
        this.freeThrows3 = freeThrows3;
    }

    /**
     * setY, setY1 and setY3 write threePointers, fouls and threePointers3.
     */
    public void setY(Integer threePointers) {
        this.threePointers = threePointers;
    }

    public void setY1(Integer fouls) {
        this.fouls = fouls;
    }

    public void setY3(Integer threePointers3) {
        this.threePointers3 = threePointers3;
    }

    /**
     * Sets only squadPlayerId; every other field stays null.
     */
    public SquadPlayerStatistics(Long squadPlayerId) {
        this.squadPlayerId = squadPlayerId;
    }

    /**
     * Parameters follow the field declaration order except position, which comes last. Many
     * neighbouring parameters share the type Integer or String, so swapped arguments still
     * compile; match each one by its place in this list.
     */
    public SquadPlayerStatistics(Long squadPlayerId, Long squadId, String squadName, Long scheduleId, Long teamId, String teamName, Long userId, String playerName, Integer jerseyNumber, String location, Integer score, Integer reboundsDef, Integer rebounds, Integer reboundsOff, Integer assists, Integer turnovers, Integer steals, Integer blocks, Integer points, Integer fouls, Integer twoPointers, String percent1, Integer threePointers, Integer fieldGoals, String percent2, Integer threePointers3, Integer freeThrows3, String percent3, Integer efficiency, Long lastActionTime, String headPath, String matchTime, Integer position) {
        this.squadPlayerId = squadPlayerId;
        this.squadId = squadId;
        this.squadName = squadName;
        this.scheduleId = scheduleId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNumber = jerseyNumber;
        this.location = location;
        this.score = score;
        this.reboundsDef = reboundsDef;
        this.rebounds = rebounds;
        this.reboundsOff = reboundsOff;
        this.assists = assists;
        this.turnovers = turnovers;
        this.steals = steals;
        this.blocks = blocks;
        this.points = points;
        this.fouls = fouls;
        this.twoPointers = twoPointers;
        this.percent1 = percent1;
        this.threePointers = threePointers;
        this.fieldGoals = fieldGoals;
        this.percent2 = percent2;
        this.threePointers3 = threePointers3;
        this.freeThrows3 = freeThrows3;
        this.percent3 = percent3;
        this.efficiency = efficiency;
        this.lastActionTime = lastActionTime;
        this.headPath = headPath;
        this.matchTime = matchTime;
        // position is assigned last, matching its place as the final parameter.
        this.position = position;
    }
}
