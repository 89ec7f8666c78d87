/*
 * A read-only league row that UserLeagueActivity appends page by page and hands to its adapter.
 * Every field is a String, including the id, status and schedule start and end times, so nothing
 * is parsed or range-checked here.
 */
package net.renleria.mvp.userInfo.league;

import java.io.Serializable;

/**
 * A league of a user.
 */
public class UserLeague implements Serializable {

    private String id;
    private String name;
    private String logoUrl;
    private String province;
    private String city;
    private String district;
    private String status;
    private String scheduleStartTime;
    private String scheduleEndTime;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getScheduleEndTime() {
        return scheduleEndTime;
    }

    public String getScheduleStartTime() {
        return scheduleStartTime;
    }

    public String getStatus() {
        return status;
    }
}
