/*
 * Serializable record linking a user id and name to a list of EngineStatics. Its toString nests
 * each entry's own toString output.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

public class LeagueEngineModel implements Serializable {
    private List<EngineStatics> engines;
    private String userId;
    private String userName;

    public LeagueEngineModel() {
    }

    /**
     * Stores the engines list as given, without copying it.
     */
    public LeagueEngineModel(String userId, String userName, List<EngineStatics> engines) {
        this.userId = userId;
        this.userName = userName;
        this.engines = engines;
    }

    public List<EngineStatics> getEngines() {
        return this.engines;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setEngines(List<EngineStatics> engines) {
        this.engines = engines;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, which prints each EngineStatics in turn.
        // For example: LeagueEngineModel{userId='7', userName='a',
        // engines=[EngineStatics{engineType='x', count='3'}]}; a null list prints as engines=null.
        return "LeagueEngineModel{userId='" + this.userId + "', userName='" + this.userName + "', engines=" + this.engines + '}';
    }
}
