/*
 * Live room counts split into unfinished and finished; both stay zero unless filled.
 */
package renleria.live.entry;

/**
 * 直播间数量
 */
public class LiveRoomCountEntry {

    private int notFinishCount;
    private int finishedCount;

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public int getFinishedCount() {
        return finishedCount;
    }
}
