/*
 * Wraps a schedule player and their statistics as a pair, along with the schedule and team ids
 * used to work out that player's membership state. setState passes those ids and a user id to
 * Cache and then refreshes the Chinese display label. The team id can only be given through the
 * constructor, so a player built with the empty constructor asks Cache with team id 0.
 */
package net.renleria.schedulelive.model;

import androidx.core.util.Pair;

import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.schedulelive.Cache;
import net.renleria.schedulelive.db.SchedulePlayer;

public class LivePlayer {

    private Pair<SchedulePlayer, PlayerStatistics> livePlayer;
    private long scheduleId;
    private long teamId;
    private int state;
    private int type;
    private String stateLabel;

    public LivePlayer() {

    }

    public LivePlayer(Pair<SchedulePlayer, PlayerStatistics> livePlayer, long mScheduleId, long mTeamId) {
        this.livePlayer = livePlayer;
        this.scheduleId = mScheduleId;
        this.teamId = mTeamId;
    }

    public Pair<SchedulePlayer, PlayerStatistics> getLivePlayer() {
        return livePlayer;
    }

    public void setLivePlayer(Pair<SchedulePlayer, PlayerStatistics> livePlayer) {
        this.livePlayer = livePlayer;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getState() {
        return state;
    }

    /**
     * The argument is a user id, not a state; the stored state comes from
     * Cache.calculatePlayerState(scheduleId, teamId, userId).
     */
    public void setState(long userId) {
        this.state = Cache.calculatePlayerState(scheduleId, teamId, userId);
        refreshStateLabel();
    }

    private void refreshStateLabel() {
        switch (state) {
            case Contracts.STATE_DELETED:
                stateLabel = "删除";
                break;
            case Contracts.STATE_RETIRED:
                stateLabel = "退役";
                break;
            case Contracts.STATE_EXPELLED:
                stateLabel = "开除";
                break;
            case Contracts.STATE_JOINED:
                stateLabel = "在队";
                break;
            default:
                // Any value outside the four Contracts codes throws, so setState fails if Cache
                // returns another number.
                throw new IllegalArgumentException("not exist state");
        }
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Membership codes that refreshStateLabel turns into labels; state reads 0 (joined) before
     * setState runs, while stateLabel is still null then.
     */
    public static class Contracts {
        public static final int STATE_JOINED = 0;
        public static final int STATE_RETIRED = 1;
        public static final int STATE_DELETED = 2;
        public static final int STATE_EXPELLED = 3;
    }
}
