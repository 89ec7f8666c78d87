/*
 * Describes one advert request by a location code, a device identifier and optional league and
 * schedule ids. The constructor sets only the location and the device id, so leagueId and
 * scheduleId stay null unless their setters are called.
 */
package renleria.live.entry.param;

import java.io.Serializable;

public class AdvertParam implements Serializable {
    /**
     * Codes meant for the location argument. Neither the constructor nor setLocation checks that a
     * value is one of them, so any int is stored.
     */
    public static final int LOCATION_SPLASH = 0x6661;//启动页广告
    public static final int LOCATION_HOME = 0x665B;//首页广告
    public static final int LOCATION_SCHEDULE = 0x665D;//赛程
    public static final int LOCATION_LIVE = 0x665E;//直播广告
    public static final int LOCATION_LEAGUE = 0x665C;//联赛广告
    public static final int LOCATION_DEVICE = 0X6664;// 设备特征码

    private String equipmentUnique;// 设备唯一ID
    private String leagueId;// 联赛id
    /**
     * Holds whatever code the constructor received until setLocation replaces it.
     */
    private int location;
    private String scheduleId;//赛程id

    public AdvertParam(int location, String equipmentUnique) {
        this.location = location;
        this.equipmentUnique = equipmentUnique;
    }

    public String getEquipmentUnique() {
        return equipmentUnique;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getLocation() {
        return location;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setEquipmentUnique(String equipmentUnique) {
        this.equipmentUnique = equipmentUnique;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
