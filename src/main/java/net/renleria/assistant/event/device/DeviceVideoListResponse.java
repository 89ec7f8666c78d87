/*
 * A list of recorded game items. The outer object holds a list of Games, and each entry carries
 * court and game identifiers, team names, start and end times, a file size, a URL, and video and
 * image type codes. This nested Games is separate from DeviceInfoResponse.Games. It shares several
 * fields with that class and adds endTime, fileSize, url, videoType and imageType.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceVideoListResponse implements Serializable{

    /**
     * Null until setGames runs, and the list is shared by reference with whoever set it.
     */
    private List<Games> games;

    public List<Games> getGames() {
        return games;
    }

    public void setGames(List<Games> games) {
        this.games = games;
    }

    public static class Games implements Serializable {
        private String courtCode;
        private int courtType;
        /**
         * endTime and startTime are independent longs, and nothing checks that the end comes after
         * the start. A computed duration can therefore be negative: an end of 100 minus a start of
         * 200 gives -100.
         */
        private long endTime;
        /**
         * A long, so sizes past the int limit of 2147483647 fit without overflow.
         */
        private long fileSize;
        private String gameCode;
        private int gameSide;
        private int gameType;
        private String homeTeam;
        private long startTime;
        /**
         * The URL is kept as a plain string, with no parsing or validation.
         */
        private String url;
        /**
         * videoType and imageType are raw codes whose meanings are not defined in this class, and
         * unset values read as 0.
         */
        private int videoType;
        private int imageType;
        private String visitingTeam;

        public String getCourtCode() {
            return courtCode;
        }

        public int getCourtType() {
            return courtType;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getFileSize() {
            return fileSize;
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

        public int getImageType() {
            return imageType;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoType() {
            return videoType;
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

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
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

        public void setImageType(int imageType) {
            this.imageType = imageType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public void setVisitingTeam(String visitingTeam) {
            this.visitingTeam = visitingTeam;
        }
    }

}
