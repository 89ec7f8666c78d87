/*
 * Holds one read-only URI path string for a device preview picture.
 */
package renleria.live.entry;

/**
 * 设备预览图
 */
public class DevicePreparePictureEntry {

    private String uriPath;

    public String getUriPath() {
        return uriPath;
    }
}
