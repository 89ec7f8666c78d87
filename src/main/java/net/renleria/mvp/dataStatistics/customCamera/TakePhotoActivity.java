/*
 * Runs a full-screen camera screen that previews through a SurfaceView, captures one photo,
 * freezes it on the surface, then crops a square from it, saves it as a JPEG, uploads that file
 * and passes the returned key to Flutter. Control flows from the permission request to initUi,
 * which registers the surface callbacks. surfaceCreated and onResume start the preview. The
 * shutter click leads to onPictureTaken, the confirm click saves and uploads, and a successful
 * upload finishes the activity. The fields camera and scaledBitmap act as the mode switch: a
 * non-null scaledBitmap means a capture is being reviewed, so the camera is not reopened. Bitmap
 * drawing on a pool thread and recycling on the UI thread share the activity's monitor.
 */
package net.renleria.mvp.dataStatistics.customCamera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.renleria.application.RenleriaApplication;
import net.renleria.assistant.R;
import net.renleria.manager.CommonLoadingManager;
import net.renleria.manager.PermissionManager;
import net.renleria.network.service.QiniuPicUploadService;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CameraUtil;
import net.renleria.util.DirUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.ThreadPool;
import net.renleria.view.CameraAnimationView;
import net.renleria.view.CustomeBgImageView;

/**
 * Surface lifecycle callbacks decide when the preview starts, restarts or stops, so the camera is
 * tied to whether a drawable surface exists.
 */
