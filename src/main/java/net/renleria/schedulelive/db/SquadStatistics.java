/*
 * Holds one match's statistics for a squad as a mutable bean. It stores ids and names tying the
 * squad to a schedule and a team, a match time, a score, a run of integer counters, three text
 * percentage fields, an efficiency value and ten numbered part values. Objects are built in one of
 * three ways: empty, with only the id, or with every field through one long constructor. After
 * that they are read and changed through paired getters and setters. No method derives one field
 * from another, and each setter stores its argument as given, null included.
 */
package net.renleria.schedulelive.db;

public class SquadStatistics {
    /**
     * The primary id is exposed through getSquadStatisiticsId and setSquadStatisiticsId, not
     * through accessors named after this field.
     */
    private Long statisticsId;

    /**
     * The ids are boxed Long values, so null can stand for a value that has not been set.
     */
    private Long squadId;

    private String squadName;

    private Long scheduleId;

    private Long teamId;

    private String teamName;

    /**
     * The match time is kept as a plain String, and nothing in this class parses it or checks its
     * format.
     */
    private String matchTime;

    /**
     * Every number field is a boxed Integer, so unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer score;

    private Integer r0;

    private Integer r;

    private Integer rs;

    /**
     * This field is reached through getA and setA, and the same pattern holds for valueB with
     * getB/setB and valueP with getP/setP.
     */
    private Integer valueA;

    private Integer t;

    private Integer s;

    private Integer valueB;

    private Integer valueP;

    private Integer y1;

    private Integer x1;

    /**
     * The percentage is held as text exactly as supplied, and this class never calculates it from
     * the neighbouring counters.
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
     * The ten part values are independent slots with no total or ordering enforced between them.
     */
    private Integer part1;

    private Integer part2;

    private Integer part3;

    private Integer part4;

    private Integer part5;

    private Integer part6;

    private Integer part7;

    private Integer part8;

    private Integer part9;

    private Integer part10;

    /**
     * Leaves every field null, so each getter returns null until its setter has been called.
     */
    public SquadStatistics() {
    }

    /**
     * Returns valueA directly; the accessor name differs from the field name.
     */
    public Integer getA() {
        return valueA;
    }

    public void setA(Integer valueA) {
        this.valueA = valueA;
    }

    public Integer getB() {
        return valueB;
    }

    public void setB(Integer valueB) {
        this.valueB = valueB;
    }

    public Integer getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public Integer getP() {
        return valueP;
    }

    public void setP(Integer valueP) {
        this.valueP = valueP;
    }

    /**
     * Accessors are listed alphabetically rather than in field order, so getPart10 sits between
     * getPart1 and getPart2.
     */
    public Integer getPart1() {
        return part1;
    }

    public void setPart1(Integer part1) {
        this.part1 = part1;
    }

    public Integer getPart10() {
        return part10;
    }

    public void setPart10(Integer part10) {
        this.part10 = part10;
    }

    public Integer getPart2() {
        return part2;
    }

    public void setPart2(Integer part2) {
        this.part2 = part2;
    }

    public Integer getPart3() {
        return part3;
    }

    public void setPart3(Integer part3) {
        this.part3 = part3;
    }

    public Integer getPart4() {
        return part4;
    }

    public void setPart4(Integer part4) {
        this.part4 = part4;
    }

    public Integer getPart5() {
        return part5;
    }

    public void setPart5(Integer part5) {
        this.part5 = part5;
    }

    public Integer getPart6() {
        return part6;
    }

    public void setPart6(Integer part6) {
        this.part6 = part6;
    }

    public Integer getPart7() {
        return part7;
    }

    public void setPart7(Integer part7) {
        this.part7 = part7;
    }

    public Integer getPart8() {
        return part8;
    }

    public void setPart8(Integer part8) {
        this.part8 = part8;
    }

    public Integer getPart9() {
        return part9;
    }

    public void setPart9(Integer part9) {
        this.part9 = part9;
    }

    public String getPct1() {
        return pct1;
    }

