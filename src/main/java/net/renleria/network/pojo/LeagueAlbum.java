/*
 * A read-only album entry with a long id, a name, a description and a banner URL. With no setters,
 * the values come only from however the fields are filled.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

/**
 * An album of league photos.
 */
public class LeagueAlbum implements Serializable {

    private long id;
    private String name;
    private String description;
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
