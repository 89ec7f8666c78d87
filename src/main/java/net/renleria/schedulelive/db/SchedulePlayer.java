package net.renleria.schedulelive.db;

import java.io.Serializable;
import java.util.List;

import net.renleria.pojo.UploadPlayer;

/**
 * Entity mapped to table "LIVE_SCHEDULE_PLAYER" (see SchedulePlayerDao).
 */
public class SchedulePlayer implements Serializable {

    private Long id;
    private Long seasonId;
    private Long teamId;
    private Long scheduleId;
    private Long userId;
    private String playerName;
    private String headPath;
    private Integer luckyNumber;
    private Integer state;
    private Boolean isDelete;
    /** Team name sent with search results; not stored in LIVE_SCHEDULE_PLAYER. */
    private String teamName;

    public SchedulePlayer() {
    }

    public SchedulePlayer(Long id, Long seasonId, Long teamId, Long scheduleId, Long userId, String playerName, String headPath, Integer luckyNumber, Integer state, Boolean isDelete) {
        this.id = id;
        this.seasonId = seasonId;
        this.teamId = teamId;
        this.scheduleId = scheduleId;
        this.userId = userId;
        this.playerName = playerName;
        this.headPath = headPath;
        this.luckyNumber = luckyNumber;
        this.state = state;
        this.isDelete = isDelete;
    }

    /**
     * User id for a player added on this device only: one below the smallest id stored so far,
     * and -1 while no stored id is below zero.
     */
    public static long getLocalUserId() {
        List<SchedulePlayer> lowest = Daos.scdPlayer.queryBuilder()
                .where(SchedulePlayerDao.Properties.UserId.isNotNull())
                .orderAsc(SchedulePlayerDao.Properties.UserId).limit(1).list();
        if (lowest.isEmpty() || lowest.get(0).getUserId() >= 0) {
            return -1L;
        }
        return lowest.get(0).getUserId() - 1;
    }

    /**
     * Fills this row from a player entered in the add-player form, for the given season: a player
     * with no user yet has user id 0, and joins in state 1 as a player added elsewhere does.
     */
    public void UpToSp(UploadPlayer player, Long seasonId) {
        this.seasonId = seasonId;
        this.userId = player.getUserId() == null ? 0L : Long.valueOf(player.getUserId());
        this.state = 1;
        this.teamId = player.getTeamId() == null ? null : player.getTeamId().longValue();
        this.playerName = player.getPlayerName();
        this.headPath = player.getHeadPath();
        this.luckyNumber = player.getLuckyNumber();
    }

    public String getTeamName() {
        return teamName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(Long seasonId) {
        this.seasonId = seasonId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public Integer getLuckyNumber() {
        return luckyNumber;
    }

    public void setLuckyNumber(Integer luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }
}
