/*
 * Plain read-only selectable option with an id, name, description and deleted flag; there are only
 * getters, so values never change after creation.
 */
package net.renleria.admin.model;

/**
 * 可选项
 */
public class SelectableEntry {

    private int id;
    private String name;
    private String description;
    private boolean deleted;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
