package net.renleria.model;

/**
 * Names the page to draw.
 */
public class PageInfoParam {

    private int pageId;

    public PageInfoParam(int pageId) {
        this.pageId = pageId;
    }
}
