package net.renleria.model;

import java.io.Serializable;

/**
 * One photo of an album.
 */
public class Photo implements Serializable {

    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
