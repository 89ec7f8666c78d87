/*
 * Per-interface traffic figures: one NetSpeedResponse each for eth0, ppp0 and wlan0, each holding
 * an rx and a tx long. An interface that was never set stays null, so callers check each getter
 * before reading rx or tx.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceNetBandwidthResponse implements Serializable{
    private NetSpeedResponse eth0;
    private NetSpeedResponse ppp0;
    private NetSpeedResponse wlan0;

    public NetSpeedResponse getEth0() {
        return eth0;
    }

    public NetSpeedResponse getPpp0() {
        return ppp0;
    }

    public NetSpeedResponse getWlan0() {
        return wlan0;
    }

    public void setEth0(NetSpeedResponse eth0) {
        this.eth0 = eth0;
    }

    public void setPpp0(NetSpeedResponse ppp0) {
        this.ppp0 = ppp0;
    }

    public void setWlan0(NetSpeedResponse wlan0) {
        this.wlan0 = wlan0;
    }

    public static class NetSpeedResponse implements Serializable {
        /**
         * rx and tx are independent longs, and no sign or unit check is made on them.
         */
        private long rx;
        private long tx;

        public long getRx() {
            return rx;
        }

        public long getTx() {
            return tx;
        }

        public void setRx(long rx) {
            this.rx = rx;
        }

        public void setTx(long tx) {
            this.tx = tx;
        }
    }
}
