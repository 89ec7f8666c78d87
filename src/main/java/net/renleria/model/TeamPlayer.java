/*
 * Holds one player's membership in a team as a mutable, serializable bean. It carries ids for the
 * player, user, team and membership, plus a name, head image path, jersey number, leader marker,
 * state, location and a selection flag. All the ids and the jersey number are Strings, so no
 * numeric parsing happens here. The leader marker is reached through two getter and setter pairs
 * that read and write the same field.
 */
package net.renleria.model;

import java.io.Serializable;

public class TeamPlayer implements Serializable {

    private String headPath;
    private String jerseyNumber;
    private String playerId;
    private String playerName;
    private String teamId;
    private String teamPlayerId;
    private String userId;
    /**
     * This boxed leader marker is shared by isLeader/getIsLeader and setLeader/setIsLeader. It
     * stays null until one of those setters runs.
     */
    private Integer isLeader;
    private String state;
    /**
     * No constructor or setter here assigns location, so getLocation returns null on any object
     * built through them.
     */
    private String location;
    private Boolean checked;

    public TeamPlayer() {
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamPlayerId() {
        return teamPlayerId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns an Integer, not a boolean. A check such as isLeader() == 1 unboxes the value and
     * throws NullPointerException while the field is null.
     */
    public Integer isLeader() {
        return isLeader;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setJerseyNumber(String jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public void setLeader(Integer leader) {
        isLeader = leader;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamPlayerId(String teamPlayerId) {
        this.teamPlayerId = teamPlayerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints only the seven identity and display fields. isLeader, state, location and checked do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "TeamPlayer [headPath=" + headPath + ", jerseyNumber=" + jerseyNumber + ", playerId=" + playerId
                + ", playerName=" + playerName + ", teamId=" + teamId + ", teamPlayerId=" + teamPlayerId + ", userId="
                + userId + "]";
    }

    /**
     * Fills the same seven fields that toString prints, taken by position. All seven are Strings,
     * so a swapped argument compiles without error.
     */
    public TeamPlayer(String headPath, String jerseyNumber, String playerId, String playerName, String teamId, String teamPlayerId, String userId) {
        this.headPath = headPath;
        this.jerseyNumber = jerseyNumber;
        this.playerId = playerId;
        this.playerName = playerName;
        this.teamId = teamId;
        this.teamPlayerId = teamPlayerId;
        this.userId = userId;
    }

    public Integer getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(Integer isLeader) {
        this.isLeader = isLeader;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}
