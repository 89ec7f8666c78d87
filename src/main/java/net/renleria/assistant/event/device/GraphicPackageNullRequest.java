/*
 * Serializable placeholder for a graphic request that carries no image. The constructor fixes
 * width, height and index at 1 and position at [1, 1], so the side is the only value the caller
 * chooses; setters can overwrite any field afterwards.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GraphicPackageNullRequest implements Serializable {

    private int width;
    private int height;
    private List<Integer> position;
    private int index;
    private int gameSide;

    public GraphicPackageNullRequest(int side) {
        // The position list always starts as two entries, both 1. It is stored as is, and
        // getPosition returns that same list, so changes made through the getter reach this
        // object.
        List list = new ArrayList();
        list.add(1);
        list.add(1);
        this.width = 1;
        this.height = 1;
        this.position = list;
        this.index = 1;
        this.gameSide = side;
    }

    public int getGameSide() {
        return gameSide;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
