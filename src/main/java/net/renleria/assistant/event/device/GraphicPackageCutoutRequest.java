/*
 * Request describing a graphic overlay cut-out: a width and height, a position list, an index, a
 * game side, a timestamp, a type code and a cutout list. The constructor takes every value except
 * image, which it starts as an empty string. The request therefore carries no picture data until
 * setImage is called.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class GraphicPackageCutoutRequest implements Serializable{

    private String image;
    private int width;
    private int height;
    private List<Integer> position;
    private int index;
    private int gameSide;
    private long timeStamp;
    private int type;
    private List<Integer> cutout;

    public GraphicPackageCutoutRequest(int width, int height, List<Integer> position, int index, int gameSide, long timeStamp, int type, List<Integer> cutout) {
        // An empty string rather than null, so getImage returns null only if setImage(null) is
        // called.
        this.image = "";
        this.width = width;
        this.height = height;
        // position and cutout keep the caller's lists rather than copies, and their lengths are
        // not checked.
        this.position = position;
        this.index = index;
        this.gameSide = gameSide;
        // The timestamp is stored as given; unlike GraphicPackageNullCutoutRequest, this
        // constructor does not read the clock.
        this.timeStamp = timeStamp;
        this.type = type;
        this.cutout = cutout;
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
