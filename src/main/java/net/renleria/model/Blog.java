/*
 * Serializable, read-only model of a league-feed blog entry.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * A blog entry of a league feed.
 */
public class Blog implements Serializable {

    /**
     * Long wrappers, so both ids can be null, unlike isTop, which defaults to false.
     */
    private Long blogId;
    private Long leagueId;
    private String title;
    private String content;
    private String addTime;
    private boolean isTop;

    public String getAddTime() {
        return addTime;
    }

    public Long getBlogId() {
        return blogId;
    }

    public String getContent() {
        return content;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public Long getLeagueId() {
        return leagueId;
    }

    public String getTitle() {
        return title;
    }
}
