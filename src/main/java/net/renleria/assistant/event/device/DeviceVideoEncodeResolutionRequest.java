/*
 * Two-level request: the caller puts a resolution list into a
 * DeviceVideoEncodeStreamResolutionRequest, then passes that to setSubStream.
 */
package net.renleria.assistant.event.device;

import java.io.Serializable;
import java.util.List;

/**
 * 设置视频编码（分辨率），只设置子码流
 */
public class DeviceVideoEncodeResolutionRequest implements Serializable {

    private DeviceVideoEncodeStreamResolutionRequest subStream;

    public void setSubStream(DeviceVideoEncodeStreamResolutionRequest subStream) {
        this.subStream = subStream;
    }

    public static class DeviceVideoEncodeStreamResolutionRequest implements Serializable {
        private List<Integer> resolution;

        /**
         * Stores the caller's list reference, so changes made to that list afterwards show up here
         * too.
         */
        public void setResolution(List<Integer> resolution) {
            this.resolution = resolution;
        }
    }
}
