/*
 * Serializable holder for one message from a device endpoint: address and port plus either raw
 * bytes, a text form or a device state, depending on the constructor used; the other two stay
 * null.
 */
package net.renleria.device;

import java.io.Serializable;

public class WifiDeviceResult implements Serializable{
    public byte[] data;
    public String ip;
    public int port;
    public String dataStr;
    public DeviceManager.Device deviceState;

    public WifiDeviceResult(String ip, int port, DeviceManager.Device deviceState) {
        this.ip = ip;
        this.port = port;
        this.deviceState = deviceState;
    }

    public WifiDeviceResult(String ip, int port, String dataStr) {
        this.ip = ip;
        this.port = port;
        this.dataStr = dataStr;
    }

    public WifiDeviceResult(byte[] data, String ip, int port) {
        this.data = data;
        this.ip = ip;
        this.port = port;
    }
}
