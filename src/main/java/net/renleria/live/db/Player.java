/*
 * Holds one player's profile: a player id, a user id and a server user id, the name, location,
 * headPath, luckyNumber, a birthday kept as text, and body measurements held as Float or Integer.
 * Four constructors set different subsets of the fields: none, only userId, the basic profile, or
 * the basic profile plus every measurement. None of them sets playerId, which can be assigned only
 * through setPlayerId. Every field is a wrapper type, so any value not supplied stays null.
 */
package net.renleria.live.db;

import java.io.Serializable;

public class Player implements Serializable {
	/**
	 * Separate from userId and serverUserId; no constructor assigns it.
	 */
	private Long playerId;
	private Long userId;
	private String playerName;
	private String location;
	private String headPath;
	private Long serverUserId;
	private Integer luckyNumber;
	private String birthday;
	/**
	 * Height, weight, wingspan and both reaches are Float, while benchPress, bounce and shuttleRun
	 * are Integer. This class fixes no units or ranges for any of them.
	 */
	private Float height;
	private Float weight;
	private Float wingspan;
	private Integer benchPress;
	private Integer bounce;
	private Integer shuttleRun;
	private Float standReach;
	private Float jumpReach;

	public Integer getBenchPress() {
		return benchPress;
	}

	public String getBirthday() {
		return birthday;
	}

	public Integer getBounce() {
		return bounce;
	}

	public String getHeadPath() {
		return headPath;
	}

	public Float getHeight() {
		return height;
	}

	public Float getJumpReach() {
		return jumpReach;
	}

	public String getLocation() {
		return location;
	}

	public Integer getLuckyNumber() {
		return luckyNumber;
	}

	public Long getPlayerId() {
		return playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public Long getServerUserId() {
		return serverUserId;
	}

	public Integer getShuttleRun() {
		return shuttleRun;
	}

	public Float getStandReach() {
		return standReach;
	}

	public Long getUserId() {
		return userId;
	}

	public Float getWeight() {
		return weight;
	}

	public Float getWingspan() {
		return wingspan;
	}

	public void setBenchPress(Integer benchPress) {
		this.benchPress = benchPress;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setBounce(Integer bounce) {
		this.bounce = bounce;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public void setJumpReach(Float jumpReach) {
		this.jumpReach = jumpReach;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLuckyNumber(Integer luckyNumber) {
		this.luckyNumber = luckyNumber;
	}

	public void setPlayerId(Long playerId) {
		this.playerId = playerId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setServerUserId(Long serverUserId) {
		this.serverUserId = serverUserId;
	}

	public void setShuttleRun(Integer shuttleRun) {
		this.shuttleRun = shuttleRun;
	}

	public void setStandReach(Float standReach) {
		this.standReach = standReach;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}

	public void setWingspan(Float wingspan) {
		this.wingspan = wingspan;
	}

	/**
	 * Sets only userId; every other field stays null.
	 */
	public Player(Long userId) {
		this.userId = userId;
	}

	/**
	 * Takes luckyNumber before serverUserId and headPath, the reverse of the fifteen-argument
	 * constructor's headPath, serverUserId, luckyNumber. playerName and location are both Strings,
	 * so swapping those two arguments still compiles.
	 */
	public Player(Long userId, String playerName, String location,
			Integer luckyNumber, Long serverUserId, String headPath) {
		super();
		this.userId = userId;
		this.playerName = playerName;
		this.location = location;
		this.headPath = headPath;
		this.serverUserId = serverUserId;
		this.luckyNumber = luckyNumber;
	}

	/**
	 * Measurements passed as null stay null. birthday is stored as given, with no parsing or
	 * format check.
	 */
	public Player(Long userId, String playerName, String location,
			String headPath, Long serverUserId, Integer luckyNumber,
			String birthday, Float height, Float weight, Float wingspan,
			Integer benchPress, Integer bounce, Integer shuttleRun,
			Float standReach, Float jumpReach) {
		super();
		this.userId = userId;
		this.playerName = playerName;
		this.location = location;
		this.headPath = headPath;
		this.serverUserId = serverUserId;
		this.luckyNumber = luckyNumber;
		this.birthday = birthday;
		this.height = height;
		this.weight = weight;
		this.wingspan = wingspan;
		this.benchPress = benchPress;
		this.bounce = bounce;
		this.shuttleRun = shuttleRun;
		this.standReach = standReach;
		this.jumpReach = jumpReach;
	}

	/**
	 * Creates a player with every field null, to be filled through the setters.
	 */
	public Player() {
		
	}
}
