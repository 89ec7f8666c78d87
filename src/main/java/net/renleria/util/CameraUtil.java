/*
 * Computes orientation and size settings for the android.hardware.Camera API.
 * setCameraDisplayOrientation combines the sensor's mounting angle with the current screen
 * rotation. setTakePicktrueOrientation rotates a captured bitmap by a fixed angle chosen by camera
 * facing. getCloselyPreSize picks the supported preview size that best fits a surface. The class
 * is a lazily created singleton that holds no other state.
 */
package net.renleria.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * 相机预览与拍照的方向、尺寸
 */
public class CameraUtil {

    private static CameraUtil instance;

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        if (instance == null) {
            instance = new CameraUtil();
        }
        return instance;
    }

    /**
     * 按屏幕方向设置预览方向
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so the angles are added and then inverted. Example:
            // sensor 270 with no screen rotation gives 270, then (360-270)%360 = 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Adding 360 keeps the value non-negative before the modulo. Example: sensor 90 with
            // screen rotation 270 gives (90-270+360)%360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * 把拍到的照片转正：后置摄像头旋转 90°，前置摄像头旋转 270° 并左右镜像
     */
    public Bitmap setTakePicktrueOrientation(int cameraId, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        Matrix matrix = new Matrix();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The rotation is applied first and the horizontal mirror after it, matching the order
            // of the post calls.
            matrix.postRotate(270);
            matrix.postScale(-1, 1);
        } else {
            matrix.postRotate(90);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 在支持的尺寸里找与预览区宽高比最接近（比例相同时面积最接近）的尺寸。
     * 竖屏时相机尺寸的宽高与屏幕相反，先对调再比较。
     */
    public Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight, List<Camera.Size> sizes) {
        // Camera sizes are listed in landscape, so a 1080x1920 portrait surface becomes a required
        // size of 1920x1080.
        int reqWidth = isPortrait ? surfaceHeight : surfaceWidth;
        int reqHeight = isPortrait ? surfaceWidth : surfaceHeight;
        for (Camera.Size size : sizes) {
            if (size.width == reqWidth && size.height == reqHeight) {
                return size;
            }
        }
        float reqRatio = (float) reqWidth / reqHeight;
        Camera.Size best = null;
        float bestRatioDiff = Float.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float ratioDiff = Math.abs((float) size.width / size.height - reqRatio);
            long areaDiff = Math.abs((long) size.width * size.height - (long) reqWidth * reqHeight);
            // Ratios within 0.001 count as a tie, which the smaller area difference then breaks.
            // Example: for a 1920x1080 request, 1280x720 (area diff 1152000) beats 3840x2160
            // (6220800), and 1440x1080 loses on ratio.
            if (ratioDiff < bestRatioDiff - 0.001f || (Math.abs(ratioDiff - bestRatioDiff) <= 0.001f && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        // An empty sizes list returns null.
        return best;
    }
}
