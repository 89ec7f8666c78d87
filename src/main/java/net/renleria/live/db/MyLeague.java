/*
 * Holds one row of the MY_LEAGUE table: a Long key and two Long counts, three Boolean role flags,
 * and text fields for two further counts, schedule start and end times and backImageUrl.
 * MyLeagueDao builds it with the eleven-argument constructor or fills an existing instance through
 * the setters, and writes it back by reading the getters. Each field maps to exactly one column.
 * Every field is a wrapper type, so null is allowed everywhere and is stored as SQL NULL.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class MyLeague implements Serializable{ 
	/**
	 * Primary key of the row; after an insert MyLeagueDao overwrites it with the SQLite row id.
	 */
	private Long leagueId;
	private Long fansCount;
	private Long scheduleCount;
	/**
	 * Boolean wrappers keep three states: true and false are stored as 1 and 0, and null stays
	 * NULL.
	 */
	private Boolean isLeagueAdmin;
	private Boolean isLeagueFans;
	private Boolean isScheduleAdmin;
	/**
	 * These two counts are kept as text in TEXT columns, so nothing here parses or checks them as
	 * numbers.
	 */
	private String afterScheduleCount;
	private String leagueTeamCount;
	private String scheduleStartTime;
	private String scheduleEndTime;
	private String backImageUrl;
	/**
	 * Leaves every field null; the fields are then set one by one through the setters.
	 */
	public MyLeague() {
	}

	public String getAfterScheduleCount() {
		return afterScheduleCount;
	}

	public String getBackImageUrl() {
		return backImageUrl;
	}

	public Long getFansCount() {
		return fansCount;
	}

	public Boolean getIsLeagueAdmin() {
		return isLeagueAdmin;
	}

	public Boolean getIsLeagueFans() {
		return isLeagueFans;
	}

	public Boolean getIsScheduleAdmin() {
		return isScheduleAdmin;
	}

	public Long getLeagueId() {
		return leagueId;
	}

	public String getLeagueTeamCount() {
		return leagueTeamCount;
	}

	public Long getScheduleCount() {
		return scheduleCount;
	}

	public String getScheduleEndTime() {
		return scheduleEndTime;
	}

	public String getScheduleStartTime() {
		return scheduleStartTime;
	}

	public void setAfterScheduleCount(String afterScheduleCount) {
		this.afterScheduleCount = afterScheduleCount;
	}

	public void setBackImageUrl(String backImageUrl) {
		this.backImageUrl = backImageUrl;
	}

	public void setFansCount(Long fansCount) {
		this.fansCount = fansCount;
	}

	public void setIsLeagueAdmin(Boolean isLeagueAdmin) {
		this.isLeagueAdmin = isLeagueAdmin;
	}

	public void setIsLeagueFans(Boolean isLeagueFans) {
		this.isLeagueFans = isLeagueFans;
	}

	public void setIsScheduleAdmin(Boolean isScheduleAdmin) {
		this.isScheduleAdmin = isScheduleAdmin;
	}

	public void setLeagueId(Long leagueId) {
		this.leagueId = leagueId;
	}

	public void setLeagueTeamCount(String leagueTeamCount) {
		this.leagueTeamCount = leagueTeamCount;
	}

	public void setScheduleCount(Long scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public void setScheduleEndTime(String scheduleEndTime) {
		this.scheduleEndTime = scheduleEndTime;
	}

	public void setScheduleStartTime(String scheduleStartTime) {
		this.scheduleStartTime = scheduleStartTime;
	}

	/**
	 * Sets only the key, leaving every other field null.
	 */
	public MyLeague(Long leagueId) {
		this.leagueId = leagueId;
	}

	/**
	 * The parameter order matches MY_LEAGUE column indexes 0 to 10, which MyLeagueDao.readEntity
	 * passes in by position. Reordering the parameters would put cursor values into the wrong
	 * fields.
	 */
	public MyLeague(Long leagueId, Long fansCount, Long scheduleCount,
			Boolean isLeagueAdmin, Boolean isLeagueFans,
			Boolean isScheduleAdmin, String afterScheduleCount,
			String leagueTeamCount, String scheduleStartTime,
			String scheduleEndTime, String backImageUrl) {
		this.leagueId = leagueId;
		this.fansCount = fansCount;
		this.scheduleCount = scheduleCount;
		this.isLeagueAdmin = isLeagueAdmin;
		this.isLeagueFans = isLeagueFans;
		this.isScheduleAdmin = isScheduleAdmin;
		this.afterScheduleCount = afterScheduleCount;
		this.leagueTeamCount = leagueTeamCount;
		this.scheduleStartTime = scheduleStartTime;
		this.scheduleEndTime = scheduleEndTime;
		this.backImageUrl = backImageUrl;
	}
}
