/*
 * Request that sets the device's video standard, held as one string.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 录像标准
 */
public class DeviceSetVideoStandardRequest implements Serializable {


    /**
     * 视频标准
     */
    private String standardType;


    /**
     * Only constructor, so a value must be supplied; null is stored as given.
     */
    public DeviceSetVideoStandardRequest(String standardType) {
        this.standardType = standardType;
    }

    public String getStandardType() {
        return standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }
}
