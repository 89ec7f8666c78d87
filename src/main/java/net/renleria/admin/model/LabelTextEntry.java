/*
 * Holds one selectable label: a numeric id, its text, whether it is currently checked and whether
 * several may be picked at once. All four are exposed through plain getters and setters, and the
 * class is serializable with no custom logic.
 */
package net.renleria.admin.model;

import java.io.Serializable;

public class LabelTextEntry implements Serializable {
    private int id;
    private String label;
    private boolean isCheck;
    private boolean multiSelect;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setCheck(boolean check) {
        isCheck = check;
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

    @Override
    public String toString() {
        // Builds a one-line debug string with all four fields; a null label prints as the text
        // null inside the quotes.
        return "LabelTextEntry{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", isCheck=" + isCheck +
                ", multiSelect=" + multiSelect +
                '}';
    }
}
