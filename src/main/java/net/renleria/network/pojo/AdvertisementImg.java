/*
 * Serializable pair of image URLs, a cover link and a content link, built empty and then set, or
 * filled at once.
 */
package net.renleria.network.pojo;

import java.io.Serializable;

public class AdvertisementImg implements Serializable {
    private String adCoverUrl;
    private String adContentUrl;

    public AdvertisementImg() {
    }

    public String getAdContentUrl() {
        return adContentUrl;
    }

    public String getAdCoverUrl() {
        return adCoverUrl;
    }

    public void setAdContentUrl(String adContentUrl) {
        this.adContentUrl = adContentUrl;
    }

    public void setAdCoverUrl(String adCoverUrl) {
        this.adCoverUrl = adCoverUrl;
    }

    /**
     * Parameter order is cover then content; both are Strings, so swapped arguments compile and
     * land in the wrong fields.
     */
    public AdvertisementImg(String adCoverUrl, String adContentUrl) {
        this.adCoverUrl = adCoverUrl;
        this.adContentUrl = adContentUrl;
    }
}
