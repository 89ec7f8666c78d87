/*
 * Four color values fixed by the constructor in the order brightness, contrast, hue, saturation;
 * with no getters, they can be read only through serialization or reflection.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 视频色彩：亮度、对比度、色调、饱和度
 */
public class DeviceVideoColorResponse implements Serializable {

    private int brightness;
    private int contrast;
    private int hue;
    private int saturation;

    public DeviceVideoColorResponse(int brightness, int contrast, int hue, int saturation) {
        this.brightness = brightness;
        this.contrast = contrast;
        this.hue = hue;
        this.saturation = saturation;
    }
}
