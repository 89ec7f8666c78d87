/*
 * Describes one speed-limit range: an open flag, an int type with its name, and lower and upper
 * bounds.
 */
package net.renleria.model;

import java.io.Serializable;

public class SpeedLimitArea implements Serializable {
    private boolean open;
    private int type;
    private String typeName;
    private Long lower;
    private Long upper;

    public Long getLower() {
        // Never returns null: an unset or null bound reads as 0, so a null lower and an explicit 0
        // look the same to callers; getUpper works the same way.
        return lower != null ? lower : 0;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public Long getUpper() {
        return upper != null ? upper : 0;
    }

    public boolean isOpen() {
        return open;
    }

    public void setLower(Long lower) {
        this.lower = lower;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpper(Long upper) {
        this.upper = upper;
    }
}
