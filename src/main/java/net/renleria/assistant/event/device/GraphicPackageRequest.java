/*
 * Serializable value holder for one image placed at a size and position, tagged with an index and
 * a side. The constructor fills six fields, and timeStamp and type stay at 0 until their setters
 * run. toString prints every field except type.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class GraphicPackageRequest implements Serializable {

    /**
     * Kept as a String; this class places no rule on its format or length.
     */
    private String image;
    private int width;
    private int height;
    /**
     * Stored and returned by reference, so the caller's list and this object share any later
     * change.
     */
    private List<Integer> position;
    private int index;
    private int gameSide;
    /**
     * Not set by the constructor, so it reads 0 until setTimeStamp is called.
     */
    private long timeStamp;
    private int type;

    public GraphicPackageRequest(String image, int width, int height, List<Integer> position, int index, int gameSide) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.position = position;
        this.index = index;
        this.gameSide = gameSide;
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

    /**
     * Type is left out, so two requests that differ only in type print the same; image is printed
     * in full between single quotes.
     */
    @Override
    public String toString() {
        return "GraphicPackageRequest{" +
                "image='" + image + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", position=" + position +
                ", index=" + index +
                ", gameSide=" + gameSide +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
