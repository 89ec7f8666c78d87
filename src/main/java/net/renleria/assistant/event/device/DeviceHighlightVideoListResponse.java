/*
 * Holds the list of highlight videos returned by a device, each with start and end times, file
 * size and a link. Plain Serializable data holder with no parsing or checks.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceHighlightVideoListResponse implements Serializable {

    private List<Videos> videos;

    /**
     * Null until setVideos is called, since no list is created by default.
     */
    public List<Videos> getVideos() {
        return videos;
    }

    public void setVideos(List<Videos> videos) {
        this.videos = videos;
    }

    /**
     * One highlight clip; times stay unparsed strings, and fileSize is 0 unless set.
     */
    public static class Videos implements Serializable {

        /**
         * 视频结束时间
         */
        private String endTime;

        /**
         * 文件大小
         */
        private long fileSize;

        /**
         * 视频开始时间
         */
        private String startTime;

        /**
         * 视频链接
         */
        private String  url;

        public String getEndTime() {
            return endTime;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUrl() {
            return url;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
