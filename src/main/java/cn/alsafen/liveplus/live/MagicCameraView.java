/*
 * Shows the camera preview through OpenGL and feeds the same frames to a TextureMovieEncoder for
 * live publishing and recording. A LiveHelper owns the camera and a worker thread, and camera work
 * runs on that thread. Texture, filter and watermark work is queued onto the GL thread with
 * queueEvent. Each camera frame lands on an external OES texture through a SurfaceTexture, which
 * requests a render; the frame is drawn with the current filter and watermarks and then handed to
 * the encoder while it records. setLiveHelper must be called before onResume or any camera call,
 * because nearly every method uses liveHelper.
 */
package cn.alsafen.liveplus.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.alsafen.liveplus.live.filter.GPUImageFilter;
import cn.alsafen.liveplus.live.filter.MagicFilterFactory;
import cn.alsafen.liveplus.live.filter.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 相机拍摄预览视图
 */
@SuppressLint("NewApi")
public class MagicCameraView extends MagicBaseView {

    private SurfaceTexture surfaceTexture;

    public static final int WATERMARK_ID_SCORE = 1;
    public static final int WATERMARK_ID_NOTICE = 2;

    private TextureMovieEncoder movieEncoder = new TextureMovieEncoder();
    private LiveHelper liveHelper;
    /**
     * Scratch matrix refilled each frame from the SurfaceTexture and reused, so nothing is
     * allocated per frame.
     */
    float[] transformMatrix = new float[16];

    /**
     * 当前滤镜类型
     */
    private MagicFilterType filterType = MagicFilterType.NONE;

    /**
     * liveHelper打开摄像机后的监听
     */
    private LiveHelper.EventListener cameraOpenedListener;

    /**
     * Enabled in onResume and disabled in onPause.
     */
    private OrientationEventListener orientationListener;
    private WindowManager windowManager;
    /**
     * Display rotation as last applied by updateRotation, or the rotation at construction until
     * then; isPortrait and the orientation listener read it.
     */
    private int displayRotation;
    /**
     * Set by every constructor and cleared by recycle.
     */
    public static Context mAppContext;

    /**
     * Touched only inside GL-thread runnables and callbacks. The list survives releaseResources so
     * that setupTexture can give the same watermarks fresh GL resources on the next surface.
     */
    private List<WatermarkRender> watermarkRenders;

    public MagicCameraView(Context context) {
        this(context, null);
    }

