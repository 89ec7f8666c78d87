/*
 * A read-only team summary: name, logo URL, province, city and district, plus player and game
 * counts. With getters only, the counts read 0 and the strings null until the fields are filled.
 */
package net.renleria.mvp.train.team.choiceTeam;

import java.io.Serializable;

/**
 * A team with its trainings.
 */
public class TeamTrain implements Serializable {

    private String name;
    private String logoUrl;
    private String province;
    private String city;
    private String district;
    private int playerCount;
    private int gameCount;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getGameCount() {
        return gameCount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public String getProvince() {
        return province;
    }
}
