/*
 * Write-only record of one player's figures for the big screen: every field has a setter and none
 * has a getter. Counts are primitive ints that default to 0, while luckyNumber is an Integer and
 * can stay null. Nothing here computes or checks a value, so any totals, such as score or
 * efficiency, must already be worked out by the caller.
 */
package net.renleria.mvp.dataStatistics.bigScreen;

/**
 * A player's figures sent to the big screen.
 */
public class ScreenPlayer {

    private long userId;
    private String playerName;
    /**
     * An Integer, so a player without a number stays null rather than 0.
     */
    private Integer luckyNumber;
    private String headPath;
    private int foul;
    private int score;
    private int rebound;
    /**
     * The setters for these two are named setoRebound and setdRebound, with the lower-case letter
     * kept after set.
     */
    private int oRebound;
    private int dRebound;
    private int assist;
    private int steal;
    private int block;
    /**
     * Paired fields such as twoPoint and loseTwoPoint are set separately, and neither is derived
     * from the other.
     */
    private int twoPoint;
    private int loseTwoPoint;
    private int threePoint;
    private int loseThreePoint;
    private int freeThrow;
    private int loseFreeThrow;
    private int fault;
    /**
     * Stored as given; the class calculates nothing.
     */
    private int efficiency;
    /**
     * Both flags default to false until set.
     */
    private boolean first;
    private boolean play;

    public void setAssist(int assist) {
        this.assist = assist;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setEfficiency(int efficiency) {
        this.efficiency = efficiency;
    }

    public void setFault(int fault) {
        this.fault = fault;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setFoul(int foul) {
        this.foul = foul;
    }

    public void setFreeThrow(int freeThrow) {
        this.freeThrow = freeThrow;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setLoseFreeThrow(int loseFreeThrow) {
        this.loseFreeThrow = loseFreeThrow;
    }

    public void setLoseThreePoint(int loseThreePoint) {
        this.loseThreePoint = loseThreePoint;
    }

    public void setLoseTwoPoint(int loseTwoPoint) {
        this.loseTwoPoint = loseTwoPoint;
    }

    public void setLuckyNumber(Integer luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setRebound(int rebound) {
        this.rebound = rebound;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSteal(int steal) {
        this.steal = steal;
    }

    public void setThreePoint(int threePoint) {
        this.threePoint = threePoint;
    }

    public void setTwoPoint(int twoPoint) {
        this.twoPoint = twoPoint;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setdRebound(int dRebound) {
        this.dRebound = dRebound;
    }

    public void setoRebound(int oRebound) {
        this.oRebound = oRebound;
    }
}
