// Stand-in for Tencent LiteAV's TXLivePushConfig (com.tencent.rtmp): encoder and camera settings of
// a TXLivePusher. No encoder or camera runs here (see TXLivePusher), so the settings are accepted
// and not used.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setVideoEncodeGop(int seconds) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setFrontCamera(boolean front) {
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }

    public void setPauseImg(Bitmap image) {
    }

    public void setPauseImg(int durationSeconds, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setCustomModeType(int type) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void enableNearestIP(boolean enable) {
    }

    public void setMaxVideoBitrate(int kbps) {
    }

    public void setAutoAdjustBitrate(boolean enable) {
    }

    public void setEnableZoom(boolean enable) {
    }
}
