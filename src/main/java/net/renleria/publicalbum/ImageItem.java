/*
 * Holds one picked image: its file path, thumbnail path, modification time, and an optional
 * compressed path that uploads use when it is non-empty.
 */
package net.renleria.publicalbum;

/**
 * 相册里的一张图片
 */
public class ImageItem {

    public String imagePath;
    public String thumbnailPath;
    /** 修改时间，用于排序 */
    public Long imageModeTime;
    /** 压缩后的路径 */
    private String lubanPath;

    public String getImagePath() {
        return imagePath;
    }

    public String getLubanPath() {
        return lubanPath;
    }

    public void setLubanPath(String lubanPath) {
        this.lubanPath = lubanPath;
    }
}
