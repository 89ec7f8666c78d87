/*
 * Response giving sport type and court type, where the getters turn an unset value of 0 into 1.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 体育的类型
 */
public class DeviceSportTypeResponse implements Serializable {

    private int type;
    /**
     * 场地类型
     */
    private int courtType;


    public DeviceSportTypeResponse(int type, int courtType) {
        this.type = type;
        this.courtType = courtType;
    }

    /**
     * 确保不为0
     */
    public int getCourtType() {
        // Example: courtType 0 reads as 1, courtType 3 reads as 3; the field itself still holds 0.
        return courtType == 0 ? 1 : courtType;
    }

    /**
     * 确保不为0
     */
    public int getType() {
        // Same rule as getCourtType: a stored type of 0 reads as 1.
        return type == 0 ? 1 : type;
    }

    public void setCourtType(int courtType) {
        this.courtType = courtType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
