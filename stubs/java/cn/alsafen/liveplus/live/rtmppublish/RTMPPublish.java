// Stand-in for the native RTMP publisher of the live camera engine (a native library, not rebuilt
// here). It keeps the publish URL; no stream leaves the device, so the measured bitrate is 0 and
// no status is reported to mRtmpStatus.
package cn.alsafen.liveplus.live.rtmppublish;

public class RTMPPublish {

    public static IRTMPStatus mRtmpStatus;

    public String mPublishUrl;

    private int currentBitrate;

    public int GetCurrentBitrate() {
        return currentBitrate;
    }
}
