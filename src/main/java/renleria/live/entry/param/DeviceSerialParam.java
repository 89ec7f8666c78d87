/*
 * Holds the request data for setting up a device push: a schedule id, the device serial number,
 * push addresses and game details, plus a nested ParamDTO with the game and stream specifics.
 * Callers pick a constructor that fills a subset of fields and use setters for the rest. Fields
 * that no constructor touches stay null. The constructors that take a game side also derive
 * gameGroup and gameType from it. ParamDTO has two constructors, one for team matches and one for
 * custom lives with a default court code. Lists passed in are stored as given, so later changes
 * the caller makes to them show through here.
 */
package renleria.live.entry.param;

import java.io.Serializable;
import java.util.List;

/**
 * 推流参数的前置参数实体
 */
public class DeviceSerialParam implements Serializable {
    private String gameGroup;
    private String gameSide;
    private String gameTitle;
    private String gameType;
    private String location;
    /**
     * Nested game and stream details. Its gameSide, gameType and gameTitle are separate from the
     * outer fields of the same names and are not kept in step with them.
     */
    private ParamDTO paramDTO;
    private String pushAddress;
    private String scheduleId;
    private String serialNumber;
    /**
     * Boxed Boolean, so it is null, not false, until it is set.
     */
    private Boolean shootRec;//是否拍摄
    /**
     * Boxed and null unless the five-argument constructor or the setter supplies it.
     */
    private Integer sportType;
    private String subject;
    /**
     * Holds the caller's list reference, not a copy.
     */
    private List<String> synchronizedPushUrl;
    private String type;//设备型号

    /**
     * Leaves every field null, so the object can be filled through setters alone.
     */
    public DeviceSerialParam() {
    }

    public String getGameGroup() {
        return this.gameGroup;
    }

    public String getGameSide() {
        return this.gameSide;
    }

    public String getGameTitle() {
        return this.gameTitle;
    }

    public String getGameType() {
        return this.gameType;
    }

    public String getLocation() {
        return this.location;
    }

    public ParamDTO getParamDTO() {
        return this.paramDTO;
    }

    public String getPushAddress() {
        return this.pushAddress;
    }

