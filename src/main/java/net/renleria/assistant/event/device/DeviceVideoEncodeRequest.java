/*
 * Two-level request: the caller sets bitRate on a DeviceVideoEncodeStreamRequest, then passes that
 * object to setSubStream on the outer one.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;

/**
 * 设置视频编码（码率），只设置子码流
 */
public class DeviceVideoEncodeRequest implements Serializable {

    private DeviceVideoEncodeStreamRequest subStream;

    public void setSubStream(DeviceVideoEncodeStreamRequest subStream) {
        this.subStream = subStream;
    }

    public static class DeviceVideoEncodeStreamRequest implements Serializable {
        /**
         * Stays 0 unless setBitRate is called.
         */
        private int bitRate;

        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }
    }
}
