/*
 * A share target whose icon id, name and content type are fixed by the constructor. With no
 * setters, none of the three changes after construction.
 */
package net.renleria.mvp.share;

/**
 * One target of the share window.
 */
public class ShareModule {

    private int iconId;
    private String name;
    private int contentType;

    public ShareModule(int iconId, String name, int contentType) {
        this.iconId = iconId;
        this.name = name;
        this.contentType = contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }
}
