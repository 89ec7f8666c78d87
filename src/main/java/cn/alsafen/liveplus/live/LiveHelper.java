/*
 * Manages the camera, a background handler thread, photo capture and an optional RTMP publisher,
 * and reports publishing health to a listener. Camera calls run under one lock and go through
 * CameraUtil. When publishing starts, a bitrate check is scheduled every three seconds on the
 * handler thread. Five zero readings in a row report a failure and stop the checks. takePhoto
 * grabs one preview frame and converts it to a Bitmap on the same thread, rotated and mirrored
 * according to the portrait flag. recycle() stops the thread and closes the camera.
 */
package cn.alsafen.liveplus.live;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.alsafen.liveplus.live.rtmppublish.IRTMPStatus;
import cn.alsafen.liveplus.live.rtmppublish.RTMPPublish;

import java.io.ByteArrayOutputStream;

@SuppressLint("NewApi")
public class LiveHelper {

    /**
     * Preview size requested from CameraUtil whenever openCamera or switchCamera opens a device.
     */
    public static final int DEFAULT_PREVIEW_WIDTH = 1280;

    public static final int DEFAULT_PREVIEW_HEIGHT = 720;


    private MediaMuxerWrapper mediaMuxer;

    /**
     * The publish callback and checkPublishStatus pass these codes as the literals 0, 1 and 2.
     */
    public static interface ILiveStatus {
        public static final int STATUS_PUBLISHING = 0;

        public static final int STATUS_STOP = 1;

        public static final int STATUS_PUBLIC_FAIL = 2;

        void onStatus(int status);
    }

    /**
     * camera
     */
    private volatile OpenedCamera openedCamera;
    /**
     * Guards openedCamera for every camera method and also guards the thread shutdown in recycle.
     */
    private Object lock = new Object();

    /**
     * Facing used by the next openCamera; setDefaultFace overrides it, and releaseCamera stores
     * the facing of the camera being closed so the next open reuses it.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    // handler thread
    private HandlerThread liveThread = new HandlerThread("[Live Thread]");
    /**
     * Runs on liveThread; it handles the status polling, the captureFrame work and anything passed
     * to runOnThread.
     */
    private EventHandler eventHandler;


    // live
    private RTMPPublish rtmpPublish;
    private IRTMPStatus rtmpStatus;
    private ILiveStatus liveStatusListener;

    // live info
    private int videoBitRate;


    // surface
    private boolean portrait;


    /**
     * The thread is started before getLooper is called because HandlerThread returns no looper for
     * a thread that is not alive.
     */
    public LiveHelper(boolean liveOrNot) {
        liveThread.start();
        eventHandler = new EventHandler(liveThread.getLooper());

        // With false, no publisher or callback is created, so getRTMPPublish returns null,
        // setPublishUrl does nothing and checkPublishStatus returns at once.
        if (liveOrNot) {
            rtmpPublish = new RTMPPublish();
            // mRtmpStatus is static, so the newest instance's callback replaces any earlier one.
            // recycle() sets it back to null if it is still this instance's callback.
            RTMPPublish.mRtmpStatus = rtmpStatus = new IRTMPStatus() {
                @Override
                public void RTMPStatusCallback(RTMPSTATUS STATUS) {
                    // PUBLISHING reports 0 and restarts polling; connect failure, disconnect and
                    // close report 1 and stop polling; any other status is ignored.
                    switch (STATUS) {
                        case PUBLISHING:
                            if (liveStatusListener != null) {
                                liveStatusListener.onStatus(0);
                            }
                            scheduleStatusCheck();
                            break;
                        case CONNECTFAILD:
                        case DISCONNECT:
                        case CLOSE:
                            if (liveStatusListener != null) {
                                liveStatusListener.onStatus(1);
                            }
                            cancelStatusCheck();
                            break;
                    }
                }
            };
        }
    }

    public LiveHelper() {
        this(true);
    }

    private class EventHandler extends Handler {

