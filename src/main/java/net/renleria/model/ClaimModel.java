/*
 * Serializable record of a user id, heanPath, league, team and user-name strings, and two Boolean
 * flags, filled either by setters after the empty constructor or all at once by the seven-argument
 * one.
 */
package net.renleria.model;

import java.io.Serializable;

public class ClaimModel implements Serializable {


	/**
	 * Kept as a String here, unlike the Integer ids in the other models.
	 */
	private String userId;

    private String heanPath;

    private String leagues;

    private String teams;

    private String userNames;

    /**
     * These Boolean wrappers stay null after the empty constructor, so code that unboxes
     * getIsVertifying or getChecked must handle null.
     */
    private Boolean isVertifying;

    private Boolean checked;

    public ClaimModel() {
		super();
	}

	public Boolean getChecked() {
		return checked;
	}

	public String getHeanPath() {
		return heanPath;
	}

	public Boolean getIsVertifying() {
		return isVertifying;
	}

	public String getLeagues() {
		return leagues;
	}

	public String getTeams() {
		return teams;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserNames() {
		return userNames;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public void setHeanPath(String heanPath) {
		this.heanPath = heanPath;
	}

	public void setIsVertifying(Boolean isVertifying) {
		this.isVertifying = isVertifying;
	}

	public void setLeagues(String leagues) {
		this.leagues = leagues;
	}

	public void setTeams(String teams) {
		this.teams = teams;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserNames(String userNames) {
		this.userNames = userNames;
	}

	/**
	 * Stores the seven values in field order, unchecked.
	 */
	public ClaimModel(String userId, String heanPath, String leagues, String teams, String userNames,
			Boolean isVertifying, Boolean checked) {
		super();
		this.userId = userId;
		this.heanPath = heanPath;
		this.leagues = leagues;
		this.teams = teams;
		this.userNames = userNames;
		this.isVertifying = isVertifying;
		this.checked = checked;
	}
	
	

}
