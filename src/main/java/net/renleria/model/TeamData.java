/*
 * Aggregates a team's statistics view: win, loss and draw counts as text, team sum statistics, the
 * leagues and prize-winner entries it belongs to, Gson JSON maps for leagues and seasons, a
 * statistics display format and six preformatted average strings. Values are produced elsewhere
 * and only stored here; nothing computes or validates them. The eleven-argument constructor and
 * toString cover the same subset of fields, so the format, the sum statistics and both JSON maps
 * are set only through their setters and are never printed.
 */
package net.renleria.model;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import net.renleria.live.db.League;
import net.renleria.schedulelive.db.SquadStatistics;

public class TeamData implements Serializable {


    /**个人平均基础数据统计计算规则[1-展示投篮命中率  2-仅展示投篮命中次数  3-仅展示投篮出手次数]**/
    private String statisticsFormat;
    /**
     * The setter stores this reference as given, so later changes to that SquadStatistics object
     * are visible through getTeamSumData.
     */
    private SquadStatistics teamSumData;
    /**
     * 平局
     */
    private String drawCount;
    /**
     * 负
     */
    private String lostCount;
    /**
     * 胜
     */
    private String winCount;
    /**
     * 所属联盟
     */
    private List<League> leagues;
    /**
     * 所属联盟 map
     */
    private JsonObject leagueMap;

    /**
     * 获奖球队 list
     */
    private List<PrizeWinnerTeams> pwts;

    /**
     * 所属赛季 map
     */
    private JsonObject seasonMap;

    /**
     * The six average fields are strings formatted by whoever sets them; no rounding or unit is
     * applied here.
     */
    private String a_avg;
    private String b_avg;
    private String rs_avg;
    private String s_avg;
    private String score_avg;
    private String y3_avg;

    /**
     * Leaves all fields null, the lists and JSON maps included, so callers that iterate getLeagues
     * or getPwts must handle null.
     */
    public TeamData() {
    }

    public String getA_avg() {
        return a_avg;
    }

    public String getB_avg() {
        return b_avg;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public JsonObject getLeagueMap() {
        return leagueMap;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public String getLostCount() {
        return lostCount;
    }

    public List<PrizeWinnerTeams> getPwts() {
        return pwts;
    }

    public String getRs_avg() {
        return rs_avg;
    }

    public String getS_avg() {
        return s_avg;
    }

    public String getScore_avg() {
        return score_avg;
    }

    public JsonObject getSeasonMap() {
        return seasonMap;
    }

    public String getStatisticsFormat() {
        return statisticsFormat;
    }

    public SquadStatistics getTeamSumData() {
        return teamSumData;
    }

    public String getWinCount() {
        return winCount;
    }

    public String getY3_avg() {
        return y3_avg;
    }

    public void setA_avg(String a_avg) {
        this.a_avg = a_avg;
    }

    public void setB_avg(String b_avg) {
        this.b_avg = b_avg;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public void setLeagueMap(JsonObject leagueMap) {
        this.leagueMap = leagueMap;
    }

    public void setLeagues(List<League> leagues) {
        this.leagues = leagues;
    }

    public void setLostCount(String lostCount) {
        this.lostCount = lostCount;
    }

    public void setPwts(List<PrizeWinnerTeams> pwts) {
        this.pwts = pwts;
    }

    public void setRs_avg(String rs_avg) {
        this.rs_avg = rs_avg;
    }

    public void setS_avg(String s_avg) {
        this.s_avg = s_avg;
    }

    public void setScore_avg(String score_avg) {
        this.score_avg = score_avg;
    }

    public void setSeasonMap(JsonObject seasonMap) {
        this.seasonMap = seasonMap;
    }

    public void setStatisticsFormat(String statisticsFormat) {
        this.statisticsFormat = statisticsFormat;
    }

    public void setTeamSumData(SquadStatistics teamSumData) {
        this.teamSumData = teamSumData;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public void setY3_avg(String y3_avg) {
        this.y3_avg = y3_avg;
    }

    @Override
    public String toString() {
        // Joins only the eleven constructor fields; the list fields print via List.toString, e.g.
        // leagues=[...] or leagues=null.
        return "TeamData{" +
                "drawCount='" + drawCount + '\'' +
                ", lostCount='" + lostCount + '\'' +
                ", winCount='" + winCount + '\'' +
                ", leagues=" + leagues +
                ", pwts=" + pwts +
                ", a_avg='" + a_avg + '\'' +
                ", b_avg='" + b_avg + '\'' +
                ", rs_avg='" + rs_avg + '\'' +
                ", s_avg='" + s_avg + '\'' +
                ", score_avg='" + score_avg + '\'' +
                ", y3_avg='" + y3_avg + '\'' +
                '}';
    }

    /**
     * Sets the counts, lists and averages in parameter order; statisticsFormat, teamSumData,
     * leagueMap and seasonMap stay null until set. The lists are stored as passed, so later
     * changes to them show here.
     */
    public TeamData(String drawCount, String lostCount, String winCount, List<League> leagues, List<PrizeWinnerTeams> pwts, String a_avg, String b_avg, String rs_avg, String s_avg, String score_avg, String y3_avg) {
        this.drawCount = drawCount;
        this.lostCount = lostCount;
        this.winCount = winCount;
        this.leagues = leagues;
        this.pwts = pwts;
        this.a_avg = a_avg;
        this.b_avg = b_avg;
        this.rs_avg = rs_avg;
        this.s_avg = s_avg;
        this.score_avg = score_avg;
        this.y3_avg = y3_avg;
    }
}
