/*
 * Notice description with a version, a start and end time, a cancel flag, an image URL with width
 * and height, an int impression, a list of role strings and a list of clickable actions. Each
 * action pairs a URL with an AreaBean rectangle given by x, y, width and height. Unlike the other
 * models in this package, none of these three classes implements Serializable.
 */
package net.renleria.model;

import java.util.List;

public class PublicNoticeEntry {

    private int version;
    /**
     * Held as long; this class does not compare startTime with endTime or with the current time,
     * so any time-window check falls to the caller.
     */
    private long startTime;
    private long endTime;
    private boolean showCancel;
    private String toastImageUrl;
    private int impression;
    private int imageWidth;
    private int imageHeight;
    /**
     * Roles and actions stay null until set; there is no default empty list.
     */
    private List<String> roles;
    private List<ActionsBean> actions;

    public List<ActionsBean> getActions() {
        return actions;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImpression() {
        return impression;
    }

    public List<String> getRoles() {
        return roles;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getToastImageUrl() {
        return toastImageUrl;
    }

    public int getVersion() {
        return version;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImpression(int impression) {
        this.impression = impression;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setToastImageUrl(String toastImageUrl) {
        this.toastImageUrl = toastImageUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Static nested class, so it can be created without a PublicNoticeEntry instance; each one
     * links one url to one area.
     */
    public static class ActionsBean {

        private String url;
        private AreaBean area;

        public AreaBean getArea() {
            return area;
        }

        public String getUrl() {
            return url;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Rectangle held as four ints; nothing here checks that width or height is positive or
         * that the area lies within imageWidth by imageHeight.
         */
        public static class AreaBean {

            private int x;
            private int y;
            private int width;
            private int height;

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setX(int x) {
                this.x = x;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }
}
