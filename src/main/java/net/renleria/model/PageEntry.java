/*
 * Serializable page description holding an int id, a name and the list of ComponentEntry objects
 * on that page, with plain getters and setters.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.List;

/**
 * page
 */
public class PageEntry implements Serializable {

    private int id;
    private String name;
    /**
     * Null until setComponent is called.
     */
    private List<ComponentEntry> component;

    public List<ComponentEntry> getComponent() {
        return component;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setComponent(List<ComponentEntry> component) {
        this.component = component;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
