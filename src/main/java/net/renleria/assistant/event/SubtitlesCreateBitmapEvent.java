/*
 * Event whose only payload is the Base64 image string passed to the constructor and returned
 * unchanged by the getter.
 */
package net.renleria.assistant.event;

/**
 * 字幕图片已生成
 */
public class SubtitlesCreateBitmapEvent {

    private String imageBase64;

    public SubtitlesCreateBitmapEvent(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
