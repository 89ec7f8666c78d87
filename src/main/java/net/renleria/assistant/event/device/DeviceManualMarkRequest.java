/*
 * Request asking a device to mark a highlight by hand, giving the team side, how far back the
 * recording starts and how long it runs.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

public class DeviceManualMarkRequest implements Serializable {

    /**
     * 录制时长
     */
    private int duration;

    /**
     * 主/客队
     */
    private int gameSide;

    /**
     * 高光时刻录制时间的偏移量。
     */
    private int preTime;

    /**
     * Parameter order is gameSide, preTime, duration; all are int, so a swapped argument compiles
     * without warning.
     */
    public DeviceManualMarkRequest(int gameSide, int preTime, int duration){
        this.gameSide = gameSide;
        this.preTime = preTime;
        this.duration = duration;
    }


    public int getDuration() {
        return duration;
    }

    public int getGameSide() {
        return gameSide;
    }

    public int getPreTime() {
        return preTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGameSide(int gameSide) {
        this.gameSide = gameSide;
    }

    public void setPreTime(int preTime) {
        this.preTime = preTime;
    }
}
