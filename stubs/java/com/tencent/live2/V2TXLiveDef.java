// Stand-in for Tencent LiteAV's V2TXLiveDef (com.tencent.live2): the types of the V2 push and play
// API (as of LiteAV 10.7, which the app's code is written for).
package com.tencent.live2;

/**
 * Holds the enums and parameter types of the V2 push and play API, with only some of the SDK's
 * values (V2TXLiveMode lacks TXLiveMode_RTC) and no videoFps in the encoder parameters.
 */
public class V2TXLiveDef {

    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    public enum V2TXLiveVideoResolution {
        V2TXLiveVideoResolution640x360,
        V2TXLiveVideoResolution960x540,
        V2TXLiveVideoResolution1280x720
    }

    public enum V2TXLiveVideoResolutionMode {
        V2TXLiveVideoResolutionModeLandscape
    }

    public enum V2TXLiveMirrorType {
        V2TXLiveMirrorTypeDisable
    }

    public enum V2TXLivePushStatus {
        V2TXLivePushStatusDisconnected,
        V2TXLivePushStatusConnecting,
        V2TXLivePushStatusConnectSuccess,
        V2TXLivePushStatusReconnecting
    }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;
        public V2TXLiveVideoResolutionMode videoResolutionMode = V2TXLiveVideoResolutionMode.V2TXLiveVideoResolutionModeLandscape;
        public int videoBitrate;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            this.videoResolution = resolution;
        }
    }

    public static class V2TXLivePusherStatistics {
        public int appCpu;
        public int systemCpu;
        public int width;
        public int height;
        public int fps;
        public int videoBitrate;
        public int audioBitrate;
        public int netSpeed;
    }

    public static class V2TXLiveLocalRecordingParams {
        public String filePath;
    }
}
