/*
 * Immutable record of an opened camera: the Camera object, its facing, the view size and the
 * preview size. isFrontFacing and isMirrored both compare facing with CAMERA_FACING_FRONT.
 * CameraUtil.openCamera fills both size pairs with the same values.
 */
package cn.alsafen.liveplus.live;

import android.hardware.Camera;

/**
 * 已打开的摄像头及其尺寸
 */
public class OpenedCamera {

    public final Camera camera;
    /** Camera.CameraInfo.CAMERA_FACING_BACK / CAMERA_FACING_FRONT */
    public final int facing;
    /** 预览画面宽高 */
    public final int width;
    public final int height;
    /** 摄像头预览尺寸 */
    public final int previewWidth;
    public final int previewHeight;

    public OpenedCamera(Camera camera, int facing, int width, int height, int previewWidth, int previewHeight) {
        this.camera = camera;
        this.facing = facing;
        this.width = width;
        this.height = height;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public boolean isFrontFacing() {
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 前置摄像头的画面是镜像的
     */
    public boolean isMirrored() {
        return isFrontFacing();
    }
}
