package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceStartRecordParam implements Serializable{
    private String gameCode;
    private String courtCode;
    private int courtType;
    private int gameType;
    private int gameSide;
    private String homeTeam;
    private String visitingTeam;

    /**
     * Only gameCode comes from the caller. The rest start at fixed defaults and change only
     * through setters. Team names start as empty strings, not null.
     */
    public DeviceStartRecordParam(String gameCode) {
        this.gameCode = gameCode;
        // This is a fixed default court code, and every instance uses it unless setCourtCode is
        // called.
        courtCode = "rmb_1";
        courtType = 1;
        gameType = 1;
        gameSide = 0;
        homeTeam = "";
        visitingTeam = "";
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
