/*
 * Serializable bean that pairs an id, a cover image URL and a content URL, each with a getter and
 * a setter.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * A banner entry: cover image and the link it opens.
 */
public class FindCdContent implements Serializable {

    private String id;
    private String coverUrl;
    /**
     * The link opened from the cover, stored as a plain string with no check.
     */
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getId() {
        return id;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setId(String id) {
        this.id = id;
    }
}
