/*
 * Serializable model of a league-feed album, read only through getters; no code here sets its
 * fields.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

/**
 * A photo album entry of a league feed. Its ids come as strings.
 */
public class AlbumModel implements Serializable {

    private String albumId;
    private String leagueId;
    private String albumName;
    private String description;
    private String addTime;
    /**
     * A primitive boolean, so it reads false unless a value was supplied.
     */
    private boolean isTop;
    /**
     * Null unless a list was supplied, so callers check before iterating.
     */
    private List<Photo> photos;

    public String getAddTime() {
        return addTime;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getDescription() {
        return description;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
