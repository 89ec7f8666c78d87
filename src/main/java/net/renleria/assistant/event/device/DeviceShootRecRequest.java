/*
 * Request for attack (shot) recognition carrying only the attacking side as an int.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * (进攻（投篮）识别)
 */
public class DeviceShootRecRequest implements Serializable {

    /**
     * 进攻方
     */
    private int gameSide;


    public DeviceShootRecRequest(int gameSide) {
        this.gameSide = gameSide;
    }

    public int getGameSide() {
        return gameSide;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }
}
