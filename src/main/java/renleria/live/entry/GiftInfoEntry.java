/*
 * Read-only description of one gift: numeric id, display name and icon string, with no setters.
 */
package renleria.live.entry;

/**
 * 礼物信息
 */
public class GiftInfoEntry {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
