/*
 * Request body carrying one firmware URL string, set in the constructor and replaceable through
 * the setter, with no format check.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceOTARequest implements Serializable{

    private String firmwareUrl;

    public DeviceOTARequest(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public void setFirmwareUrl(String firmwareUrl) {
        this.firmwareUrl = firmwareUrl;
    }
}
