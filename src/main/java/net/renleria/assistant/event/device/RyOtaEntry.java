package net.renleria.assistant.event.device;

/**
 * 设备固件信息
 */
public class RyOtaEntry {
}
