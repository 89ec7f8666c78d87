/*
 * Reports one click on an advert: the advert's int id plus the same kind of device identifier that
 * AdvertParam sends with its requests. Both values are set by the only constructor.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class ClickAdvertParam implements Serializable {
    private int advertisingId;// 广告ID
    private String equipmentUnique;// 设备唯一ID

    public ClickAdvertParam(int advertisingId, String equipmentUnique) {
        this.advertisingId = advertisingId;
        this.equipmentUnique = equipmentUnique;
    }

    public int getAdvertisingId() {
        return advertisingId;
    }

    public String getEquipmentUnique() {
        return equipmentUnique;
    }

    public void setAdvertisingId(int advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setEquipmentUnique(String equipmentUnique) {
        this.equipmentUnique = equipmentUnique;
    }
}
