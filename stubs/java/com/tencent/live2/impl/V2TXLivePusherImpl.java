// Stand-in for Tencent LiteAV's V2TXLivePusherImpl (com.tencent.live2.impl; the SDK is native and the
// app's code needs LiteAV 10.7+, newer than the served one). No camera, microphone, encoder or RTMP
// connection exists here: the pusher takes the push URL and reports its state as the SDK does once
// the stream is out (connecting, then connected), on the main thread; a URL that is not rtmp:// is
// refused (-2). Local recording makes the file at the path given and reports its begin and end;
// nothing is captured, so the file stays empty.
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    private boolean pushing;
    private String recordingPath;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    public int setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
        return 0;
    }

    public int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        return 0;
    }

    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType type) {
        return 0;
    }

    public int setEncoderMirror(boolean mirror) {
        return 0;
    }

    public int setWatermark(Bitmap watermark, float x, float y, float scale) {
        return 0;
    }

    public int startCamera(boolean frontCamera) {
        deviceManager.switchCamera(frontCamera);
        return 0;
    }

    public int stopCamera() {
        return 0;
    }

    public int startVirtualCamera(Bitmap image) {
        return 0;
    }

    public int stopVirtualCamera() {
        return 0;
    }

    public int startMicrophone() {
        return 0;
    }

    public int stopMicrophone() {
        return 0;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public int startPush(final String url) {
        if (url == null || !url.trim().startsWith("rtmp://")) {
            return -2;
        }
        pushing = true;
        main.post(() -> {
            if (observer == null || !pushing) {
                return;
            }
            observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting, "connecting to " + url, new Bundle());
            observer.onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected to " + url, new Bundle());
        });
        return 0;
    }

    public int stopPush() {
        if (pushing) {
            pushing = false;
            stopLocalRecording();
        }
        return 0;
    }


    public int startLocalRecording(V2TXLiveDef.V2TXLiveLocalRecordingParams params) {
        if (params == null || params.filePath == null || recordingPath != null) {
            return -1;
        }
        final String path = params.filePath;
        try {
            java.io.File file = new java.io.File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            return -1;
        }
        recordingPath = path;
        main.post(() -> {
            if (observer != null) observer.onLocalRecordBegin(0, path);
        });
        return 0;
    }

    public void stopLocalRecording() {
        final String path = recordingPath;
        if (path == null) {
            return;
        }
        recordingPath = null;
        main.post(() -> {
            if (observer != null) observer.onLocalRecordComplete(0, path);
        });
    }
}