    public String getScheduleId() {
        return this.scheduleId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public Boolean getShootRec() {
        return this.shootRec;
    }

    public Integer getSportType() {
        return this.sportType;
    }

    public String getSubject() {
        return this.subject;
    }

    public List<String> getSynchronizedPushUrl() {
        return this.synchronizedPushUrl;
    }

    public String getType() {
        return this.type;
    }

    public void setGameGroup(String gameGroup) {
        this.gameGroup = gameGroup;
    }

    public void setGameSide(String gameSide) {
        this.gameSide = gameSide;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setParamDTO(ParamDTO paramDTO) {
        this.paramDTO = paramDTO;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setShootRec(Boolean shootRec) {
        this.shootRec = shootRec;
    }

    public void setSportType(Integer sportType) {
        this.sportType = sportType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSynchronizedPushUrl(List<String> synchronizedPushUrl) {
        this.synchronizedPushUrl = synchronizedPushUrl;
    }

    /**
     * Writes the type field even though the parameter has a different name.
     */
    public void setType(String mType) {
        this.type = mType;
    }

    /**
     * Sets only the serial number; scheduleId and all other fields stay null.
     */
    public DeviceSerialParam(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DeviceSerialParam(String serialNumber, ParamDTO paramDTO) {
        this.serialNumber = serialNumber;
        this.paramDTO = paramDTO;
    }

    /**
     * deviceNumber is stored in serialNumber, and the push URL list is kept by reference.
     */
    public DeviceSerialParam(String scheduleId, String deviceNumber,
                             ParamDTO paramDTO, Integer sportType, List<String> mSyncPushUrl) {
        this.scheduleId = scheduleId;
        this.serialNumber = deviceNumber;
        this.paramDTO = paramDTO;
        this.sportType = sportType;
        this.synchronizedPushUrl = mSyncPushUrl;
    }

    public DeviceSerialParam(String scheduleId, String deviceNumber, ParamDTO paramDTO) {
        this.scheduleId = scheduleId;
        this.serialNumber = deviceNumber;
        this.paramDTO = paramDTO;
    }

    public DeviceSerialParam(String mScheduleId, String mDeviceNumber) {
        this.scheduleId = mScheduleId;
        this.serialNumber = mDeviceNumber;
    }

    /**
     * Fixes gameGroup to "1" and derives gameType from the side: side "3" gives gameType "1", and
     * any other side, for example "1", gives "2". mGameSide must not be null, because equals is
     * called on it and would throw NullPointerException.
     */
    public DeviceSerialParam(String mScheduleId, String mDeviceNumber, String mGameSide) {
        this.scheduleId = mScheduleId;
        this.serialNumber = mDeviceNumber;
        this.gameGroup = "1";
        this.gameType = mGameSide.equals("3") ? "1" : "2";
        this.gameSide = mGameSide;
    }

    /**
     * Uses the same side-based derivation as the three-argument constructor and also stores the
     * push address, a single string kept apart from synchronizedPushUrl.
     */
    public DeviceSerialParam(String mScheduleId, String mDeviceNumber, String mPushAddress, String mGameSide) {
        this.scheduleId = mScheduleId;
        this.serialNumber = mDeviceNumber;
        this.pushAddress = mPushAddress;
        this.gameGroup = "1";
        this.gameType = mGameSide.equals("3") ? "1" : "2";
        this.gameSide = mGameSide;
    }

    /**
     * Adds subject to the four-argument form. A null mGameSide still throws before gameSide and
     * subject are assigned.
     */
    public DeviceSerialParam(String mScheduleId, String mDeviceNumber, String mPushAddress, String mGameSide, String mSubject) {
        this.scheduleId = mScheduleId;
        this.serialNumber = mDeviceNumber;
        this.pushAddress = mPushAddress;
        this.gameGroup = "1";
        this.gameType = mGameSide.equals("3") ? "1" : "2";
        this.gameSide = mGameSide;
        this.subject = mSubject;
    }

    /**
     * Static, so instances need no enclosing DeviceSerialParam. It has no no-arg constructor, so
     * callers must use one of the two constructors below.
     */
    public static class ParamDTO implements Serializable {
        private String courtCode;
        private int courtType;
        private String gameCode;
        private String gameSide;
        private int gameType;
        private String homeTeam;
        private List<String> pushStream;
        private String visitingTeam;
        private String gameTitle;

        /**
         * Team-match form: courtType and gameType are both fixed to 1, mGameSize is stored as
         * gameSide, and gameTitle stays null.
         */
        public ParamDTO(String mGameCode, String mCourtCode, String mGameSize, String mHomeTeam, String mVisitingTeam, List<String> mPushStream) {
            this.gameCode = mGameCode;
            this.courtCode = mCourtCode;
            this.courtType = 1;
            this.gameSide = mGameSize;
            this.gameType = 1;
            this.homeTeam = mHomeTeam;
            this.visitingTeam = mVisitingTeam;
            this.pushStream = mPushStream;
        }

        /**
         * 自定义直播：没有主客队，只有直播名称；场地编码用默认的 "rmb_1"
         */
        public ParamDTO(String mGameCode, int mCourtType, String mGameSide, int mGameType, String mGameTitle, List<String> mPushStream) {
            // Court type and game type come from the caller here, unlike in the team constructor,
            // while homeTeam and visitingTeam stay null.
            this.gameCode = mGameCode;
            this.courtCode = "rmb_1";
            this.courtType = mCourtType;
            this.gameSide = mGameSide;
            this.gameType = mGameType;
            this.gameTitle = mGameTitle;
            this.pushStream = mPushStream;
        }

        public String getCourtCode() {
            return this.courtCode;
        }

        public int getCourtType() {
            return this.courtType;
        }

        public String getGameCode() {
            return this.gameCode;
        }

        public String getGameSide() {
            return this.gameSide;
        }

        public int getGameType() {
            return this.gameType;
        }

        public String getHomeTeam() {
            return this.homeTeam;
        }

        public List<String> getPushStream() {
            return this.pushStream;
        }

        public String getVisitingTeam() {
            return this.visitingTeam;
        }

        public void setCourtCode(String courtCode) {
            this.courtCode = courtCode;
        }

        public void setCourtType(int courtType) {
            this.courtType = courtType;
        }

        public void setGameCode(String gameCode) {
            this.gameCode = gameCode;
        }

        public void setGameSide(String gameSide) {
            this.gameSide = gameSide;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        /**
         * Replaces the stream list with the caller's reference rather than copying its items.
         */
        public void setPushStream(List<String> mUrlList) {
            this.pushStream = mUrlList;
        }

        public void setVisitingTeam(String visitingTeam) {
            this.visitingTeam = visitingTeam;
        }
    }
}
