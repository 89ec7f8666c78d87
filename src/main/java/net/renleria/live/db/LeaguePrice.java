package net.renleria.live.db;

import java.io.Serializable;

/**
 * Prices of the detail and simple statistics of a league.
 */
public class LeaguePrice implements Serializable {

    private int detailPrice;
    private int simplePrice;

    public int getDetailPrice() {
        return detailPrice;
    }

    public int getSimplePrice() {
        return simplePrice;
    }
}
