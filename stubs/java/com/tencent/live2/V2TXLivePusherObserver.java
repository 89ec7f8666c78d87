// Stand-in for Tencent LiteAV's V2TXLivePusherObserver (com.tencent.live2): what a pusher reports.
package com.tencent.live2;

import android.os.Bundle;

/**
 * Pusher callbacks with empty bodies; the SDK's class also has others, such as
 * onCaptureFirstVideoFrame.
 */
public abstract class V2TXLivePusherObserver {

    public void onError(int code, String msg, Bundle extraInfo) {
    }

    public void onWarning(int code, String msg, Bundle extraInfo) {
    }

    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
    }

    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
    }

    public void onLocalRecordBegin(int code, String storagePath) {
    }

    public void onLocalRecording(long durationMs, String storagePath) {
    }

    public void onLocalRecordComplete(int code, String storagePath) {
    }
}
