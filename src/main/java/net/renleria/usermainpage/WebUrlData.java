package net.renleria.usermainpage;

import java.io.Serializable;

/**
 * Addresses of a user's career, league and battle pages.
 */
public class WebUrlData implements Serializable {

    private String career;
    private String league;
    private String battle;

    public String getBattle() {
        return battle;
    }

    public String getCareer() {
        return career;
    }

    public String getLeague() {
        return league;
    }
}
