/*
 * Plain serializable holder for a player's data, with getters and setters and no checks. Every
 * field is a nullable boxed type or String, so a field that is never set stays null.
 */
package net.renleria.schedulelive.db;

import java.io.Serializable;

public class Player implements Serializable {

    private Long id;
    private Long userId;
    private String playerName;
    private String headPath;
    private Integer luckyNumber;
    private Boolean isDelete;

    public Player() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public Player(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once in declared order, and any argument may be null.
     */
    public Player(Long id, Long userId, String playerName, String headPath, Integer luckyNumber, Boolean isDelete) {
        this.id = id;
        this.userId = userId;
        this.playerName = playerName;
        this.headPath = headPath;
        this.luckyNumber = luckyNumber;
        this.isDelete = isDelete;
    }

    public String getHeadPath() {
        return headPath;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public Integer getLuckyNumber() {
        return luckyNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public void setLuckyNumber(Integer luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
