/*
 * Serializable battle record whose start time is a nullable Long rather than a Date; BattleData's
 * copy constructor reads each field through the getters here to build its Date-based form.
 */
package net.renleria.model;

import java.io.Serializable;

public class AppBattleData implements Serializable{

	private Integer battleId;

	private Integer circleId;

	private String battleName;

	private String battleLocation;

	private String battleStatus;

	/**
	 * BattleData passes this to new Date(long), so it is read as milliseconds since the epoch and
	 * must be non-null there; for example 60000 becomes one minute after the epoch.
	 */
	private Long battleStartTime;

	private Integer battleCreateUserId;

	public Integer getBattleCreateUserId() {
		return battleCreateUserId;
	}

	public Integer getBattleId() {
		return battleId;
	}

	public String getBattleLocation() {
		return battleLocation;
	}

	public String getBattleName() {
		return battleName;
	}

	public Long getBattleStartTime() {
		return battleStartTime;
	}

	public String getBattleStatus() {
		return battleStatus;
	}

	public Integer getCircleId() {
		return circleId;
	}

	public void setBattleCreateUserId(Integer battleCreateUserId) {
		this.battleCreateUserId = battleCreateUserId;
	}

	public void setBattleId(Integer battleId) {
		this.battleId = battleId;
	}

	public void setBattleLocation(String battleLocation) {
		this.battleLocation = battleLocation;
	}

	public void setBattleName(String battleName) {
		this.battleName = battleName;
	}

	public void setBattleStartTime(Long battleStartTime) {
		this.battleStartTime = battleStartTime;
	}

	public void setBattleStatus(String battleStatus) {
		this.battleStatus = battleStatus;
	}

	public void setCircleId(Integer circleId) {
		this.circleId = circleId;
	}

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public AppBattleData(){}
	
	/**
	 * Assigns the seven values as given, without checks, so any of them may be null.
	 */
	public AppBattleData(Integer battleId, Integer circleId, String battleName, String battleLocation,
			String battleStatus, Long battleStartTime, Integer battleCreateUserId) {
		super();
		this.battleId = battleId;
		this.circleId = circleId;
		this.battleName = battleName;
		this.battleLocation = battleLocation;
		this.battleStatus = battleStatus;
		this.battleStartTime = battleStartTime;
		this.battleCreateUserId = battleCreateUserId;
	}
}
