/*
 * Read-only holder of four ad strings; no constructor or setter here fills them, so each stays
 * null unless set from outside, such as by deserialization.
 */
package net.renleria.mvp.db;

import java.io.Serializable;

/**
 * An ad of the home feed.
 */
public class Ad implements Serializable {

    private String title;
    private String description;
    private String url;
    private String originalUrl;

    public String getDescription() {
        return description;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
