/*
 * Event object carrying the path of an uploaded preview picture; the path is fixed at
 * construction.
 */
package renleria.live.entry;

/**
 * 预览图上传完成
 */
public class UpdateMarkPictureEvent {

    private String path;//图片地址

    public UpdateMarkPictureEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
