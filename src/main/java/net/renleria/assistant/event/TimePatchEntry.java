/*
 * Read-only holder of one location string, null until filled.
 */
package net.renleria.assistant.event;

/**
 * 设备时间补偿信息
 */
public class TimePatchEntry {

    private String location;

    public String getLocation() {
        return location;
    }
}
