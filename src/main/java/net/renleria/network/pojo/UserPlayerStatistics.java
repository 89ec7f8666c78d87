/*
 * Pairs a league format string with one PlayerStatistics record in a serializable holder. Either
 * constructor can build it, and the setters can replace either field afterwards.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

import net.renleria.mvp.db.PlayerStatistics;

public class UserPlayerStatistics implements Serializable{

    /**
     * Leaves both fields null until the setters run, so code that reads the getters must handle
     * null.
     */
    public UserPlayerStatistics(){}

    public UserPlayerStatistics(String leagueFormat, PlayerStatistics playerstatistics) {
        this.leagueFormat = leagueFormat;
        this.playerstatistics = playerstatistics;
    }

    private String leagueFormat;
    private PlayerStatistics playerstatistics;

    public String getLeagueFormat() {
        return leagueFormat;
    }

    public PlayerStatistics getPlayerstatistics() {
        return playerstatistics;
    }

    public void setLeagueFormat(String leagueFormat) {
        this.leagueFormat = leagueFormat;
    }

    public void setPlayerstatistics(PlayerStatistics playerstatistics) {
        this.playerstatistics = playerstatistics;
    }
}
