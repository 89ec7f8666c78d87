/*
 * Request with the same fields as GraphicPackageCutoutRequest, which its no-argument constructor
 * fills as an empty placeholder. That means zero size, position [0, 0], index and side 0, type 2,
 * an empty cutout list and the current time. Setters allow any field to be replaced afterwards.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GraphicPackageNullCutoutRequest implements Serializable{

    private String image;
    private int width;
    private int height;
    private List<Integer> position;
    private int index;
    private int gameSide;
    private long timeStamp;
    private int type;
    private List<Integer> cutout;

    public GraphicPackageNullCutoutRequest() {
        // A fresh two-element list is built for each instance, so changing one request's position
        // does not affect another.
        List<Integer> position = new ArrayList<>();
        position.add(0);
        position.add(0);
        this.image = "";
        this.width = 0;
        this.height = 0;
        this.position = position;
        this.index = 0;
        this.gameSide = 0;
        // Milliseconds since the epoch, taken at construction. The value does not refresh if the
        // object is sent later, so a reused instance carries its creation time.
        this.timeStamp = System.currentTimeMillis();
        this.type = 2;
        // A new, empty, mutable ArrayList, so callers can add to getCutout() directly; the same
        // holds for position.
        this.cutout = new ArrayList<>();
    }

    public List<Integer> getCutout() {
        return cutout;
    }

    public int getGameSide() {
        return gameSide;
    }

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setCutout(List<Integer> cutout) {
        this.cutout = cutout;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
