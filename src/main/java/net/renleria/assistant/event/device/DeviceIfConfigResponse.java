/*
 * Network interface configuration held as a tree. The top level names a default card and holds one
 * NetCard for each of eth0, ppp0 and wlan0, and each NetCard wraps an IpV4Address that holds a
 * single address string. Readers walk getEth0().getIpV4Address().getIpAddress(), so any level can
 * be null when that part was never set.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceIfConfigResponse implements Serializable{

    /**
     * A plain string, and nothing ties its value to one of the three card fields.
     */
    private String defaultNetCard;
    private NetCard eth0;
    private NetCard ppp0;
    private NetCard wlan0;

    public String getDefaultNetCard() {
        return defaultNetCard;
    }

    public NetCard getEth0() {
        return eth0;
    }

    public NetCard getPpp0() {
        return ppp0;
    }

    public NetCard getWlan0() {
        return wlan0;
    }

    public void setDefaultNetCard(String defaultNetCard) {
        this.defaultNetCard = defaultNetCard;
    }

    public void setEth0(NetCard eth0) {
        this.eth0 = eth0;
    }

    public void setPpp0(NetCard ppp0) {
        this.ppp0 = ppp0;
    }

    public void setWlan0(NetCard wlan0) {
        this.wlan0 = wlan0;
    }

    public static class NetCard implements Serializable {

        private IpV4Address ipV4Address;

        public IpV4Address getIpV4Address() {
            return ipV4Address;
        }

        public void setIpV4Address(IpV4Address ipV4Address) {
            this.ipV4Address = ipV4Address;
        }

        public static class IpV4Address implements Serializable {

            private String ipAddress;

            public String getIpAddress() {
                return ipAddress;
            }

            public void setIpAddress(String ipAddress) {
                this.ipAddress = ipAddress;
            }
        }
    }
}
