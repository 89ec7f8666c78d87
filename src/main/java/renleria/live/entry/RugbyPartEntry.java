/*
 * Serializable pair of a part number and its display name, built by its only constructor.
 */
package renleria.live.entry;

import java.io.Serializable;

public class RugbyPartEntry implements Serializable {
    private int part;//第几局part
    private String partName;//part名称

    /**
     * Declaring this constructor removes the default no-argument one, so both values must be
     * given.
     */
    public RugbyPartEntry(int part, String partName) {
        this.part = part;
        this.partName = partName;
    }

    public int getPart() {
        return part;
    }

    public String getPartName() {
        return partName;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

}
