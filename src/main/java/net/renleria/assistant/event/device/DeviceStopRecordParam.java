/*
 * Request parameter holding one game code string, fixed in the constructor.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 停止录制，gameCode 与开始录制时一致
 */
public class DeviceStopRecordParam implements Serializable {

    private String gameCode;

    public DeviceStopRecordParam(String gameCode) {
        this.gameCode = gameCode;
    }
}
