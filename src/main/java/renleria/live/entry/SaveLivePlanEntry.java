/*
 * Serializable holder of the values for saving a live plan: its id, name, price, status and type,
 * and the league, schedule and live room it belongs to.
 */
package renleria.live.entry;

import java.io.Serializable;

public class SaveLivePlanEntry implements Serializable {
    /**
     * A String, while the linked league, room and schedule ids are ints; null until set.
     */
    private String id;//id
    private int league;//联赛id
    /**
     * Kept as a String, so any number formatting or parsing is left to the caller.
     */
    private String livePrice;//直播价格
    private int liveStudio;//直播间id
    private String name;//名称
    private int schedule;//赛程id
    /**
     * Matches the status codes LiveRoomListEntry switches on. It is an int with no check, so any
     * value is kept.
     */
    private int status;//0直播状态0代表待开播,1代表直播中,4代表直播已中断,2代表直播已结束
    private int type;//计划直播类型，暂时给0

    public String getId() {
        return id;
    }

    public int getLeague() {
        return league;
    }

    public String getLivePrice() {
        return livePrice;
    }

    public int getLiveStudio() {
        return liveStudio;
    }

    public String getName() {
        return name;
    }

    public int getSchedule() {
        return schedule;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeague(int league) {
        this.league = league;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public void setLiveStudio(int liveStudio) {
        this.liveStudio = liveStudio;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