    public MagicCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppContext = context.getApplicationContext();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayRotation = windowManager.getDefaultDisplay().getRotation();
        // Acts only when the display rotation differs from the one last applied. It then asks
        // liveHelper for the opened camera and reapplies the texture rotation and view size for
        // that camera.
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (windowManager.getDefaultDisplay().getRotation() != displayRotation) {
                    OpenedCamera openedCamera = liveHelper.openCamera();
                    if (openedCamera != null) {
                        updateRotation(openedCamera.isFrontFacing(), openedCamera.width, openedCamera.height);
                        adjustSurfaceSize(MagicCameraView.this, openedCamera.width, openedCamera.height);
                    }
                }
            }
        };
    }

    /**
     * Also hands the helper's RTMP publisher and muxer to the encoder, so it must run before
     * encoding starts.
     */
    public void setLiveHelper(LiveHelper liveHelper) {
        this.liveHelper = liveHelper;
        movieEncoder.setRtmpPublish(liveHelper.getRTMPPublish());
        movieEncoder.setMuxer(this.liveHelper.getMediaMuxer());
    }

    public LiveHelper getLiveHelper() {
        return liveHelper;
    }

    public void setCameraOpenedListener(LiveHelper.EventListener cameraOpenedListener) {
        this.cameraOpenedListener = cameraOpenedListener;
    }

    /**
     * A null bitmap is ignored. The work runs on the GL thread because initialising a render needs
     * the GL context. A watermark with the same id is released and replaced rather than
     * duplicated, and a recording encoder receives the new one too.
     */
    public void addWatermark(final int id, final Bitmap bitmap, final int offsetX, final int offsetY) {
        if (bitmap == null) {
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (watermarkRenders != null) {
                    WatermarkRender watermarkRender = null;
                    for (WatermarkRender render : watermarkRenders) {
                        if (render.getId() == id) {
                            watermarkRender = render;
                            break;
                        }
                    }
                    if (watermarkRender != null) {
                        watermarkRenders.remove(watermarkRender);
                        watermarkRender.release();
                    }
                }
                if (watermarkRenders == null) {
                    watermarkRenders = new ArrayList<WatermarkRender>(2);
                }
                // Built against the current view size, which setupTexture refreshes after a
                // surface change.
                WatermarkRender watermarkRender = new WatermarkRender(id, bitmap, viewWidth, viewHeight, offsetX, offsetY);
                watermarkRender.init();
                watermarkRenders.add(watermarkRender);
                if (movieEncoder.isRecording()) {
                    movieEncoder.postWatermark(watermarkRender.getWatermark());
                }
            }
        });
    }

    /**
     * An unknown id changes nothing locally, but the removal is still posted to a recording
     * encoder, which keeps its own watermark copies.
     */
    public void removeWatermark(final int id) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (watermarkRenders != null) {
                    WatermarkRender watermarkRender = null;
                    for (WatermarkRender render : watermarkRenders) {
                        if (render.getId() == id) {
                            watermarkRender = render;
                            break;
                        }
                    }
                    if (watermarkRender != null) {
                        watermarkRenders.remove(watermarkRender);
                        watermarkRender.release();
                    }
                }
                if (movieEncoder.isRecording()) {
                    movieEncoder.postRemoveWatermark(id);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Orientation tracking and camera opening start before the GL view resumes.
        orientationListener.enable();
        openCamera();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The encoder stop and the GL cleanup are only queued, while the camera is released
        // directly on the calling thread, all before the GL view pauses.
        orientationListener.disable();
        stopLive();
        liveHelper.releaseCamera();
        releaseResources();
        super.onPause();
    }

    /**
     * 停止编码并回收直播资源
     */
    public void recycle() {
        // Stops the encoder directly on the calling thread, unlike stopLive, which queues the stop
        // on the GL thread.
        mAppContext = null;
        movieEncoder.stopEncoding();
        liveHelper.recycle();
    }

    /**
     * Runs on the GL thread from onSurfaceCreated. The OES texture and SurfaceTexture are created
     * only while textureId is -1, and preview starts only if creation succeeded. The filter is
     * reset on every call, and retained watermarks get the new view size and new GL resources and
     * are re-posted to a recording encoder.
     */
    private void setupTexture() {
        if (textureId == -1) {
            textureId = OpenGlUtils.getExternalOESTextureId();
            if (textureId != -1) {
                surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
                liveHelper.startPreview(surfaceTexture);
            }
        }
        setFilter(filterType);
        if (watermarkRenders != null) {
            for (WatermarkRender render : watermarkRenders) {
                render.setViewSize(viewWidth, viewHeight);
                render.init();
                if (movieEncoder.isRecording()) {
                    movieEncoder.postWatermark(render.getWatermark());
                }
            }
        }
    }

    /**
     * 取消渲染并列所有的资源
     */
    private void releaseResources() {
        // Runs on the GL thread so that the texture and filter are deleted in their own context.
        // textureId returns to -1 so that setupTexture builds a new texture next time; the
        // watermark list is kept and only its GL resources are released.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (filter != null) {
                    filter.destroy();
                    filter = null;
                }
                if (watermarkRenders != null) {
                    for (WatermarkRender render : watermarkRenders) {
                        render.release();
                    }
                }
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        setupTexture();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        super.onDrawFrame(gl);
        // Nothing is drawn until setupTexture has run and a filter exists.
        if (surfaceTexture == null || this.filter == null) return;
        // updateTexImage latches the newest camera frame and must come before getTransformMatrix,
        // which returns the matrix for that latched frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        this.filter.setTextureTransformMatrix(transformMatrix);
        this.filter.onDrawFrame(textureId, cubeBuffer, textureBuffer);
        // Watermarks are drawn after the filter so they appear on top of the preview.
        if (watermarkRenders != null) {
            for (WatermarkRender render : watermarkRenders) {
                render.draw(gl);
            }
        }
        // The encoder is signalled only while recording, and only after the preview has been
        // drawn.
        if (movieEncoder.isRecording()) {
            movieEncoder.frameAvailable(surfaceTexture);
        }
    }

    /**
     * 切换相机滤镜
     */
    @Override
    public void setFilter(MagicFilterType type) {
        // Stored so the filter can be rebuilt after a surface change and copied for the encoder
        // and for photos.
        filterType = type;
        super.setFilter(type);
    }

    /**
     * Only requests a render; the frame itself is consumed on the GL thread in onDrawFrame.
     */
    private SurfaceTexture.OnFrameAvailableListener frameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            requestRender();
        }
    };

    /**
     * A null camera, meaning it failed to open, changes nothing. The rotation is updated before
     * the size because updateRotation stores displayRotation, which isPortrait reads inside
     * adjustSurfaceSize. Preview restarts on the GL thread only if the SurfaceTexture already
     * exists; otherwise setupTexture starts it.
     */
    private void applyOpenedCamera(OpenedCamera openedCamera) {
        if (openedCamera == null) return;
        updateRotation(openedCamera.isFrontFacing(), openedCamera.width, openedCamera.height);
        adjustSurfaceSize(MagicCameraView.this, openedCamera.width, openedCamera.height);
        if (surfaceTexture != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    liveHelper.startPreview(surfaceTexture);
                }
            });
        }
    }

    /**
     * Example: ROTATION_0 with the back camera gives 90 degrees, no horizontal flip and a vertical
     * flip. With the front camera it gives 270 degrees, a horizontal flip and no vertical flip. A
     * rotation outside the four cases leaves 0 degrees.
     */
    private void updateRotation(boolean flipHorizontal, int cameraWidth, int cameraHeight) {
        int displayRotation = this.windowManager.getDefaultDisplay().getRotation();
        int rotateDegrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                rotateDegrees = flipHorizontal ? 270 : 90;
                break;
            case Surface.ROTATION_90:
                rotateDegrees = flipHorizontal ? 180 : 0;
                break;
            case Surface.ROTATION_180:
                rotateDegrees = flipHorizontal ? 90 : 270;
                break;
            case Surface.ROTATION_270:
                rotateDegrees = flipHorizontal ? 0 : 180;
                break;
        }

        if (this.filter != null) {
            this.filter.onInputSizeChanged(cameraWidth, cameraHeight);
        }

        // The preview flips exactly one axis: horizontally for the front camera, vertically
        // otherwise.
        float[] drawTextureBuffer = TextureRotationUtil.getRotation(Rotation.fromInt(rotateDegrees), flipHorizontal, !flipHorizontal);
        textureBuffer.clear();
        textureBuffer.put(drawTextureBuffer).position(0);

        if (flipHorizontal) {
            // 编码用的纹理坐标：按屏幕方向与摄像机宽高关系决定是否同时翻转两个轴
            boolean flip;
            // Example: at ROTATION_0 a 1280x720 camera is wider than tall, so both axes flip; at
            // ROTATION_90 the same camera flips neither.
            if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) {
                flip = cameraWidth > cameraHeight;
            } else {
                flip = cameraWidth <= cameraHeight;
            }
            float[] encodeTextureBuffer = TextureRotationUtil.getRotation(Rotation.fromInt(rotateDegrees), flip, flip);
            outputTextureBuffer.clear();
            outputTextureBuffer.put(encodeTextureBuffer).position(0);
        } else {
            // The back camera is encoded with the same coordinates as the preview.
            outputTextureBuffer.clear();
            outputTextureBuffer.put(drawTextureBuffer).position(0);
        }
        // The encoder coordinates are pushed again on every rotation update, so recordings follow
        // the screen orientation.
        movieEncoder.setTexCoords(outputTextureBuffer);
        // Stored last, after both buffers are rebuilt.
        this.displayRotation = displayRotation;
    }

    /**
     * 按照摄像机的尺寸设置预览视图的尺寸
     */
    private void adjustSurfaceSize(final SurfaceView surfaceView, int videoWidth, int videoHeight) {
        // Example: a portrait 1080x1920 display with a 1280x720 camera gives shortEdge 1080 and
        // longEdge 1080*1280/720 = 1920, so the view becomes 1080x1920. The long edge keeps the
        // camera aspect ratio, is truncated to an int and can exceed the screen.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int phoneWidth = display.getWidth();
        int phoneHeight = display.getHeight();
        int surfaceWidth;
        int surfaceHeight;
        if (isPortrait()) {
            surfaceWidth = Math.min(phoneWidth, phoneHeight);
            surfaceHeight = Math.max(surfaceWidth, phoneHeight);
        } else {
            surfaceWidth = Math.max(phoneWidth, phoneHeight);
            surfaceHeight = Math.min(surfaceWidth, phoneHeight);
        }
        int videoLongSide = videoWidth > videoHeight ? videoWidth : videoHeight;
        int videoShortSide = videoWidth < videoHeight ? videoWidth : videoHeight;
        int shortEdge = surfaceWidth < surfaceHeight ? surfaceWidth : surfaceHeight;
        int longEdge = (int) (shortEdge * ((float) videoLongSide / videoShortSide));

        // The params are changed on the calling thread but applied on the main thread, where views
        // may be changed; surfaceChanged then receives the same size.
        final ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (isPortrait()) {
            layoutParams.width = shortEdge;
            layoutParams.height = longEdge;
        } else {
            layoutParams.width = longEdge;
            layoutParams.height = shortEdge;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                surfaceView.setLayoutParams(layoutParams);
                surfaceChanged(layoutParams.width, layoutParams.height);
            }
        });
        LiveLog.logInfo("屏幕宽高: [" + surfaceWidth + " - " + surfaceHeight + "]" + ",  view宽高:[" + layoutParams.width + " - " + layoutParams.height + "]" + ", camera宽高:[" + videoWidth + " - " + videoHeight + "]");
    }

    /***
     * 开启直播
     */
    public void startLive() {
        // Without a texture, meaning the surface is not yet created, the call retries every 50 ms
        // on the helper thread until setupTexture has made one.
        if (textureId == -1) {
            liveHelper.runOnThread(new Runnable() {
                @Override
                public void run() {
                    startLive();
                }
            }, 50);
            return;
        }
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Nothing starts unless the camera is open. The encoder is given the GL thread's
                // current EGL context together with the encoder texture coordinates.
                if (liveHelper.isCameraOpened()) {
                    Point size = liveHelper.getEncodeSize(isPortrait());
                    EncodeParams.setParams(size.x, size.y, liveHelper.getVideoBitRate());
                    movieEncoder.startEncoding(EGL14.eglGetCurrentContext(), outputTextureBuffer);

                    // 重新传入滤镜及纹理
                    GPUImageFilter filter = MagicFilterFactory.createFilter(filterType);
                    if (filter != null) {
                        filter.init();
                        filter.onDisplaySizeChanged(viewWidth, viewHeight);
                        filter.onInputSizeChanged(textureWidth, textureHeight);
                    }
                    movieEncoder.postFilter(filter);
                    if (watermarkRenders != null) {
                        for (WatermarkRender render : watermarkRenders) {
                            movieEncoder.postWatermark(render.getWatermark());
                        }
                    }
                    // The texture id is posted last, after the filter and the watermarks.
                    movieEncoder.postTextureId(textureId);
                }
            }
        });
    }

    public void stopLive() {
        // Only queues the stop and does not wait for encoding to end.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                movieEncoder.stopEncoding();
            }
        });
    }

    @Override
    protected void onFilterReady() {
        // Keeps a recording encoder's filter in step with a filter change, building a separate
        // instance as startLive does.
        if (movieEncoder.isRecording()) {
            GPUImageFilter filter = MagicFilterFactory.createFilter(filterType);
            if (filter != null) {
                filter.init();
                filter.onDisplaySizeChanged(viewWidth, viewHeight);
                filter.onInputSizeChanged(textureWidth, textureHeight);
            }
            movieEncoder.postFilter(filter);
        }
    }

    public void openCamera() {
        //如果摄像头打开的方向和屏幕方向不一致，则隔50ms重试。
        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) != liveHelper.isPortrait()) {
            liveHelper.runOnThread(new Runnable() {
                public void run() {
                    openCamera();
                }
            }, 50);
            return;
        }
        // Once the orientations agree, the camera opens on the helper thread. The listener is
        // notified even if opening failed.
        liveHelper.runOnThread(new Runnable() {
            public void run() {
                OpenedCamera openedCamera = liveHelper.openCamera();
                applyOpenedCamera(openedCamera);
                if (cameraOpenedListener != null) {
                    cameraOpenedListener.onEvent();
                }
            }
        });
    }

    public void switchCamera() {
        // The texture size is sampled before and after the switch. If it changed while recording,
        // encoding restarts through stopLive and then startLive so the encoder is set up for the
        // new size. The listener is notified in every case.
        liveHelper.runOnThread(new Runnable() {
            public void run() {
                int oldTextureWidth = textureWidth;
                int oldTextureHeight = textureHeight;
                OpenedCamera openedCamera = liveHelper.switchCamera();
                applyOpenedCamera(openedCamera);
                if (movieEncoder.isRecording() && (oldTextureWidth != textureWidth || oldTextureHeight != textureHeight)) {
                    stopLive();
                    startLive();
                }

                if (cameraOpenedListener != null) {
                    cameraOpenedListener.onEvent();
                }
            }
        });
    }

    public void queueRunnable(Runnable runnable) {
        // Runs on the helper's worker thread, not the GL thread.
        liveHelper.runOnThread(runnable);
    }

    public boolean isSupportTorch() {
        return liveHelper.isSupportTorch();
    }

    public boolean isCameraOpened() {
        return liveHelper.isCameraOpened();
    }

    public void switchTorch(final boolean torch) {
        // Runs on the helper thread along with the other camera calls.
        liveHelper.runOnThread(new Runnable() {
            @Override
            public void run() {
                liveHelper.switchTorch(torch);
            }
        });
    }

    public void takePhoto(final LiveHelper.EventListener listener) {
        // params[0] is taken as the photo Bitmap. With a filter other than NONE, the photo is
        // filtered on the GL thread, and afterwards the viewport and the preview filter's input
        // size are reset to preview values. The finally block makes sure the listener still gets a
        // bitmap: the filtered one on success, the unfiltered photo on failure. A null photo is
        // passed on as null.
        liveHelper.takePhoto(new LiveHelper.EventListener() {
            @Override
            public void onEvent(Object... params) {
                Bitmap bitmap = null;
                if (params != null) {
                    bitmap = (Bitmap) params[0];
                }
                if (bitmap != null) {
                    if (filterType != MagicFilterType.NONE) {
                        final Bitmap bitmapCopy = bitmap;
                        queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap finalBitmap = bitmapCopy;
                                try {
                                    finalBitmap = OpenGlUtils.applyFilter(bitmapCopy, filter, textureWidth, textureHeight);
                                    GLES20.glViewport(0, 0, viewWidth, viewHeight);
                                    filter.onInputSizeChanged(textureWidth, textureHeight);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    listener.onEvent(finalBitmap);
                                }
                            }
                        });
                    } else {
                        listener.onEvent(bitmap);
                    }
                } else {
                    listener.onEvent(bitmap);
                }
            }
        });
    }

    public void switchBeautyCamera(boolean isBeauty) {
        // Turning beauty off selects NONE, whatever filter was set before.
        if (isBeauty) {
            setFilter(MagicFilterType.BEAUTY);
        } else {
            setFilter(MagicFilterType.NONE);
        }
    }

    public boolean isRecording() {
        return movieEncoder.isRecording();
    }

    public boolean isPortrait() {
        // ROTATION_0 and ROTATION_180 count as portrait; the value follows the last applied
        // rotation, not the live display.
        return displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180;
    }

}
