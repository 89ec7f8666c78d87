/*
 * Groups a list of label entries under one titled, numbered category with its own multi-select
 * flag; it only stores and returns values.
 */
package net.renleria.admin.model;

import java.io.Serializable;
import java.util.List;

public class LeagueLabelEntry implements Serializable {
    private String label;
    private int id;
    private boolean multiSelect;
    /**
     * Holds the same reference passed to setData, so later changes to that list show through
     * getData; it stays null until set.
     */
    private List<LabelTextEntry> data;

    public List<LabelTextEntry> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setData(List<LabelTextEntry> data) {
        this.data = data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
