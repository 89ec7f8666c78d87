/*
 * Wraps one read-only field: the preview pull-stream address as a string.
 */
package renleria.live.entry;

/**
 * 设备预览流信息
 */
public class DeviceStreamInfoEntry {

    private String rtmp;//预览拉流地址

    public String getRtmp() {
        return rtmp;
    }
}
