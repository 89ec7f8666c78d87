// Stand-in for Tencent LiteAV's V2TXLivePlayer (com.tencent.live2): a live-stream player.
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setObserver(V2TXLivePlayerObserver observer);

    int setRenderView(TXCloudVideoView view);

    int startLivePlay(String url);

    int stopPlay();

    int isPlaying();

    int pauseVideo();

    int resumeVideo();
}
