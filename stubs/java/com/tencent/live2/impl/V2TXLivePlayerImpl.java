// Stand-in for Tencent LiteAV's V2TXLivePlayerImpl (com.tencent.live2.impl; the SDK is native). No
// stream is fetched or decoded here: the player takes the URL and reports its state as the SDK does
// once a stream plays (connected, loading, first frame playing), on the main thread. An empty URL is
// refused (-2).
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private String url;
    private boolean playing;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Override
    public int startLivePlay(String url) {
        if (url == null || url.trim().isEmpty()) {
            return -2;
        }
        this.url = url;
        playing = true;
        final String playUrl = url;
        main.post(() -> {
            if (observer == null || !playing || !playUrl.equals(this.url)) {
                return;
            }
            Bundle info = new Bundle();
            info.putString("url", playUrl);
            observer.onConnected(this, info);
            observer.onVideoLoading(this, info);
            observer.onVideoPlaying(this, true, info);
        });
        return 0;
    }

    @Override
    public int stopPlay() {
        playing = false;
        return 0;
    }

    @Override
    public int isPlaying() {
        return playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        return 0;
    }

    @Override
    public int resumeVideo() {
        return 0;
    }
}
