package net.renleria.pojo;

import java.io.Serializable;

/**
 * Name and logo of a team.
 */
public class TeamBaseInfo implements Serializable {

    private String name;
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
