/*
 * Read-only status and progress ints of a firmware update; both read 0 until filled.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 固件升级进度
 */
public class DeviceOTAResponse implements Serializable {

    private int status;
    private int progress;

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
