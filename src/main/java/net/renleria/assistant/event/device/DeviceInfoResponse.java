/*
 * Device status snapshot: identity and firmware strings, storage totals, battery percent, integer
 * status codes, a nested NetStatus for link states and a list of Games entries. All fields are set
 * and read through plain accessors. toString joins every field. NetStatus has no toString
 * override, so that part prints in Object's default form, while each Games entry prints through
 * its own toString.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceInfoResponse implements Serializable{

    private String deviceId;
    private String firmwareversion;
    /**
     * total and free are longs set independently, and nothing checks that free is at most total.
     */
    private long total;
    private long free;
    /**
     * No range check is made, so values outside 0 to 100 are stored as given.
     */
    private int powerPercent;
    /**
     * devStatus, liveType and cameraType are raw integer codes whose meanings are not defined in
     * this class, and unset values read as 0.
     */
    private int devStatus;
    private int liveType;
    private int cameraType;
    private NetStatus netStatus;
    /**
     * Null until setGames is called, and the getter returns the stored list itself, so callers
     * share it.
     */
    private List<Games> games;

    public int getCameraType() {
        return cameraType;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFirmwareversion() {
        return firmwareversion;
    }

    public long getFree() {
        return free;
    }

    public List<Games> getGames() {
        return games;
    }

    public int getLiveType() {
        return liveType;
    }

    public NetStatus getNetStatus() {
        return netStatus;
    }

    public int getPowerPercent() {
        return powerPercent;
    }

    public long getTotal() {
        return total;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFirmwareversion(String firmwareversion) {
        this.firmwareversion = firmwareversion;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public void setGames(List<Games> games) {
        this.games = games;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setNetStatus(NetStatus netStatus) {
        this.netStatus = netStatus;
    }

    public void setPowerPercent(int powerPercent) {
        this.powerPercent = powerPercent;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Concatenation turns each field into text with String.valueOf, so a null string,
        // netStatus or games prints as null rather than throwing. Only the two string fields are
        // quoted, so a null deviceId prints as deviceId='null'.
        return "DeviceInfoResponse{" +
                "deviceId='" + deviceId + '\'' +
                ", firmwareversion='" + firmwareversion + '\'' +
                ", total=" + total +
                ", free=" + free +
                ", powerPercent=" + powerPercent +
                ", devStatus=" + devStatus +
                ", liveType=" + liveType +
                ", cameraType=" + cameraType +
                ", netStatus=" + netStatus +
                ", games=" + games +
                '}';
    }

    /**
     * Per-interface link status integers, plus the name of the card in use and the wlan0 SSID.
     * Unset ints read as 0 and unset strings as null.
     */
    public static class NetStatus implements Serializable {

        private int eth0Status;
        private int ppp0Status;
        private String useNetCard;
        private String wlan0Ssid;
        private int wlan0Status;

        public int getEth0Status() {
            return eth0Status;
        }

        public int getPpp0Status() {
            return ppp0Status;
        }

        public String getUseNetCard() {
            return useNetCard;
        }

        public String getWlan0Ssid() {
            return wlan0Ssid;
        }

        public int getWlan0Status() {
            return wlan0Status;
        }

        public void setEth0Status(int eth0Status) {
            this.eth0Status = eth0Status;
        }

        public void setPpp0Status(int ppp0Status) {
            this.ppp0Status = ppp0Status;
        }

        public void setUseNetCard(String useNetCard) {
            this.useNetCard = useNetCard;
        }

        public void setWlan0Ssid(String wlan0Ssid) {
            this.wlan0Ssid = wlan0Ssid;
        }

        public void setWlan0Status(int wlan0Status) {
            this.wlan0Status = wlan0Status;
        }
    }

    /**
     * One game entry in the device report: codes, court and game type numbers, a side, team names
     * and a start time. It shares several fields with DeviceVideoListResponse.Games but is a
     * separate class.
     */
    public static class Games implements Serializable {

        private String gameCode;
        private String courtCode;
        private int courtType;
        private int gameType;
        private int gameSide;
        private String homeTeam;
        private String visitingTeam;
        private long startTime;

        public String getCourtCode() {
            return courtCode;
        }

        public int getCourtType() {
            return courtType;
        }

        public String getGameCode() {
            return gameCode;
        }

        public int getGameSide() {
            return gameSide;
        }

        public int getGameType() {
            return gameType;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getVisitingTeam() {
            return visitingTeam;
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

        public void setGameSide(int gameSide) {
            this.gameSide = gameSide;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setVisitingTeam(String visitingTeam) {
            this.visitingTeam = visitingTeam;
        }

        @Override
        public String toString() {
            // Follows the same pattern as the outer toString: string fields are quoted, so an
            // empty homeTeam prints homeTeam='' and a null one prints homeTeam='null'.
            return "Games{" +
                    "gameCode='" + gameCode + '\'' +
                    ", courtCode='" + courtCode + '\'' +
                    ", courtType=" + courtType +
                    ", gameType=" + gameType +
                    ", gameSide=" + gameSide +
                    ", homeTeam='" + homeTeam + '\'' +
                    ", visitingTeam='" + visitingTeam + '\'' +
                    ", startTime=" + startTime +
                    '}';
        }
    }
}
