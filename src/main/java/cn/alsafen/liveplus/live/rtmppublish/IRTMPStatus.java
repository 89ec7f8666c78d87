/*
 * Single-method callback that receives an RTMPSTATUS value.
 */
package cn.alsafen.liveplus.live.rtmppublish;

import cn.alsafen.liveplus.live.RTMPSTATUS;

/**
 * RTMP 推流状态回调（RTMPPublish.mRtmpStatus）
 */
public interface IRTMPStatus {
    void RTMPStatusCallback(RTMPSTATUS STATUS);
}
