/*
 * Bundles a player's career data into one serializable object. It holds two lookup maps of League
 * and Season by String key, a PlayerDetail and a list of PrizeWinnerUsers. It also holds
 * statistics for the vs5 and vs3 groups plus three pct values. Every statistic is stored as a
 * String, so any formatting or arithmetic happens outside this class. The object is filled either
 * through the setters or through the 21-argument constructor.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.renleria.live.db.League;
import net.renleria.live.db.Season;

/**
 * Java serialization of an instance also writes both maps, the detail object and the list. If any
 * of their runtime contents is not serializable, writing fails with NotSerializableException.
 */
public class UserCareerModel implements Serializable {

    /**
     * Returns the stored map itself, so changes the caller makes to it are visible through this
     * object.
     */
    public Map<String, League> getLeagueMap() {
        return leagueMap;
    }

    /**
     * pct1, pct2 and pct3 are plain Strings returned exactly as stored. Nothing here adds a
     * percent sign or rounds the value.
     */
    public String getPct1() {
        return pct1;
    }

    public String getPct2() {
        return pct2;
    }

    public String getPct3() {
        return pct3;
    }

    public PlayerDetail getPlayDetail() {
        return playDetail;
    }

    public List<PrizeWinnerUsers> getPwus() {
        return pwus;
    }

    public Map<String, Season> getSeasonMap() {
        return seasonMap;
    }

    public String getVs3_a_per() {
        return vs3_a_per;
    }

    public String getVs3_b_per() {
        return vs3_b_per;
    }

    /**
     * The counts are Strings as well, so a caller who needs an integer must parse them.
     * Integer.parseInt throws NumberFormatException on null or on non-numeric text.
     */
    public String getVs3_count() {
        return vs3_count;
    }

    public String getVs3_rs_per() {
        return vs3_rs_per;
    }

    public String getVs3_s_per() {
        return vs3_s_per;
    }

    public String getVs3_score_per() {
        return vs3_score_per;
    }

    public String getVs3_y3_per() {
        return vs3_y3_per;
    }

    public String getVs5_a_per() {
        return vs5_a_per;
    }

    public String getVs5_b_per() {
        return vs5_b_per;
    }

    public String getVs5_count() {
        return vs5_count;
    }

    public String getVs5_rs_per() {
        return vs5_rs_per;
    }

    public String getVs5_s_per() {
        return vs5_s_per;
    }

    public String getVs5_score_per() {
        return vs5_score_per;
    }

    public String getVs5_y3_per() {
        return vs5_y3_per;
    }

    /**
     * Stores the caller's map reference as given and accepts null. Later changes to that map show
     * up through getLeagueMap.
     */
    public void setLeagueMap(Map<String, League> leagueMap) {
        this.leagueMap = leagueMap;
    }

    public void setPct1(String pct1) {
        this.pct1 = pct1;
    }

    public void setPct2(String pct2) {
        this.pct2 = pct2;
    }

    public void setPct3(String pct3) {
        this.pct3 = pct3;
    }

    public void setPlayDetail(PlayerDetail playDetail) {
        this.playDetail = playDetail;
    }

    /**
     * Accepts null, in which case getPwus returns null rather than an empty list. Iterating the
     * result therefore needs a null check.
     */
    public void setPwus(List<PrizeWinnerUsers> pwus) {
        this.pwus = pwus;
    }

    public void setSeasonMap(Map<String, Season> seasonMap) {
        this.seasonMap = seasonMap;
    }

    public void setVs3_a_per(String vs3_a_per) {
        this.vs3_a_per = vs3_a_per;
    }

    public void setVs3_b_per(String vs3_b_per) {
        this.vs3_b_per = vs3_b_per;
    }

    public void setVs3_count(String vs3_count) {
        this.vs3_count = vs3_count;
    }

    public void setVs3_rs_per(String vs3_rs_per) {
        this.vs3_rs_per = vs3_rs_per;
    }

    public void setVs3_s_per(String vs3_s_per) {
        this.vs3_s_per = vs3_s_per;
    }

    public void setVs3_score_per(String vs3_score_per) {
        this.vs3_score_per = vs3_score_per;
    }

    public void setVs3_y3_per(String vs3_y3_per) {
        this.vs3_y3_per = vs3_y3_per;
    }

    public void setVs5_a_per(String vs5_a_per) {
        this.vs5_a_per = vs5_a_per;
    }

    public void setVs5_b_per(String vs5_b_per) {
        this.vs5_b_per = vs5_b_per;
    }

    public void setVs5_count(String vs5_count) {
        this.vs5_count = vs5_count;
    }

    public void setVs5_rs_per(String vs5_rs_per) {
        this.vs5_rs_per = vs5_rs_per;
    }

    public void setVs5_s_per(String vs5_s_per) {
        this.vs5_s_per = vs5_s_per;
    }

    public void setVs5_score_per(String vs5_score_per) {
        this.vs5_score_per = vs5_score_per;
    }

