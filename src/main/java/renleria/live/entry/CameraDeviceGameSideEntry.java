/*
 * Serializable pair that links a device serial number to a game side code, stored and returned as
 * given.
 */
package renleria.live.entry;

import java.io.Serializable;

public class CameraDeviceGameSideEntry implements Serializable {

    private int gameSide;
    private String serialNumber;

    public int getGameSide() {
        return gameSide;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