    public void setPct1(String pct1) {
        this.pct1 = pct1;
    }

    public String getPct2() {
        return pct2;
    }

    public void setPct2(String pct2) {
        this.pct2 = pct2;
    }

    public String getPct3() {
        return pct3;
    }

    public void setPct3(String pct3) {
        this.pct3 = pct3;
    }

    public Integer getR() {
        return r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public Integer getR0() {
        return r0;
    }

    public void setR0(Integer r0) {
        this.r0 = r0;
    }

    public Integer getRs() {
        return rs;
    }

    public void setRs(Integer rs) {
        this.rs = rs;
    }

    public Integer getS() {
        return s;
    }

    public void setS(Integer s) {
        this.s = s;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getSquadId() {
        return squadId;
    }

    public void setSquadId(Long squadId) {
        this.squadId = squadId;
    }

    public String getSquadName() {
        return squadName;
    }

    public void setSquadName(String squadName) {
        this.squadName = squadName;
    }

    /**
     * Because of this accessor spelling, JavaBeans-style property lookups see the id under the
     * name squadStatisiticsId.
     */
    public Long getSquadStatisiticsId() {
        return statisticsId;
    }

    public void setSquadStatisiticsId(Long squadStatisiticsId) {
        this.statisticsId = squadStatisiticsId;
    }

    public Integer getT() {
        return t;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getX1() {
        return x1;
    }

    public void setX1(Integer x1) {
        this.x1 = x1;
    }

    public Integer getX3() {
        return x3;
    }

    public void setX3(Integer x3) {
        this.x3 = x3;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getY1() {
        return y1;
    }

    public void setY1(Integer y1) {
        this.y1 = y1;
    }

    public Integer getY3() {
        return y3;
    }

    public void setY3(Integer y3) {
        this.y3 = y3;
    }

    /**
     * Sets only the id and leaves all other fields null, which suits objects that carry an
     * identity and nothing more.
     */
    public SquadStatistics(Long squadStatisiticsId) {
        this.statisticsId = squadStatisiticsId;
    }


    /**
     * Parameters follow field declaration order, not accessor order. Many neighbouring parameters
     * share the type Integer, so two swapped arguments still compile and silently land in the
     * wrong fields.
     */
    public SquadStatistics(Long squadStatisiticsId, Long squadId, String squadName, Long scheduleId, Long teamId, String teamName, String matchTime, Integer score, Integer r0, Integer r, Integer rs, Integer valueA, Integer t, Integer s, Integer valueB, Integer valueP, Integer y1, Integer x1, String pct1, Integer y, Integer x, String pct2, Integer y3, Integer x3, String pct3, Integer efficiency, Integer part1, Integer part2, Integer part3, Integer part4, Integer part5, Integer part6, Integer part7, Integer part8, Integer part9, Integer part10) {
        // Each argument is assigned unchecked, so nulls and negative numbers are accepted as they
        // are.
        this.statisticsId = squadStatisiticsId;
        this.squadId = squadId;
        this.squadName = squadName;
        this.scheduleId = scheduleId;
        this.teamId = teamId;
        this.teamName = teamName;
        this.matchTime = matchTime;
        this.score = score;
        this.r0 = r0;
        this.r = r;
        this.rs = rs;
        this.valueA = valueA;
        this.t = t;
        this.s = s;
        this.valueB = valueB;
        this.valueP = valueP;
        this.y1 = y1;
        this.x1 = x1;
        this.pct1 = pct1;
        this.y = y;
        this.x = x;
        this.pct2 = pct2;
        this.y3 = y3;
        this.x3 = x3;
        this.pct3 = pct3;
        // Efficiency is taken as given, and nothing here derives it from the score or the counters
        // above.
        this.efficiency = efficiency;
        // The parts are assigned in order from part1 to part10, matching the last ten constructor
        // parameters.
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.part4 = part4;
        this.part5 = part5;
        this.part6 = part6;
        this.part7 = part7;
        this.part8 = part8;
        this.part9 = part9;
        this.part10 = part10;
    }

}
