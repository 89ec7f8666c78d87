/*
 * Serializable battle record like AppBattleData but with the start time held as a Date; the third
 * constructor converts an AppBattleData into this form.
 */
package net.renleria.model;

import java.io.Serializable;
import java.util.Date;

public class BattleData implements Serializable{

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to load.
	 */
	private static final long serialVersionUID = 2549650794013448882L;

	private Integer battleId;

    private Integer circleId;

    private String battleName;

    private String battleLocation;

    private String battleStatus;
    
    private Date battleStartTime;
    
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
	
    public Date getBattleStartTime() {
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

	public void setBattleStartTime(Date battleStartTime) {
		this.battleStartTime = battleStartTime;
	}

	public void setBattleStatus(String battleStatus) {
		this.battleStatus = battleStatus;
	}

	public void setCircleId(Integer circleId) {
		this.circleId = circleId;
	}


	public BattleData(){}
	
    /**
     * Stores the Date object passed in rather than a copy, so later changes to that Date show up
     * here.
     */
    public BattleData(Integer battleId, Integer circleId, String battleName, String battleLocation,
			String battleStatus, Date battleStartTime, Integer battleCreateUserId) {
		super();
		this.battleId = battleId;
		this.circleId = circleId;
		this.battleName = battleName;
		this.battleLocation = battleLocation;
		this.battleStatus = battleStatus;
		this.battleStartTime = battleStartTime;
		this.battleCreateUserId = battleCreateUserId;
	}

    /**
     * Copies all seven fields through the getters; only the start time is converted, from a Long
     * count of milliseconds into a new Date, so 1500 becomes 1.5 seconds after the epoch.
     */
    public BattleData (AppBattleData abd){
    	this.battleId = abd.getBattleId();
    	this.circleId = abd.getCircleId();
    	this.battleName = abd.getBattleName();
    	this.battleLocation = abd.getBattleLocation();
    	this.battleStatus = abd.getBattleStatus();
    	// The Long is unboxed for the Date constructor, so abd must have a non-null start time or
    	// this line throws NullPointerException.
    	this.battleStartTime = new Date(abd.getBattleStartTime());
    	this.battleCreateUserId = abd.getBattleCreateUserId();
    }
}
