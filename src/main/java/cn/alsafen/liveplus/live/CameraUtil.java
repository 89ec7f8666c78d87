/*
 * Helpers for the android.hardware.Camera API. openCamera takes the first camera with the
 * requested facing, opens it, and sets the nearest supported preview size plus continuous-video
 * focus when available. It returns an OpenedCamera, or null on any failure. closeCamera stops the
 * preview and releases the camera, and the torch helpers check support before switching. Whoever
 * receives the OpenedCamera owns its Camera and must pass it to closeCamera when done.
 */
package cn.alsafen.liveplus.live;

import android.hardware.Camera;

import java.util.List;

/**
 * 摄像头的打开、关闭与闪光灯
 */
public class CameraUtil {

    /**
     * 打开 facing 对应的摄像头，预览尺寸取最接近 width x height 的一项；打开失败返回 null
     */
    public static OpenedCamera openCamera(int facing, int width, int height) {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // First match wins; with two cameras of the same facing the lower id is used.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        // No camera faces that way, so return null without opening anything.
        if (cameraId == -1) {
            return null;
        }
        // Declared outside the try so the catch can release a camera that opened but then failed.
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = closestSize(parameters.getSupportedPreviewSizes(), width, height);
            // If the device lists no preview sizes, the requested width and height are used as is.
            int previewWidth = size != null ? size.width : width;
            int previewHeight = size != null ? size.height : height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-video focus is set only when supported; otherwise the device's default
            // focus stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Both the view size and the preview size in OpenedCamera receive the chosen preview
            // size.
            return new OpenedCamera(camera, facing, previewWidth, previewHeight, previewWidth, previewHeight);
        } catch (RuntimeException e) {
            // A runtime failure after or during open, such as a busy camera or rejected
            // parameters, releases whatever was opened and returns null; closeCamera ignores a
            // null camera.
            closeCamera(camera);
            return null;
        }
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Distance is the sum of the width and height gaps; asking for 1280x720 against
            // 1280x960 and 1920x1080 gives 240 and 1000, so 1280x960 wins.
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            // Strict less-than keeps the earlier size on a tie.
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public static void closeCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        // Errors from stopPreview or clearing the callback are logged and swallowed so that
        // release below still runs.
        try {
            camera.stopPreview();
            camera.setPreviewCallback(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        camera.release();
    }

    public static boolean isSupportTorch(Camera camera) {
        if (camera == null) {
            return false;
        }
        // A null list of flash modes means the camera has no flash.
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public static void switchTorch(Camera camera, boolean on) {
        // Null camera or no torch mode: return quietly without changing anything.
        if (!isSupportTorch(camera)) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
