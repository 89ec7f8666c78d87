/*
 * Video encoder settings for a sub stream. The outer object wraps one
 * DeviceVideoEncodeStreamResponse holding the bit rate, rate control mode, compression name, frame
 * rate, GOP length and a resolution list. subStream is null until set, so readers check it before
 * reading nested values.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

public class DeviceVideoEncodeResponse implements Serializable{

    private DeviceVideoEncodeStreamResponse subStream;

    public DeviceVideoEncodeStreamResponse getSubStream() {
        return subStream;
    }

    public void setSubStream(DeviceVideoEncodeStreamResponse subStream) {
        this.subStream = subStream;
    }

    public static class DeviceVideoEncodeStreamResponse implements Serializable {
        /**
         * Numeric settings read as 0 and strings as null when never set, and no range checks are
         * made.
         */
        private int bitRate;
        private String bitRateControl;
        private String compression;
        private int fps;
        private int gop;
        /**
         * An integer list with no enforced length. DeviceCmdParam's SubStreamParam uses the same
         * List<Integer> type, so a value read here can be assigned there directly.
         */
        private List<Integer> resolution;

        public int getBitRate() {
            return bitRate;
        }

        public String getBitRateControl() {
            return bitRateControl;
        }

        public String getCompression() {
            return compression;
        }

        public int getFps() {
            return fps;
        }

        public int getGop() {
            return gop;
        }

        public List<Integer> getResolution() {
            return resolution;
        }

        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        public void setBitRateControl(String bitRateControl) {
            this.bitRateControl = bitRateControl;
        }

        public void setCompression(String compression) {
            this.compression = compression;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public void setResolution(List<Integer> resolution) {
            this.resolution = resolution;
        }
    }
}
