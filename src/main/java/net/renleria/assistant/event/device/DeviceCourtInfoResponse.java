/*
 * Four corner points of a court, each a list of floats, plus an integer court type. Corners are
 * read and written through getters and setters, while courtType can only be set through this
 * class's methods.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceCourtInfoResponse implements Serializable{
    /**
     * Each corner list is kept by reference, and its length is not checked.
     */
    private List<Float> leftBottom;
    private List<Float> leftTop;
    private List<Float> rightBottom;
    private List<Float> rightTop;
    private int courtType;

    public List<Float> getLeftBottom() {
        return leftBottom;
    }

    public List<Float> getLeftTop() {
        return leftTop;
    }

    public List<Float> getRightBottom() {
        return rightBottom;
    }

    public List<Float> getRightTop() {
        return rightTop;
    }

    public void setLeftBottom(List<Float> leftBottom) {
        this.leftBottom = leftBottom;
    }

    public void setLeftTop(List<Float> leftTop) {
        this.leftTop = leftTop;
    }

    public void setRightBottom(List<Float> rightBottom) {
        this.rightBottom = rightBottom;
    }

    public void setRightTop(List<Float> rightTop) {
        this.rightTop = rightTop;
    }

    public void setCourtType(int courtType) {
        this.courtType = courtType;
    }
}
