/*
 * Serializable record of a game bound to a camera: game code and title, serial number, live and
 * push flags, group, side and type. It can be built empty and filled through setters, or built at
 * once with the eight-argument constructor. side() turns the side code into a display label.
 */
package renleria.live.entry;

import java.io.Serializable;

public class CameraDeviceSideEntry implements Serializable{

    private String gameCode;        //比赛code
    private String gameTitle;       //比赛名称标题
    private String serialNumber;
    private boolean isLive;
    private boolean isPush;
    private int gameGroup;
    private int gameSide;
    private int gameType;

    /**
     * Leaves every field at its default: null strings, false flags and zero ints.
     */
    public CameraDeviceSideEntry() {
    }

    public String getGameCode() {
        return gameCode;
    }

    public int getGameGroup() {
        return gameGroup;
    }

    public int getGameSide() {
        return gameSide;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public int getGameType() {
        return gameType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameGroup(int gameGroup) {
        this.gameGroup = gameGroup;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Assigns all eight fields in the order given, so arguments must follow this order exactly.
     */
    public CameraDeviceSideEntry(String gameCode, String gameTitle, String serialNumber, boolean isLive, boolean isPush, int gameGroup, int gameSide, int gameType) {
        this.gameCode = gameCode;
        this.gameTitle = gameTitle;
        this.serialNumber = serialNumber;
        this.isLive = isLive;
        this.isPush = isPush;
        this.gameGroup = gameGroup;
        this.gameSide = gameSide;
        this.gameType = gameType;
    }

    /**
     * 1 gives 左 (left) and 2 gives 右 (right); any other value, including the default 0, gives 全场
     * (full court).
     */
    public String side() {
        return gameSide == 1 ? "左" : gameSide == 2 ? "右" : "全场";
    }
}
