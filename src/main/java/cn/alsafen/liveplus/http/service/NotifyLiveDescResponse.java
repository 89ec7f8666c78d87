/*
 * Wraps a nested Data with the viewer count and points, both kept as strings, so any numeric use
 * needs parsing.
 */
package cn.alsafen.liveplus.http.service;

/**
 * 停播通知返回的本场直播数据
 */
public class NotifyLiveDescResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_count;//观看人数
        private String points;

        public String getUser_count() {
            return user_count;
        }

        public String getPoints() {
            return points;
        }
    }
}