        public static final int WHAT_CHECK_STATUS = 1;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case WHAT_CHECK_STATUS:
                    checkPublishStatus();
                    break;
            }
        }
    }

    /**
     * Polling period in milliseconds, so five zero readings take about fifteen seconds.
     */
    public static final int CHECK_PUBLIC_RATE_INTERVAL = 3000;

    private int zeroBitrateCount;

    private void scheduleStatusCheck() {
        // 先取消上一次的
        eventHandler.removeMessages(EventHandler.WHAT_CHECK_STATUS);
        // Resetting here makes each new PUBLISHING event start a fresh run of zero readings.
        zeroBitrateCount = 0;
        eventHandler.sendEmptyMessageDelayed(EventHandler.WHAT_CHECK_STATUS, CHECK_PUBLIC_RATE_INTERVAL);
    }

    private void cancelStatusCheck() {
        eventHandler.removeMessages(EventHandler.WHAT_CHECK_STATUS);
    }

    /**
     * Runs on liveThread and counts consecutive zero-bitrate readings; a nonzero reading resets
     * the count. Example: the readings 0, 0, 500, 0, 0, 0, 0, 0 reset at the third check, and the
     * eighth check is the fifth zero in a row, so it reports 2 and stops polling.
     */
    private void checkPublishStatus() {
        if (rtmpPublish == null) {
            return;
        }

        if (rtmpPublish.GetCurrentBitrate() == 0) {
            zeroBitrateCount++;
            // Status 2 fires exactly once per run, because this path returns without rescheduling.
            if (zeroBitrateCount == 5) {
                // stop check
                eventHandler.removeMessages(EventHandler.WHAT_CHECK_STATUS);
                if (liveStatusListener != null) {
                    liveStatusListener.onStatus(2);
                }
                return;
            }
        } else {
            zeroBitrateCount = 0;
        }

        // The check reschedules itself, so polling continues until cancelStatusCheck runs or the
        // failure limit is reached.
        eventHandler.sendEmptyMessageDelayed(EventHandler.WHAT_CHECK_STATUS, CHECK_PUBLIC_RATE_INTERVAL);
    }


    /**
     * recycle resource
     */
    public void recycle() {
        // Quitting the looper drops any pending status checks and posted captures. Nulling the
        // field makes a second call skip the quit.
        synchronized (lock) {
            if (liveThread != null) {
                liveThread.quit();
                liveThread = null;
            }

            // When no camera is open, null is passed to closeCamera.
            CameraUtil.closeCamera(openedCamera == null ? null : openedCamera.camera);
            openedCamera = null;
            if (RTMPPublish.mRtmpStatus == rtmpStatus) {
                RTMPPublish.mRtmpStatus = null;
            }
        }
    }

    public void runOnThread(Runnable runnable) {
        eventHandler.post(runnable);
    }

    public void runOnThread(Runnable runnable, long delay) {
        eventHandler.postDelayed(runnable, delay);
    }

    /**
     * open the camera of the default face if no camera is opened yet.
     */
    public OpenedCamera openCamera() {
        // Repeat calls return the camera that is already open instead of opening another.
        synchronized (lock) {
            if (openedCamera != null) {
                return openedCamera;
            }

            openedCamera = CameraUtil.openCamera(cameraId,DEFAULT_PREVIEW_WIDTH,DEFAULT_PREVIEW_HEIGHT);

            return openedCamera;
        }
    }

    /**
     * switch front camera and back camera. returns null if no camera is opened.
     */
    public OpenedCamera switchCamera() {
        synchronized (lock) {
            if (openedCamera == null) {
                // can not call this method when there is no open camera
                return null;
            }

            // A back camera switches to front, and any other facing switches to back.
            int newFace = (openedCamera.facing == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;

            CameraUtil.closeCamera(openedCamera.camera);
            // Clearing the field first means that if the reopen throws, the field is left null
            // rather than pointing at the closed camera. cameraId is not updated here; only
            // releaseCamera records the facing.
            openedCamera = null;
            openedCamera = CameraUtil.openCamera(newFace,DEFAULT_PREVIEW_WIDTH,DEFAULT_PREVIEW_HEIGHT);

            return openedCamera;
        }
    }


    /**
     * true if camera supports Torch
     */
    public boolean isSupportTorch() {
        synchronized (lock) {
            return CameraUtil.isSupportTorch(openedCamera == null ? null : openedCamera.camera);
        }
    }

    /**
     * true if camera opened
     */
    public boolean isCameraOpened() {
        synchronized (lock) {
            return openedCamera != null;
        }
    }

    /**
     * 闪光灯
     *
     * @param on true to turn the torch on
     */
    public void switchTorch(boolean on) {
        synchronized (lock) {
            if (openedCamera == null) {
                return;
            }
            CameraUtil.switchTorch(openedCamera.camera, on);
        }
    }

    public void releaseCamera() {
        synchronized (lock) {
            if (openedCamera != null) {
                cameraId = openedCamera.facing;

                CameraUtil.closeCamera(openedCamera.camera);
                openedCamera = null;
            }
        }
    }

    /**
     * Returns (0,0) when no camera is open. Otherwise portrait puts the shorter preview side in x
     * and landscape puts it in y; for example, a 1280x720 preview gives (720,1280) in portrait and
     * (1280,720) in landscape.
     */
    public Point getEncodeSize(boolean isPortrait) {
        synchronized (lock) {
            Point size = new Point();
            if (openedCamera == null) {
                return size;
            }

            if (isPortrait) {
                size.x = openedCamera.previewWidth > openedCamera.previewHeight ? openedCamera.previewHeight : openedCamera.previewWidth;
                size.y = openedCamera.previewWidth > openedCamera.previewHeight ? openedCamera.previewWidth : openedCamera.previewHeight;
            } else {
                size.x = openedCamera.previewWidth > openedCamera.previewHeight ? openedCamera.previewWidth : openedCamera.previewHeight;
                size.y = openedCamera.previewWidth > openedCamera.previewHeight ? openedCamera.previewHeight : openedCamera.previewWidth;
            }
            return size;
        }
    }

    /**
     * Does nothing without an open camera or a texture; exceptions from the camera are printed,
     * not thrown.
     */
    public void startPreview(SurfaceTexture texture) {
        synchronized (lock) {
            if (openedCamera == null || texture == null) {
                return;
            }

            try {
                openedCamera.camera.setPreviewTexture(texture);
                openedCamera.camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * takePhoto calls onEvent() with no arguments when no camera is open, and otherwise calls
     * onEvent with one Bitmap, which is null if the conversion failed.
     */
    public static interface EventListener {
        void onEvent(Object... data);
    }

    public void takePhoto(final EventListener listener) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }

            // The camera and the mirrored flag are captured under the lock so the delivered frame
            // is processed with the camera that was open when the photo was requested.
            final Camera camera = openedCamera == null ? null : openedCamera.camera;
            if (camera == null) {
                listener.onEvent();
                return;
            }
            final boolean mirrored=openedCamera.isMirrored();
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(final byte[] frame, final Camera frameCamera) {
                    // JPEG encoding and decoding are moved off the preview callback and onto
                    // liveThread.
                    eventHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            captureFrame(camera, frame, mirrored,listener);
                        }
                    });
                }
            });
        }
    }

    /**
     * Converts one preview frame to a Bitmap and always calls the listener, on liveThread, with
     * the result or null.
     */
    private void captureFrame(Camera camera, byte[] frame,boolean mirror,EventListener listener) {
        Bitmap bitmap = null;
        try {
            Camera.Parameters parameters = camera == null ? null : camera.getParameters();
            if (parameters != null) {
                // 将帧保存成 jpeg
                int format = parameters.getPreviewFormat();
                Camera.Size size = parameters.getPreviewSize();
                int w = size.width;
                int h = size.height;

                Rect rect = new Rect(0, 0, w, h);
                // The frame is read using the camera's current preview format and size. YuvImage
                // rejects formats other than NV21 and YUY2 by throwing, which ends in the catch
                // below.
                YuvImage img = new YuvImage(frame, format, w, h, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Compresses the whole frame at JPEG quality 70.
                img.compressToJpeg(rect, 70, baos);

                Bitmap frameBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());

                Matrix matrix = new Matrix();

                // In portrait, a mirrored camera is rotated 270 degrees and then flipped
                // horizontally, and any other camera is rotated 90 degrees. In landscape, only a
                // mirrored camera is flipped, and otherwise the matrix stays identity.
                if (portrait) {
                    if (mirror) {
                        matrix.postRotate(270);
                        matrix.postScale(-1, 1);
                    }else{
                        matrix.postRotate(90);
                    }
                } else if (mirror) {
                    matrix.postScale(-1, 1);
                }
                bitmap = Bitmap.createBitmap(frameBitmap, 0, 0, frameBitmap.getWidth(), frameBitmap.getHeight(), matrix, false);
                // createBitmap may hand back the source itself when the matrix is identity
                if (bitmap != frameBitmap) {
                    frameBitmap.recycle();
                }
            }
        } catch (Exception e) {
            // Any failure leaves bitmap null, and the listener is still called with it.
            LiveLog.logInfo("截图失败:(");
        }

        listener.onEvent(bitmap);
    }


    public void setOrientation(boolean isPortrait) {
        portrait = isPortrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Takes effect only at the next openCamera, and is replaced by the facing saved in
     * releaseCamera.
     */
    public void setDefaultFace(int faceDirection) {
        cameraId = faceDirection;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setLiveStatusListener(ILiveStatus listener) {
        this.liveStatusListener = listener;
    }

    public RTMPPublish getRTMPPublish() {
        return rtmpPublish;
    }

    /**
     * Has no effect when the helper was built without live publishing.
     */
    public void setPublishUrl(String publishUrl) {
        if (rtmpPublish != null) {
            rtmpPublish.mPublishUrl = publishUrl;
        }
    }

    public MediaMuxerWrapper getMediaMuxer() {
        return mediaMuxer;
    }
    public void setMediaMuxer(MediaMuxerWrapper mediaMuxer){
        this.mediaMuxer=mediaMuxer;
    }
    /**
     * Ignored until a muxer has been set through setMediaMuxer.
     */
    public void updateSavedFilePath(String path){
        if (mediaMuxer != null) {
            mediaMuxer.setOutputPath(path);
        }
    }

}
