/*
 * Holds one recorded game action as a serializable bean: the period and clock value, the player
 * and team, the action, and the home and away score after it, plus flags for deletion and score
 * consistency, an idemfactor string, the real period and an action time. LiveRecordDao maps its
 * twenty fields to the LIVE_LIVERECORD table. It writes them through the getters, and reads them
 * through the twenty-argument constructor or the setters. The getter for liveRecordId turns null
 * into 0, so 0, not null, is what gets persisted for that field.
 */
package net.renleria.mvp.db;

import java.io.Serializable;

public class LiveRecord implements Serializable
{
    /**
     * Primary key mapped to the _id column; it stays null until the row is inserted, when
     * LiveRecordDao.updateKeyAfterInsert writes the generated row id back here.
     */
    private Long id;
    private Long liveRecordId;      //技术统计id
    private Long scheduleId;        //赛事id
    private Integer part;           //第几节
    private Integer time;           //小节剩余时间
    private Long userId;            //球员Id
    private String playerName;      //球员姓名
    private Integer jerseyNum;      //球员球衣号码
    private Long teamId;            //队伍id
    private String teamName;        //球队名称
    private String action;          //动作
    /**
     * Holds a Contracts.teamType code as a plain Integer, 1 for HOME and 2 for AWAY; nothing in
     * this class checks that only those two values are stored.
     */
    private Integer teamType;       //队伍类别：主队 客队
    private Integer homeScore;      //主队分数
    private Integer awayScore;      //客队分数
    /**
     * Stored by the DAO as 1 or 0 and read back as true for any nonzero column value; null stays
     * SQL NULL.
     */
    private Boolean isScoreChange;  //得分是否与数据库一致
    private String terminalType;    //设备
    private Boolean isDelete;       //是否删除
    private String idemfactor;      //幂等验证因子
    /**
     * Kept apart from part; only the nineteen- and twenty-argument constructors and setRealPart
     * set it.
     */
    private Integer realPart;      //记录真实的节数
    private Long actionTime;       //动作时间

    /**
     * Groups constants for LiveRecord values: the numeric codes for the teamType field and a
     * platform name string.
     */
    public static class Contracts 
    {
        public enum teamType
        {
            /**
             * getValue returns these codes, so HOME.getValue() is 1 and AWAY.getValue() is 2, the
             * int form that the teamType field holds.
             */
            HOME(1), AWAY(2);
            
            private int value;
            
            teamType(int value)
            {
                this.value = value;
            }
            public int getValue()
            {
                return this.value;
            }
        }
        
        public static final String PLATFORM = "ANDROID";
    }

    /**
     * Leaves every field null, so the setters can fill it, as LiveRecordDao.readEntity(Cursor,
     * LiveRecord, int) does.
     */
    public LiveRecord()
    {
    }

    /**
     * Sets only the key and leaves all other fields null.
     */
    public LiveRecord(Long id)
    {
        this.id = id;
    }

    /**
     * Leaves realPart and actionTime null; use the twenty-argument form when those must be set.
     */
    public LiveRecord(Long id, Long liveRecordId, Long scheduleId, Integer part, Integer time, Long userId,
            String playerName, Integer jerseyNum, Long teamId, String teamName, String action, Integer teamType,
            Integer homeScore, Integer awayScore, Boolean isScoreChange, String terminalType, Boolean isDelete,String idemfactor)
    {
        this.id = id;
        this.liveRecordId = liveRecordId;
        this.scheduleId = scheduleId;
        this.part = part;
        this.time = time;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNum = jerseyNum;
        this.teamId = teamId;
        this.teamName = teamName;
        this.action = action;
        this.teamType = teamType;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.isScoreChange = isScoreChange;
        this.terminalType = terminalType;
        this.isDelete = isDelete;
        this.idemfactor = idemfactor;
    }

    /**
     * Builds a record without key, scores or flags: id, teamType, homeScore, awayScore,
     * isScoreChange, terminalType, isDelete, idemfactor, realPart and actionTime stay null, and
     * the userName argument is stored as playerName.
     */
    public LiveRecord(Long liveRecordId, Long scheduleId, Integer part, Integer time, Long userId, String userName,
            Integer jerseyNum, Long teamId, String teamName, String action)
    {
        this.liveRecordId = liveRecordId;
        this.scheduleId = scheduleId;
        this.part = part;
        this.time = time;
        this.userId = userId;
        this.playerName = userName;
        this.jerseyNum = jerseyNum;
        this.teamId = teamId;
        this.teamName = teamName;
        this.action = action;
    }


    /**
     * Same as the eighteen-argument form plus realPart; actionTime stays null.
     */
    public LiveRecord(Long id, Long liveRecordId, Long scheduleId, Integer part, Integer time, Long userId,
            String playerName, Integer jerseyNum, Long teamId, String teamName, String action, Integer teamType,
            Integer homeScore, Integer awayScore, Boolean isScoreChange, String terminalType, Boolean isDelete,String idemfactor,
            Integer realPart)
    {
        this.id = id;
        this.liveRecordId = liveRecordId;
        this.scheduleId = scheduleId;
        this.part = part;
        this.time = time;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNum = jerseyNum;
        this.teamId = teamId;
        this.teamName = teamName;
        this.action = action;
        this.teamType = teamType;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.isScoreChange = isScoreChange;
        this.terminalType = terminalType;
        this.isDelete = isDelete;
        this.idemfactor = idemfactor;
        this.realPart = realPart;
    }

