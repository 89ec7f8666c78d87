/*
 * A read-only team row: id, name, logo URL, three place parts and a player count. Unlike
 * UserLeague, whose id is a String, the id here is a primitive long and defaults to 0 until
 * filled.
 */
package net.renleria.mvp.userInfo.team;

import java.io.Serializable;

/**
 * A team of a user.
 */
public class UserTeam implements Serializable {

    private long id;
    private String name;
    private String logoUrl;
    private String province;
    private String city;
    private String district;
    private int playerCount;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public long getId() {
        return id;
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
