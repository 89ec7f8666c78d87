/*
 * Mutable holder of one camera mode int, built empty or with a mode and changed through setMode.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 摄像头工作模式，0 为全场模式
 */
public class CameraModeConfigResponse implements Serializable {

    private int mode;

    /**
     * Leaves mode at 0.
     */
    public CameraModeConfigResponse() {
    }

    public CameraModeConfigResponse(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
