package net.renleria.mvp.mine.editInfo;

import java.io.Serializable;

/**
 * A user's jersey number in one team.
 */
public class JerseyNum implements Serializable {

    /** The team-player record the number belongs to, as the list answer gives it; the update names it. */
    private long teamPlayerId;
    private String teamName;
    private int luckyNumber;

    public int getLuckyNumber() {
        return luckyNumber;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setLuckyNumber(int luckyNumber) {
        this.luckyNumber = luckyNumber;
    }
}
