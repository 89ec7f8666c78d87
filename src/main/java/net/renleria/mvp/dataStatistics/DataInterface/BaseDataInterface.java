/*
 * Declares the data operations a live statistics screen needs for one schedule: reading the
 * schedule, its rules, team and player statistics and live records, and writing scoring actions,
 * part changes, status and clock time. Callers pass the current part number (nowPart) and game
 * clock (nowTime) into most write methods, and records are filtered by part. TeamTrainData,
 * through RealScheduleData, is one implementation, which serves a team training session stored as
 * a schedule.
 */
package net.renleria.mvp.dataStatistics.DataInterface;

import java.util.List;

import net.renleria.db.PartScore;
import net.renleria.live.db.TeamStatistics;
import net.renleria.mvp.dataStatistics.head.GameTableTime;
import net.renleria.mvp.dataStatistics.head.TeamStatisticsInfo;
import net.renleria.mvp.db.LiveRecord;
import net.renleria.mvp.db.PlayerStatistics;
import net.renleria.mvp.db.Schedule;
import net.renleria.schedulelive.db.LiveAction;
import net.renleria.schedulelive.model.MatchRules;

public interface BaseDataInterface {

    PartScore getPartScore(Integer part, long team);

    List<PlayerStatistics> getGameResultTeamPss(long teamId);

    Schedule getSchedule();

    long getScheduleId();

    TeamStatistics getTeamStatistics(long teamId);

    void updateScheduleStatus(String matchStatusOn);

    List<LiveRecord> getAllLiveRecord();

    void updateScheduleTime(int nowTime);

    void updateSchedulePart(int nowPart);

    LiveRecord queryLastRecord(int nowPart);

    TeamStatisticsInfo getTeamStatisticsInfo(int nowPart);

    void updateCurrentPart(Integer nowPart);

    /**
     * In TeamTrainData this reverses leftPart: "end" records of parts before nowPart that are
     * flagged deleted become active again.
     */
    void checkBackAndDeleteRecord(Integer nowPart);

    void leftPart(Integer nowPart);

    List<LiveRecord> sortLiveRecordById(Object[] actions);

    /** 获取队伍信息 */
    GameTableTime getTeam(int nowPart);

    MatchRules getMatchRules();

    void switchAction(String action, Long psId, Integer nowPart, Integer nowTime, boolean isChoiceHome, long actionTime);

    void foreachPlayersPosition(List<PlayerStatistics> pss);

    void deleteLiveRecord(LiveRecord record);

    void playPlayer(PlayerStatistics ps);

    String getAction(LiveRecord record, String type);

    /** 对球员列表的球员信息进行排序
     * @param id 球队id */
    List<PlayerStatistics> sortPanelTeamPss(long id);

    /**
     * The two overloads differ in that one returns the inserted LiveRecord and the other takes a
     * team flag, which in TeamTrainData picks the home or away team, or no team when null.
     */
    LiveRecord insertStartOrFinishPart(String scheduleTimeQuarterIn, int nowPart, int nowTime);

    void insertStartOrFinishPart(String scheduleTimeQuarterIn, Integer teamFlag,int nowPart, int nowTime);

    LiveRecord insertFinishPartForReal(String scheduleTimeQuarterIn, int nowPart, int nowTime);

    void insertFinishPartForReal(String scheduleTimeQuarterIn, Integer teamFlag, int nowPart, int nowTime, int winTeam);

    boolean checkRefreshPlayers(int size);

    /** 检查直播同步数据 */
    List<LiveAction> checkSyncData();

    void deleteCurrentAction(int part);

    List<LiveRecord> getPartLiveRecord(int part);

    void updateSchedulePlayerId(long pId);

    void addNewPlayer(String playerName, Integer jerseyNo, int teamType);
}
