/*
 * Serializable wrapper for a list of scanned Wi-Fi entries; the list is null until setWifiList is
 * called.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class ScanWifiEntry implements Serializable {

    private List<ScanWifiListEntry> wifiList;

    public List<ScanWifiListEntry> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<ScanWifiListEntry> wifiList) {
        this.wifiList = wifiList;
    }
}
