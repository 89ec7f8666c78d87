/*
 * Write-only record of one team's figures for the big screen, filled field by field with no
 * getters. Apart from the int teamId and the strings, every figure is an Integer, so any figure
 * left unset stays null instead of 0, unlike ScreenPlayer's int counts. The class holds the values
 * as passed and derives nothing, so totals and per-part figures must be computed by the caller.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

/**
 * A team's figures sent to the big screen.
 */
public class ScreenTeamInfo {

    /**
     * A primitive int, 0 until setTeamId is called.
     */
    private int teamId;
    private String teamName;
    private String logoUrl;
    /**
     * Integer totals; a caller that skips a setter leaves null, which is distinct from a count of
     * zero.
     */
    private Integer rebound;
    /**
     * Their setters are named setoRebound and setdRebound, with the lower-case letter kept after
     * set.
     */
    private Integer oRebound;
    private Integer dRebound;
    private Integer assist;
    private Integer steal;
    private Integer block;
    private Integer twoPoint;
    private Integer loseTwoPoint;
    private Integer threePoint;
    private Integer loseThreePoint;
    private Integer freeThrow;
    private Integer loseFreeThrow;
    private Integer fault;
    /**
     * Passed in by the caller, not computed here.
     */
    private Integer efficiency;
    /**
     * Ten separate Integer fields, part1 to part10, each with its own setter. None is filled
     * automatically, so unused parts stay null.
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

    public void setAssist(Integer assist) {
        this.assist = assist;
    }

    public void setBlock(Integer block) {
        this.block = block;
    }

    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }

    public void setFault(Integer fault) {
        this.fault = fault;
    }

    public void setFreeThrow(Integer freeThrow) {
        this.freeThrow = freeThrow;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setLoseFreeThrow(Integer loseFreeThrow) {
        this.loseFreeThrow = loseFreeThrow;
    }

    public void setLoseThreePoint(Integer loseThreePoint) {
        this.loseThreePoint = loseThreePoint;
    }

    public void setLoseTwoPoint(Integer loseTwoPoint) {
        this.loseTwoPoint = loseTwoPoint;
    }

    public void setPart1(Integer part1) {
        this.part1 = part1;
    }

    public void setPart10(Integer part10) {
        this.part10 = part10;
    }

    public void setPart2(Integer part2) {
        this.part2 = part2;
    }

    public void setPart3(Integer part3) {
        this.part3 = part3;
    }

    public void setPart4(Integer part4) {
        this.part4 = part4;
    }

    public void setPart5(Integer part5) {
        this.part5 = part5;
    }

    public void setPart6(Integer part6) {
        this.part6 = part6;
    }

    public void setPart7(Integer part7) {
        this.part7 = part7;
    }

    public void setPart8(Integer part8) {
        this.part8 = part8;
    }

    public void setPart9(Integer part9) {
        this.part9 = part9;
    }

    public void setRebound(Integer rebound) {
        this.rebound = rebound;
    }

    public void setSteal(Integer steal) {
        this.steal = steal;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setThreePoint(Integer threePoint) {
        this.threePoint = threePoint;
    }

    public void setTwoPoint(Integer twoPoint) {
        this.twoPoint = twoPoint;
    }

    public void setdRebound(Integer dRebound) {
        this.dRebound = dRebound;
    }

    public void setoRebound(Integer oRebound) {
        this.oRebound = oRebound;
    }
}
