/*
 * Holds two point pairs, one for a left basket and one for a right basket, each given as a
 * top-left and a bottom-right list of floats. The outer object takes both halves in its only
 * constructor, so it cannot be built without arguments. The two nested public static classes have
 * identical fields and can each be filled on their own through setters.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceBasketInfoResponse implements Serializable {

    /**
     * Either half may be null, because the constructor and setters store whatever reference they
     * are given.
     */
    private DeviceLeftBasketInfoResponse leftBaseket;
    private DeviceRightBasketInfoResponse rightBaseket;


    public DeviceBasketInfoResponse(DeviceLeftBasketInfoResponse leftBaseket, DeviceRightBasketInfoResponse rightBaseket) {
        this.leftBaseket = leftBaseket;
        this.rightBaseket = rightBaseket;
    }


    public DeviceLeftBasketInfoResponse getLeftBaseket() {
        return leftBaseket;
    }

    public DeviceRightBasketInfoResponse getRightBaseket() {
        return rightBaseket;
    }

    public void setLeftBaseket(DeviceLeftBasketInfoResponse leftBaseket) {
        this.leftBaseket = leftBaseket;
    }

    public void setRightBaseket(DeviceRightBasketInfoResponse rightBaseket) {
        this.rightBaseket = rightBaseket;
    }

    public static class DeviceRightBasketInfoResponse implements Serializable {

        /**
         * Both lists are kept by reference, so later changes to a passed list show through the
         * getter, and no list length is enforced.
         */
        private List<Float> leftTop;
        private List<Float> rightBottom;

        public List<Float> getLeftTop() {
            return leftTop;
        }

        public List<Float> getRightBottom() {
            return rightBottom;
        }

        public void setLeftTop(List<Float> leftTop) {
            this.leftTop = leftTop;
        }

        public void setRightBottom(List<Float> rightBottom) {
            this.rightBottom = rightBottom;
        }
    }

    public static class DeviceLeftBasketInfoResponse implements Serializable {

        private List<Float> leftTop;
        private List<Float> rightBottom;

        public List<Float> getLeftTop() {
            return leftTop;
        }

        public List<Float> getRightBottom() {
            return rightBottom;
        }

        public void setLeftTop(List<Float> leftTop) {
            this.leftTop = leftTop;
        }

        public void setRightBottom(List<Float> rightBottom) {
            this.rightBottom = rightBottom;
        }
    }
}
