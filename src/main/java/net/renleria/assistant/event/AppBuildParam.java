/*
 * Serializable holder for an app build code and a device id, optionally with league and
 * competition ids, all exposed through plain getters and setters.
 */
package net.renleria.assistant.event;

import java.io.Serializable;

public class AppBuildParam implements Serializable {

  private String appBuildCode;
  private String deviceId;
  private String leagueId;
  private String competitionId;

  /**
   * Leaves leagueId and competitionId null; use the four-argument constructor or the setters to
   * fill them in.
   */
  public AppBuildParam(String appBuildCode, String deviceId) {
    this.appBuildCode = appBuildCode;
    this.deviceId = deviceId;
  }

  /**
   * Sets all four fields at once, in the order build code, device id, league id, competition id.
   */
  public AppBuildParam(String appBuildCode, String deviceId, String leagueId, String competitionId) {
    this.appBuildCode = appBuildCode;
    this.deviceId = deviceId;
    this.leagueId = leagueId;
    this.competitionId = competitionId;
  }

  public String getAppBuildCode() {
    return appBuildCode;
  }

  public void setAppBuildCode(String appBuildCode) {
    this.appBuildCode = appBuildCode;
  }

  public String getCompetitionId() {
    return competitionId;
  }

  public void setCompetitionId(String competitionId) {
    this.competitionId = competitionId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getLeagueId() {
    return leagueId;
  }

  public void setLeagueId(String leagueId) {
    this.leagueId = leagueId;
  }
}