    public void setVs5_y3_per(String vs5_y3_per) {
        this.vs5_y3_per = vs5_y3_per;
    }

    /**
     * Both maps are keyed by String. The keys are whatever the caller puts in, and nothing in this
     * class ties them to any field of League or Season.
     */
    private Map<String, League> leagueMap;
    private Map<String, Season> seasonMap;
    private PlayerDetail playDetail;
    private List<PrizeWinnerUsers> pwus;



    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public UserCareerModel() {
    }

    /**
     * Prints fields in declaration order. The maps, detail and list use their own toString, and
     * each String statistic is wrapped in single quotes, so an unset count prints as
     * vs5_count='null'.
     */
    @Override
    public String toString() {
        return "UserCareerModel{" +
                "leagueMap=" + leagueMap +
                ", seasonMap=" + seasonMap +
                ", playDetail=" + playDetail +
                ", pwus=" + pwus +
                ", vs5_rs_per='" + vs5_rs_per + '\'' +
                ", vs5_b_per='" + vs5_b_per + '\'' +
                ", vs5_count='" + vs5_count + '\'' +
                ", vs5_score_per='" + vs5_score_per + '\'' +
                ", vs5_a_per='" + vs5_a_per + '\'' +
                ", vs5_y3_per='" + vs5_y3_per + '\'' +
                ", vs5_s_per='" + vs5_s_per + '\'' +
                ", vs3_count='" + vs3_count + '\'' +
                ", vs3_s_per='" + vs3_s_per + '\'' +
                ", vs3_a_per='" + vs3_a_per + '\'' +
                ", vs3_rs_per='" + vs3_rs_per + '\'' +
                ", vs3_score_per='" + vs3_score_per + '\'' +
                ", vs3_y3_per='" + vs3_y3_per + '\'' +
                ", vs3_b_per='" + vs3_b_per + '\'' +
                ", pct1='" + pct1 + '\'' +
                ", pct2='" + pct2 + '\'' +
                ", pct3='" + pct3 + '\'' +
                '}';
    }

    /**
     * Takes arguments by position in the same order as the field declarations: the two maps, the
     * detail and the list come first, then seven vs5 values, seven vs3 values, and finally pct1 to
     * pct3. Seventeen of the parameters are Strings, so passing two statistics in swapped order
     * still compiles but stores them under the wrong names.
     */
    public UserCareerModel(Map<String, League> leagueMap, Map<String, Season> seasonMap, PlayerDetail playDetail, List<PrizeWinnerUsers> pwus, String vs5_rs_per, String vs5_b_per, String vs5_count, String vs5_score_per, String vs5_a_per, String vs5_y3_per, String vs5_s_per, String vs3_count, String vs3_s_per, String vs3_a_per, String vs3_rs_per, String vs3_score_per, String vs3_y3_per, String vs3_b_per, String pct1, String pct2, String pct3) {
        this.leagueMap = leagueMap;
        this.seasonMap = seasonMap;
        this.playDetail = playDetail;
        this.pwus = pwus;
        this.vs5_rs_per = vs5_rs_per;
        this.vs5_b_per = vs5_b_per;
        this.vs5_count = vs5_count;
        this.vs5_score_per = vs5_score_per;
        this.vs5_a_per = vs5_a_per;
        this.vs5_y3_per = vs5_y3_per;
        this.vs5_s_per = vs5_s_per;
        this.vs3_count = vs3_count;
        this.vs3_s_per = vs3_s_per;
        this.vs3_a_per = vs3_a_per;
        this.vs3_rs_per = vs3_rs_per;
        this.vs3_score_per = vs3_score_per;
        this.vs3_y3_per = vs3_y3_per;
        this.vs3_b_per = vs3_b_per;
        this.pct1 = pct1;
        this.pct2 = pct2;
        this.pct3 = pct3;
    }

    /**
     * 投篮命中率
     */
    private String vs5_rs_per;

    /**
     * 篮板
     */
    private String vs5_b_per;

    /**
     * 比赛场次
     */
    private String vs5_count;

    /**
     * 得分
     */
    private String vs5_score_per;

    /**
     * 助攻
     */
    private String vs5_a_per;

    /**
     * 三分命中率
     */
    private String vs5_y3_per;

    /**
     * 抢断
     */
    private String vs5_s_per;

    /**
     * 比赛场次
     */
    private String vs3_count;

    /**
     * 抢断
     */
    private String vs3_s_per;

    /**
     * 助攻
     */
    private String vs3_a_per;

    /**
     * 场均投篮命中率
     */
    private String vs3_rs_per;

    /**
     * 场均得分
     */
    private String vs3_score_per;

    /**
     * 场均三分球命中率
     */
    private String vs3_y3_per;

    /**
     * 篮板
     */
    private String vs3_b_per;

    /**
     * 每场投篮命中率
     */
    private String pct1;

    /**
     * 总命中率
     */
    private String pct2;

    /**
     * 每场三分球命中率
     */
    private String pct3;
}
