/*
 * Name and MAC of one scanned device, fixed in the constructor; only the MAC has a getter.
 */
package net.renleria.assistant.event.device;

/**
 * 扫描到的蓝牙设备
 */
public class BluetoothDeviceEntry {

    private String name;
    private String mac;

    public BluetoothDeviceEntry(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
