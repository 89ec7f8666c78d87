/*
 * Parameter object filled through setters only; there are no getters, so nothing in this class
 * reads the values back.
 */
package net.renleria.model;

/**
 * The place where a schedule is played, sent when a live starts.
 */
public class ScheduleLocationParam {

    /**
     * Long wrappers, left null when not set.
     */
    private Long scheduleId;
    /**
     * Coordinates are kept as strings in whatever format the caller passes.
     */
    private String longitude;
    private String latitude;
    private Long cityId;
    private String name;

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }
}