public class TakePhotoActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    @BindView(R.id.camera_surface)
    public SurfaceView mSurfaceView;
    @BindView(R.id.camera_choice_lay)
    public LinearLayout mChoiceLay;
    @BindView(R.id.camera_upload_lay)
    public LinearLayout mUploadLay;
    @BindView(R.id.camera_bg)
    public CustomeBgImageView mImageView;
    @BindView(R.id.camera_animation_view)
    public CameraAnimationView mStartAnimation;
    private SurfaceHolder surfaceHolder;
    /**
     * Null whenever no camera is open: before permission, after a capture, after onPause, or when
     * opening failed.
     */
    private Camera camera;
    private Bitmap originalBitmap;
    /**
     * Rotated copy of the capture scaled to exactly screen size, so it can be drawn at (0,0) and
     * cropped in screen pixels.
     */
    private Bitmap scaledBitmap;
    private Paint paint = new Paint();
    /**
     * Index given to Camera.open and to the orientation helpers; it never changes here.
     */
    private int cameraId = 0;
    private int screenWidth, screenHeight;
    /**
     * The saved crop goes to this path, and uploadPhoto reads from the same path.
     */
    private String portraitDir = DirUtil.getPlayerPortraitDir();
    /**
     * Holds a single key during one onComplete and is emptied right after the event is sent.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Starts the activity with no extras; reset_choice also uses it to relaunch a fresh instance.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TakePhotoActivity.class);
        context.startActivity(starter);
    }

    /*
     *  防止字体受系统字体大小改变
     * */
    @Override
    public Resources getResources() {
        // Each time resources are fetched, the shared configuration is rewritten to fontScale 1,
        // so sizes stay the same when the user changes system font size.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            //非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @OnClick({R.id.photographic_back, R.id.photographic,
            R.id.preview_back, R.id.preview_choice,
            R.id.reset_choice})
    public void onClick(View ivew) {
        // Handles the five ids bound above; both back buttons simply close the screen.
        switch (ivew.getId()) {
            case R.id.photographic_back:
            case R.id.preview_back:
                finish();
                break;
            case R.id.photographic:
                // The layouts switch to the upload controls only when a camera is available.
                if (camera == null) {
                    return;
                }
                // Controls switch to the confirm/reset layout as soon as the shutter is pressed,
                // before the JPEG callback arrives.
                mChoiceLay.setVisibility(View.GONE);
                mUploadLay.setVisibility(View.VISIBLE);
                // Only the JPEG callback is given, so the shutter and raw callbacks are skipped.
                camera.takePicture(null, null, (data, camera) -> {
                    onPictureTaken(data, camera);
                });
                break;
            case R.id.preview_choice:
                // There is nothing to confirm until a picture has been captured.
                if (scaledBitmap == null) {
                    return;
                }
                // A recycled bitmap means an earlier confirm already saved the crop, for example
                // before an upload failed, so only the upload is retried.
                if (scaledBitmap.isRecycled()) {
                    uploadPhoto();
                    return;
                }
                // Worked example at density 3 with screenWidth 1080: topX 72, topY 132, rectWH
                // 1080 - 264 = 816, so an 816x816 square is cut starting at (72,132).
                int topX = DisplayUtil.dip2px(TakePhotoActivity.this, 24);
                int topY = DisplayUtil.dip2px(TakePhotoActivity.this, 44);
                int rectWH = screenWidth - topY * 2;

                Bitmap cutBitmap = Bitmap.createBitmap(scaledBitmap, topX, topY, rectWH, rectWH);
                BitmapUtil.saveJPGE_After(TakePhotoActivity.this, cutBitmap, portraitDir, 100);
                // This uses the same lock as drawPreviewBitmap, so a redraw on the pool thread
                // cannot draw a bitmap while it is being recycled.
                synchronized (this) {
                    if (!originalBitmap.isRecycled()) {
                        originalBitmap.recycle();
                    }
                    if (!scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                }
                uploadPhoto();
                break;
            case R.id.reset_choice:
                // Replaces this instance with a fresh one and suppresses the transition, which
                // throws away the capture and reopens the camera.
                finish();
                TakePhotoActivity.start(TakePhotoActivity.this);
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the fontScale pin from getResources whenever the system font scale changes.
        if (newConfig.fontScale != 1) {
            //非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_layout);
        ButterKnife.bind(this);
        // initUi runs only when all three permissions are granted. Otherwise the surface callback
        // is never registered, so no preview is shown even if onResume opens the camera.
        PermissionManager.getInstance().requestPermission(this, new PermissionManager.OnPermissionRequestCallback() {
                    @Override
                    public void onGranted(boolean all) {
                        //获取到访问系统图片的权限
                        if (all) {
                            initUi();
                        } else {
                            Toaster.show(R.string.renleria_permission_granted_storage_hint);
                        }
                    }

                    @Override
                    public void onDenied(List<String> list, boolean never) {

                    }

                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                (Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Manifest.permission.CAMERA);
    }

    private void initUi() {
        Glide.with(this)
                .load(R.drawable.ic_live_cover_bg_g)
                .dontAnimate()
                .centerCrop()
                .bitmapTransform(new BlurTransformation(this, 25, 4))
                .into(mImageView);
        // The surface callbacks can only fire after this registration.
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // The screen size drives preview and picture size selection, the scaling of the capture
        // and the crop maths.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        mChoiceLay.setVisibility(View.VISIBLE);
        mUploadLay.setVisibility(View.GONE);

        // The intro animation view is made a square as wide as the screen.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStartAnimation.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        mStartAnimation.setLayoutParams(params);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.camera_animation);
        mStartAnimation.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mStartAnimation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mStartAnimation.setVisibility(View.GONE);
                mStartAnimation.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("自定义相机");
        MobclickAgent.onResume(this);
        // During review the camera stays closed, so the frozen capture is not replaced by a live
        // preview.
        if (scaledBitmap == null) {
            resumeCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("自定义相机");
        MobclickAgent.onPause(this);
        // The camera is released on every pause so other apps can use it; onResume reopens it if
        // no capture is held.
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the surface is recreated during review, the surface is blank again, so the capture
        // is redrawn off the main thread instead of starting a preview.
        if (scaledBitmap != null) {
            ThreadPool.execute(() -> drawPreviewBitmap());
            return;
        }
        // If the camera is not open yet, startPreview returns, and resumeCamera starts the preview
        // later.
        startPreview(camera, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The preview is restarted so that sizing and orientation are reapplied to the new surface
        // dimensions.
        if (camera != null) {
            camera.stopPreview();
            startPreview(camera, surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * 通过相机的id开启相机
     */
    private Camera openCamera(int cameraId) {
        // Any open failure is printed and yields null. Callers treat null as having no camera: the
        // preview is skipped and the shutter does nothing.
        Camera cameraInstance = null;
        try {
            cameraInstance = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return cameraInstance;
    }

    /**
     * Keeps the decoded original so it can be recycled on confirm. Then it rotates the image for
     * cameraId, scales it to screenWidth x screenHeight, and releases the camera so the surface
     * stops receiving preview frames before the still image is drawn.
     */
    private void onPictureTaken(byte[] data, Camera camera) {
        //原始照片
        originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        //得到缩放后的照片
        scaledBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(cameraId, originalBitmap);
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, screenWidth, screenHeight, true);
        releaseCamera();
        ThreadPool.execute(() -> {
            drawPreviewBitmap();
        });
    }


    /**
     * lockCanvas returns null when the surface is not ready, in which case nothing is drawn. The
     * recycled check covers a confirm that has already freed the bitmap.
     */
    private void drawPreviewBitmap() {
        synchronized (this) {
            final Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    //绘制图片
                    canvas.drawBitmap(scaledBitmap, 0, 0, paint);
                }
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

    }

    /**
     * The camera is detached, stopped and released in that order. It is then set to null so that
     * resumeCamera and the shutter know it has to be reopened.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Only opens a camera when none is open. Without a holder, the preview waits for
     * surfaceCreated.
     */
    private void resumeCamera() {
        if (camera == null) {
            camera = openCamera(cameraId);
            if (surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * A failure to attach the surface throws IOException and closes the screen.
     */
    private void startPreview(Camera currentCamera, SurfaceHolder surfaceHolder) {
        if (currentCamera == null) {
            return;
        }

        try {
            configureCamera(currentCamera);
            currentCamera.setPreviewDisplay(surfaceHolder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, cameraId, currentCamera);
            currentCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Continuous-picture focus is used only if supported. Preview and picture sizes are both
     * picked as the closest match to the screen size. The surface view is then forced to
     * full-screen size to match the scaled capture.
     */
    private void configureCamera(Camera currentCamera) {
        if (currentCamera == null)
            return;
        Camera.Parameters parameters = currentCamera.getParameters();
        if (parameters == null) {
            return;
        }
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        //Set the preview size
        Camera.Size previewSize = CameraUtil.getInstance().getCloselyPreSize(true, screenWidth, screenHeight, parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        //Set the shooting size
        Camera.Size pictureSize = CameraUtil.getInstance().getCloselyPreSize(true, screenWidth, screenHeight, parameters.getSupportedPictureSizes());
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        currentCamera.setParameters(parameters);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        mSurfaceView.setLayoutParams(params);
    }

    private void uploadPhoto() {
        // Shows the loading popup that each upload callback below dismisses.
        CommonLoadingManager.getInstance().showLoadingPop(this, "上传中", false, false);
        Map<Object, Object> params = new HashMap<>();
        // The Flutter page is read when the upload starts and is sent back with the result.
        params.put("page", RenleriaApplication.getInstance().flutterManager.currentPage);

        QiniuPicUploadService.getInstance().doUploadImage(portraitDir, new QiniuPicUploadService.SimpleUploadImgCallback() {

            @Override
            public void onAuthFailed() {
                super.onAuthFailed();
                CommonLoadingManager.getInstance().dismissLoadingPop();
                Toaster.show("图片上传失败，请重试");
            }

            @Override
            public void onComplete(int currentItem, String qiNiuKey, String resultUrl) {
                super.onComplete(currentItem, qiNiuKey, resultUrl);
                // Callback work is moved to the UI thread before touching the popup, Flutter and
                // finish.
                runOnUiThread(() -> {
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    imageUrls.add(qiNiuKey);
                    params.put("imageUrls", imageUrls);
                    //通知flutter图片上传完毕并上传成功
                    RenleriaApplication.getInstance().flutterManager.setEventToFlutter("get_player_icon_form_native", params);
                    imageUrls.clear();
                    finish();
                });
            }

            @Override
            public void onUploadFailed() {
                super.onUploadFailed();
                runOnUiThread(() -> {
                    CommonLoadingManager.getInstance().dismissLoadingPop();
                    Toaster.show("图片上传失败");
                });
            }
        });
    }
}
