package net.renleria.mvp.scheduleIntro;

import java.io.Serializable;

/**
 * Wins, losses and ties of a team in the history of two teams.
 */
public class Standings implements Serializable {

    private int winCount;
    private int loseCount;
    private int tieCount;

    public int getLoseCount() {
        return loseCount;
    }

    public int getTieCount() {
        return tieCount;
    }

    public int getWinCount() {
        return winCount;
    }
}
