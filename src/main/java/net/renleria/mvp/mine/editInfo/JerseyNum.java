package net.renleria.mvp.mine.editInfo;

import java.io.Serializable;

/**
 * A user's jersey number in one team.
 */
public class JerseyNum implements Serializable {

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
