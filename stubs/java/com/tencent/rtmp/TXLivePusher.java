// Stand-in for Tencent LiteAV's TXLivePusher (com.tencent.rtmp; the SDK is native and the code of
// the app needs a newer one than is served). No camera, encoder or RTMP connection exists here: the
// pusher takes the push URL and reports its state to the listener as the SDK does once the stream
// is out (1001 connected, 1002 push begun), on the main thread. A URL that is not rtmp:// is refused
// (-1) with no events.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private String pushUrl;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().startsWith("rtmp://")) {
            return -1;
        }
        pushUrl = url.trim();
        pushing = true;
        report(PUSH_EVT_CONNECT_SUCC, "connected to " + pushUrl);
        report(PUSH_EVT_PUSH_BEGIN, "push begun");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void setMute(boolean mute) {
    }

    public void switchCamera() {
    }

    /** There is no camera flash here. */
    public boolean turnOnFlashLight(boolean enable) {
        return false;
    }

    public boolean setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        return true;
    }

    public boolean stopBGM() {
        return true;
    }

    public void stopScreenCapture() {
    }

    private void report(final int event, final String message) {
        main.post(() -> {
            if (listener != null && pushing) {
                Bundle param = new Bundle();
                param.putString("EVT_MSG", message);
                listener.onPushEvent(event, param);
            }
        });
    }
}
