/*
 * Carries two goal regions, left and right, for a device response, each described by four corner
 * points held as lists of Float. The outer class only pairs the two regions and hands them out
 * through getters and setters. The two nested classes have the same fields and accessors but are
 * separate types, so a left region cannot be stored in the right slot by mistake. All objects are
 * mutable and Serializable, with no checks on what is stored.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

/**
 * 投篮区域响应对象
 */
public class DeviceGoalRegionResponse implements Serializable {

    /**
     * 左边区域坐标
     */
    private DeviceLeftGoalResponse leftGoalRegion;


    /**
     * 右边区域坐标
     */
    private DeviceRightGoalResponse rightGoalRegion;

    /**
     * Stores both regions exactly as passed; no null check, so either side may be absent.
     */
    public DeviceGoalRegionResponse(DeviceLeftGoalResponse leftGoalRegion, DeviceRightGoalResponse rightGoalRegion) {
        this.leftGoalRegion = leftGoalRegion;
        this.rightGoalRegion = rightGoalRegion;
    }

    /**
     * Returns the stored region object itself, so edits by the caller change this response.
     */
    public DeviceLeftGoalResponse getLeftGoalRegion() {
        return leftGoalRegion;
    }

    public DeviceRightGoalResponse getRightGoalRegion() {
        return rightGoalRegion;
    }

    public void setLeftGoalRegion(DeviceLeftGoalResponse leftGoalRegion) {
        this.leftGoalRegion = leftGoalRegion;
    }

    public void setRightGoalRegion(DeviceRightGoalResponse rightGoalRegion) {
        this.rightGoalRegion = rightGoalRegion;
    }

    /**
     * Corners of the left goal region; the code does not fix how many values a corner list holds
     * or in what order.
     */
    public static class DeviceLeftGoalResponse implements Serializable {

        /**
         * 左上
         */
        private List<Float> leftTop;


        /**
         * 右上
         */
        private List<Float> rightTop;


        /**
         * 左下
         */
        private List<Float> leftBottom;


        /**
         * 右下
         */
        private List<Float> rightBottom;


        /**
         * Each getter returns the held list reference, not a copy, and is null until its setter
         * has run.
         */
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

        /**
         * Setters keep the caller's list, so later changes to that list show through here.
         */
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
    }


    /**
     * Corners of the right goal region, laid out the same as the left region but as its own type.
     */
    public static class DeviceRightGoalResponse implements Serializable {

        /**
         * 左上
         */
        private List<Float> leftTop;


        /**
         * 右上
         */
        private List<Float> rightTop;


        /**
         * 左下
         */
        private List<Float> leftBottom;


        /**
         * 右下
         */
        private List<Float> rightBottom;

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
    }
}
