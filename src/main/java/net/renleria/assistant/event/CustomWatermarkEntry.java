/*
 * Serializable bean for watermark settings: a picture url, an int setWatermark field and a list of
 * picture entries. Each entry holds its own picture url, with size and position kept as strings.
 * The nested class is static, so entries exist without an outer instance.
 */
package net.renleria.assistant.event;

import java.io.Serializable;
import java.util.List;

public class CustomWatermarkEntry implements Serializable{


    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<CustomWatermarkPictureListEntry> compSeasonWatermarkPictureList;
    private String pictureUrl;
    /**
     * An int rather than a boolean; it reads as 0 when unset, and this class defines no named
     * values for it.
     */
    private int setWatermark;

    public List<CustomWatermarkPictureListEntry> getCompSeasonWatermarkPictureList() {
        return compSeasonWatermarkPictureList;
    }

    public void setCompSeasonWatermarkPictureList(List<CustomWatermarkPictureListEntry> compSeasonWatermarkPictureList) {
        this.compSeasonWatermarkPictureList = compSeasonWatermarkPictureList;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getSetWatermark() {
        return setWatermark;
    }

    public void setSetWatermark(int setWatermark) {
        this.setWatermark = setWatermark;
    }

    /**
     * Implements Serializable itself, which lets the outer list be serialized along with the outer
     * object.
     */
    public static class CustomWatermarkPictureListEntry implements Serializable{

        /**
         * Size and position are strings; nothing here parses them or checks that they are numbers.
         */
        private String height;
        private String pictureUrl;
        private String width;
        private String xposition;
        private String yposition;

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getXposition() {
            return xposition;
        }

        public void setXposition(String xposition) {
            this.xposition = xposition;
        }

        public String getYposition() {
            return yposition;
        }

        public void setYposition(String yposition) {
            this.yposition = yposition;
        }
    }
}
