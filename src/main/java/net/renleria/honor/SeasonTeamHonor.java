package net.renleria.honor;

import java.io.Serializable;

/**
 * A team of a season that may receive a prize.
 */
public class SeasonTeamHonor implements Serializable {

    private long id;
    private String name;
    private String logoUrl;

    public long getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
