/*
 * Wraps one selected list position in a Serializable object; the value is fixed at construction.
 */
package renleria.live.entry;

import java.io.Serializable;

/**
 * 选中的位置
 */
public class PositionBean implements Serializable {

    private int position;

    public PositionBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
