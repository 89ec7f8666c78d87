/*
 * Serializable, read-only model of one worktable icon: an int id, a title, a thumbnail and a link.
 */
package net.renleria.model;

import java.io.Serializable;

/**
 * One icon of the worktable.
 */
public class WorktableEntry implements Serializable {

    private int id;
    private String title;
    private String thumb;
    /**
     * The link, stored as a plain string.
     */
    private String href;

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }
}
