/*
 * Represents one team-admin membership linking a team and a user with an admin type, join time and
 * active flag. All eight fields are Strings, the ids and the flag included, so no numeric or date
 * parsing happens here. Values come in through the full constructor or the setters and go out
 * through the getters and toString.
 */
package net.renleria.model;

import java.io.Serializable;

public class TeamAdmins implements Serializable{

	private String teamAdminId;
	private String teamId;
	private String teamName;
	private String userId;
	private String userName;
	private String teamAdminType;
	private String joinTime;
	private String isActive;
	
	/**
	 * Leaves every field null; the setters fill them afterwards.
	 */
	public TeamAdmins() {
	}

	/**
	 * Arguments map to fields in the order given. All are String, so a swapped pair still
	 * compiles.
	 */
	public TeamAdmins(String teamAdminId, String teamId, String teamName, String userId, String userName, String teamAdminType,
			String joinTime, String isActive) {
		super();
		this.teamAdminId = teamAdminId;
		this.teamId = teamId;
		this.teamName = teamName;
		this.userId = userId;
		this.userName = userName;
		this.teamAdminType = teamAdminType;
		this.joinTime = joinTime;
		this.isActive = isActive;
	}
	
	public String getIsActive() {
		return isActive;
	}

	public String getJoinTime() {
		return joinTime;
	}

	public String getTeamAdminId() {
		return teamAdminId;
	}

	public String getTeamAdminType() {
		return teamAdminType;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}

	public void setTeamAdminId(String teamAdminId) {
		this.teamAdminId = teamAdminId;
	}

	public void setTeamAdminType(String teamAdminType) {
		this.teamAdminType = teamAdminType;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		// Lists all eight fields and prints null for unset ones, e.g. TeamAdmins
		// [teamAdminId=null, ...].
		return "TeamAdmins [teamAdminId=" + teamAdminId + ", teamId=" + teamId + ", teamName=" + teamName + ", userId="
				+ userId + ", userName=" + userName + ", teamAdminType=" + teamAdminType + ", joinTime=" + joinTime
				+ ", isActive=" + isActive + "]";
	}
	
}
