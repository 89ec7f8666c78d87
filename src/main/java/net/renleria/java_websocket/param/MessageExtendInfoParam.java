/*
 * Serializable bean for the extra data carried with a socket message: an exchanged schedule, a
 * live score record, a numeric message type, host details, team and player details, gift details,
 * a file path and user details. Its nested ExchangeScheduleParam and SocketLiveRecordEntry are
 * Serializable too, so the whole object graph serializes together. The accessors only store and
 * return values, without validation.
 */
package net.renleria.java_websocket.param;

import java.io.Serializable;

public class MessageExtendInfoParam implements Serializable {
    private long nextScheduleId; // 下一场赛程id
    /**
     * Null unless set, so callers of getScheduleInfo must check it before use.
     */
    private ExchangeScheduleParam scheduleInfo; // 交换赛程信息。
    /**
     * Also null until set; SocketLiveRecordEntry has no no-arg constructor, so it is built with
     * all eight values at once.
     */
    private SocketLiveRecordEntry liveRecord; // 实时赛况
    private int type; //  消息类型 ，用于判断消息为那种类型。
    private String hostUserName;//直播员昵称
    private String logo;//直播员头像；
    /**
     * teamId is held as a String while teamPlayerId below is an int; keep each type when mapping
     * incoming data.
     */
    private String teamId;
    private String teamName;
    private String playerLogo;
    private String playerName;
    private String jerseyNumber;
    private String leagueName;
    /**
     * The int fields here default to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int teamPlayerId;
    /**
     * part is a String here, whereas SocketLiveRecordEntry keeps its part as an int.
     */
    private String part;
    private int supportType;
    /**
     * giftId's setter is declared above, and its getter further down next to getFilePath.
     */
    private int giftId;
    private String giftIcon;
    private String filePath;
    private String userId;
    private String userNickName;


    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }


    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public int getTeamPlayerId() {
        return teamPlayerId;
    }

    public void setTeamPlayerId(int teamPlayerId) {
        this.teamPlayerId = teamPlayerId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getJerseyNumber() {
        return jerseyNumber;
    }

    public void setJerseyNumber(String jerseyNumber) {
        this.jerseyNumber = jerseyNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public void setPlayerLogo(String playerLogo) {
        this.playerLogo = playerLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHostUserName() {
        return hostUserName;
    }

    public void setHostUserName(String hostUserName) {
        this.hostUserName = hostUserName;
    }

    public int getSupportType() {
        return supportType;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }

    public long getNextScheduleId() {
        return nextScheduleId;
    }

    public void setNextScheduleId(long nextScheduleId) {
        this.nextScheduleId = nextScheduleId;
    }

    public ExchangeScheduleParam getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ExchangeScheduleParam scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public SocketLiveRecordEntry getLiveRecord() {
        return liveRecord;
    }

    public void setLiveRecord(SocketLiveRecordEntry liveRecord) {
        this.liveRecord = liveRecord;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * userId and userNickName are set separately; nothing here keeps them consistent with each
     * other.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
