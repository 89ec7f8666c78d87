/*
 * Serializable wrapper around one int count of league messages, which reads 0 until set.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class LeagueMessageCount implements Serializable {

    /**
     * leagueMessageCount : 0
     */

    private int leagueMessageCount;

    public int getLeagueMessageCount() {
        return leagueMessageCount;
    }

    public void setLeagueMessageCount(int leagueMessageCount) {
        this.leagueMessageCount = leagueMessageCount;
    }
}