    /**
     * Sets all twenty fields in table column order. LiveRecordDao.readEntity(Cursor, int) builds
     * entities through this constructor, so the parameter order has to stay in step with the DAO's
     * column indexes.
     */
    public LiveRecord(Long id, Long liveRecordId, Long scheduleId, Integer part, Integer time, Long userId,
                      String playerName, Integer jerseyNum, Long teamId, String teamName, String action, Integer teamType,
                      Integer homeScore, Integer awayScore, Boolean isScoreChange, String terminalType, Boolean isDelete,String idemfactor,
                      Integer realPart, Long actionTime)
    {
        this.id = id;
        this.liveRecordId = liveRecordId;
        this.scheduleId = scheduleId;
        this.part = part;
        this.time = time;
        this.userId = userId;
        this.playerName = playerName;
        this.jerseyNum = jerseyNum;
        this.teamId = teamId;
        this.teamName = teamName;
        this.action = action;
        this.teamType = teamType;
        this.homeScore = homeScore;
        this.awayScore = awayScore;
        this.isScoreChange = isScoreChange;
        this.terminalType = terminalType;
        this.isDelete = isDelete;
        this.idemfactor = idemfactor;
        this.realPart = realPart;
        this.actionTime = actionTime;
    }

    public String getAction()
    {
        return action;
    }

    public Long getActionTime()
    {
        return actionTime;
    }

    public Integer getAwayScore()
    {
        return awayScore;
    }

    public Integer getHomeScore()
    {
        return homeScore;
    }

    public Long getId()
    {
        return id;
    }

    public String getIdemfactor()
    {
        return idemfactor;
    }

    public Boolean getIsDelete()
    {
        return isDelete;
    }

    public Boolean getIsScoreChange()
    {
        return isScoreChange;
    }

    public Integer getJerseyNum()
    {
        return jerseyNum;
    }

    /**
     * Returns 0 instead of null, so callers and LiveRecordDao.bindValues never see null here. A
     * record with no liveRecordId is therefore written with 0 in LIVE_RECORD_ID, reads back as 0,
     * and can't be told apart from one set to 0.
     */
    public Long getLiveRecordId()
    {
        if (liveRecordId == null)
        {
            return 0L;
        }
        return liveRecordId;
    }

    public Integer getPart()
    {
        return part;
    }

    public String getPlayerName()
    {
        return playerName;
    }

    public Integer getRealPart()
    {
        return realPart;
    }

    public Long getScheduleId()
    {
        return scheduleId;
    }

    public Long getTeamId()
    {
        return teamId;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public Integer getTeamType()
    {
        return teamType;
    }

    public String getTerminalType()
    {
        return terminalType;
    }

    public Integer getTime()
    {
        return time;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setActionTime(Long actionTime)
    {
        this.actionTime = actionTime;
    }

    public void setAwayScore(Integer awayScore)
    {
        this.awayScore = awayScore;
    }

    public void setHomeScore(Integer homeScore)
    {
        this.homeScore = homeScore;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setIdemfactor(String idemfactor)
    {
        this.idemfactor = idemfactor;
    }

    public void setIsDelete(Boolean isDelete)
    {
        this.isDelete = isDelete;
    }

    public void setIsScoreChange(Boolean isScoreChange)
    {
        this.isScoreChange = isScoreChange;
    }

    public void setJerseyNum(Integer jerseyNum)
    {
        this.jerseyNum = jerseyNum;
    }

    public void setLiveRecordId(Long liveRecordId)
    {
        this.liveRecordId = liveRecordId;
    }

    public void setPart(Integer part)
    {
        this.part = part;
    }

    public void setPlayerName(String playerName)
    {
        this.playerName = playerName;
    }

    public void setRealPart(Integer realPart) { this.realPart = realPart; }

    public void setScheduleId(Long scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public void setTeamId(Long teamId)
    {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    public void setTeamType(Integer teamType)
    {
        this.teamType = teamType;
    }

    public void setTerminalType(String terminalType)
    {
        this.terminalType = terminalType;
    }

    public void setTime(Integer time)
    {
        this.time = time;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    /**
     * Leaves out idemfactor, realPart and actionTime, so two records that differ only in those
     * print the same.
     */
    @Override
    public String toString()
    {
        return "LiveRecord{" +
                "id=" + id +
                ", liveRecordId=" + liveRecordId +
                ", scheduleId=" + scheduleId +
                ", part=" + part +
                ", time=" + time +
                ", userId=" + userId +
                ", playerName='" + playerName + '\'' +
                ", jerseyNum=" + jerseyNum +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                ", action='" + action + '\'' +
                ", teamType=" + teamType +
                ", homeScore=" + homeScore +
                ", awayScore=" + awayScore +
                ", isScoreChange=" + isScoreChange +
                ", terminalType='" + terminalType + '\'' +
                ", isDelete=" + isDelete +
                '}';
    }
}
