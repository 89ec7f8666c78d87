// Stand-in for Tencent LiteAV's V2TXLivePlayerObserver (com.tencent.live2): what a player reports.
package com.tencent.live2;

import android.os.Bundle;

/**
 * Player callbacks with empty bodies; the SDK's class also has others, such as onWarning.
 */
public abstract class V2TXLivePlayerObserver {

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }

    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
    }
}
