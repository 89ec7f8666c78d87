/*
 * Gathers team fields for an update request. It has setters only, so it is written on the client
 * and never read back here. teamId and leagueId are Long while the area ids are Integer, and every
 * field is boxed, so an unset one stays null rather than zero.
 */
package net.renleria.pojo;

/**
 * Team fields sent to updateTeamInfo. Fields left unset stay null and are not sent.
 */
public class UploadTeam {

    private Long teamId;
    private Long leagueId;
    private String teamName;
    private String logoUrl;
    private String introduction;
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLeagueId(Long leagueId) {
        this.leagueId = leagueId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
