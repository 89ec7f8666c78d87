/*
 * Parameters for starting a recording, keyed by a game code. The one-argument constructor fills
 * defaults for the court code, court and game type, side and team names. The five-argument
 * constructor calls it first, then overwrites gameType and courtType and adds a title and record
 * types. gameTitle and recordTypes are set only by that constructor, since no accessors exist for
 * them.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceStartRecordParam implements Serializable{
    private String gameCode;
    private String courtCode;
    private int courtType;
    private int gameType;
    private int gameSide;
    private String homeTeam;
    private String visitingTeam;
    /**
     * Left null by the one-argument constructor, as is recordTypes.
     */
    private String gameTitle;
    private List<Integer> recordTypes;

    public DeviceStartRecordParam(String gameCode) {
        this.gameCode = gameCode;
        // The defaults are courtCode "rmb_1", courtType 1, gameType 1 and gameSide 0. The team
        // names start as empty strings, so their getters return null only if a setter passes null.
        courtCode = "rmb_1";
        courtType = 1;
        gameType = 1;
        gameSide = 0;
        homeTeam = "";
        visitingTeam = "";
    }

    /**
     * 自定义直播的录制：gameType 为运动类型，recordTypes 为要录制的内容（全程录制时为 [0, 1]）
     */
    public DeviceStartRecordParam(String gameCode, int gameType, int courtType, String gameTitle, List<Integer> recordTypes) {
        // Delegating first keeps the courtCode, gameSide and team-name defaults. For example,
        // ("g1", 2, 3, "t", list) ends with courtCode "rmb_1", gameSide 0, gameType 2 and
        // courtType 3.
        this(gameCode);
        this.gameType = gameType;
        this.courtType = courtType;
        this.gameTitle = gameTitle;
        this.recordTypes = recordTypes;
    }

    public String getCourtCode() {
        return courtCode;
    }

    public int getCourtType() {
        return courtType;
    }

    public String getGameCode() {
        return gameCode;
    }

    public int getGameSide() {
        return gameSide;
    }

    public int getGameType() {
        return gameType;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getVisitingTeam() {
        return visitingTeam;
    }

    public void setCourtCode(String courtCode) {
        this.courtCode = courtCode;
    }

    public void setCourtType(int courtType) {
        this.courtType = courtType;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setVisitingTeam(String visitingTeam) {
        this.visitingTeam = visitingTeam;
    }
}
