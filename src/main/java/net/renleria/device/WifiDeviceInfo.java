/*
 * Holds one device found on the network: the ip and port its reply came from, and a connect-state
 * string that the activity sets to "00" for idle or "01" for connected.
 */
package net.renleria.device;

import java.io.Serializable;

public class WifiDeviceInfo implements Serializable {
    private String ip;
    private int port;
    private String connectState;  //是否已连接
    private String deviceState;

    public WifiDeviceInfo() {
    }

    public String getConnectState() {
        return connectState;
    }

    public String getDeviceState() {
        return deviceState;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public void setConnectState(String connectState) {
        this.connectState = connectState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Used by the activity for every row; deviceState is left null.
     */
    public WifiDeviceInfo(String ip, int port, String connectState) {
        this.ip = ip;
        this.port = port;
        this.connectState = connectState;
    }
}
