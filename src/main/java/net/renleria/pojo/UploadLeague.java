/*
 * Collects the league fields a caller wants to change before an update request. It has setters
 * only, so it is built on the client and sent, never read back here. Every field is a boxed or
 * reference type, so an id that was never set stays distinct from zero. scheduleStartTime and
 * scheduleEndTime are plain strings and go out exactly as given, with no format check.
 */
package net.renleria.pojo;

/**
 * League fields sent to updateLeagueInfo. Fields left unset stay null and are not sent.
 */
public class UploadLeague {

    private Integer leagueId;
    private String leagueName;
    private String unit;
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    private String scheduleStartTime;
    private String scheduleEndTime;
    private String emblemUrl;
    private String backImageUrl;

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setEmblemUrl(String emblemUrl) {
        this.emblemUrl = emblemUrl;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setScheduleEndTime(String scheduleEndTime) {
        this.scheduleEndTime = scheduleEndTime;
    }

    public void setScheduleStartTime(String scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
