/*
 * Four push states, delivered to listeners through IRTMPStatus.RTMPStatusCallback.
 */
package cn.alsafen.liveplus.live;

/**
 * RTMP 推流状态
 */
public enum RTMPSTATUS {
    PUBLISHING, CONNECTFAILD, DISCONNECT, CLOSE
}
