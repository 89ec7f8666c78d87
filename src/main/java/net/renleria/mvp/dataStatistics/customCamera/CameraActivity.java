/*
 * Captures one photo with the legacy Camera API, shows it frozen on the preview surface, and on
 * confirmation crops a square from it, saves it as a JPEG at the path passed in the intent and, in
 * one statistics mode, records it as a portrait upload. onCreate and initView read the intent
 * extras and register the surface callback; onResume opens the camera, and the surface callbacks
 * start the preview. A shutter press hands the JPEG bytes to handlePicture, which rotates and
 * scales them into scaledBitmap and releases the camera. From then on a non-null scaledBitmap is
 * the shared flag that stops onResume from reopening the camera and makes surfaceCreated redraw
 * the captured image instead.
 */
package net.renleria.mvp.dataStatistics.customCamera;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import net.renleria.assistant.R;
import net.renleria.mvp.dataStatistics.DataStatisticsActivity;
import net.renleria.mvp.dataStatistics.upload.action.ActionManager;
import net.renleria.mvp.dataStatistics.upload.action.actions.U_Portrait;
import net.renleria.schedulelive.Cache;
import net.renleria.util.BitmapUtil;
import net.renleria.util.CameraUtil;
import net.renleria.util.DisplayUtil;
import net.renleria.util.ThreadPool;
import net.renleria.view.CameraAnimationView;
import net.renleria.view.CustomeBgImageView;

public class CameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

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


    /**
     * Read from the intent and used only in recordAndFinish to pick which portrait cache to write;
     * it is also passed on unchanged when retaking.
     */
    private int cameraFlag;
    private String savePath;
    private Camera camera;
    /**
     * Raw decoded shot, kept only so it can be recycled when the user saves.
     */
    private Bitmap pictureBitmap;
    /**
     * Rotated shot stretched to screen size; being non-null means a photo has been captured, which
     * changes what onResume and surfaceCreated do.
     */
    private Bitmap scaledBitmap;

    private int screenWidth;
    private int screenHeight;
    private SurfaceHolder surfaceHolder;
    public Paint paint = new Paint();
    /**
     * Passed to Camera.open and to the orientation helpers; it is never reassigned, so camera id 0
     * is the one used.
     */
    private int cameraId = 0;
    private long scheduleId;
    private long userId;

    /**
     * 打开摄像头，0为后置，1为前置
     */
    private Camera openCamera(int cameraId) {
        // Returns null when the open throws; startCamera passes that on, startPreview ignores a
        // null camera, and the shutter button then shows a toast instead of shooting.
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }


    private void initView() {
        // 提前高斯模糊
        Glide.with(this).load(R.drawable.ic_live_cover_bg_g).dontAnimate().centerCrop().bitmapTransform(new BlurTransformation(this, 25, 4)).into(mImageView);
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Missing extras default to 0, or to null for savePath, which then reaches the save helper
        // as is.
        cameraFlag = getIntent().getIntExtra("camera_flag", 0);
        scheduleId = getIntent().getLongExtra("scdId", 0);
        userId = getIntent().getLongExtra("schedule_userId", 0);
        savePath = getIntent().getStringExtra("camera_save_path");
        mChoiceLay.setVisibility(View.VISIBLE);
        mUploadLay.setVisibility(View.GONE);

        // 设置入场动画
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStartAnimation.getLayoutParams();
        // The entry animation view is made a square as wide as the screen.
        params.width = params.height = screenWidth;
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

    /**
     * 绘制到surfaceView上面
     */
    private void drawCapturedBitmap() {
        // Runs on a pool thread; locking on the activity keeps the save branch in onClick from
        // recycling scaledBitmap mid-draw, and the isRecycled check covers the case where the save
        // ran first.
        synchronized (this) {
            // lockCanvas returns null when the surface is not available, and then nothing is drawn
            // or posted.
            Canvas canvas = surfaceHolder.lockCanvas(); // 得到canvas
            if (canvas != null) {
                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    // Drawn at the origin with no scaling, because the bitmap already has the
                    // screen's pixel size.
                    canvas.drawBitmap(scaledBitmap, 0, 0, paint);
                }
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }


    /**
     * 处理拍照返回数据
     */
    private void handlePicture(final byte[] data, Camera camera) {
        // Called from the picture callback of takePicture, so data holds the JPEG bytes of the
        // shot.
        pictureBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        //处理拍照后图片的旋转
        scaledBitmap = CameraUtil.getInstance().setTakePicktrueOrientation(cameraId, pictureBitmap);
        //缩放到屏幕大小
        scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, screenWidth, screenHeight, true);
        //释放相机资源
        releaseCamera();
        // Drawing happens off the callback thread and replaces the stopped preview with the
        // captured image.
        ThreadPool
                .execute(
                        () -> drawCapturedBitmap()
                );
    }

    @OnClick({R.id.photographic_back, R.id.photographic, R.id.preview_back, R.id.preview_choice, R.id.reset_choice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photographic_back:
            case R.id.preview_back:
                finish();
                break;
            case R.id.photographic:
                // 开始拍照
                if (camera == null) {
                    Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hiding the choice layout removes the shutter button while the picture is being
                // taken.
                mChoiceLay.setVisibility(View.GONE);
                mUploadLay.setVisibility(View.VISIBLE);
                camera.takePicture(null, null, (data, camera) -> handlePicture(data, camera));
                break;
            case R.id.preview_choice:

                // 保存图片
                if (scaledBitmap == null) {
                    return;
                }
                int rectLeftX = DisplayUtil.dip2px(this, 24);
                // Crops a square whose side is the screen width minus twice 44dp, starting 24dp
                // from the left and 44dp from the top; for example, if 44dp is 132px on a
                // 1080px-wide screen, the side is 1080 - 264 = 816px.
                Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, rectLeftX, DisplayUtil.dip2px(this, 44), screenWidth - DisplayUtil.dip2px(this, 44) * 2, screenWidth - DisplayUtil.dip2px(this, 44) * 2);
                BitmapUtil.saveJPGE_After(this, bitmap, savePath, 100);
                //回收图片对象，防止内存泄漏
                synchronized (this) {
                    // Both bitmaps are recycled under the same lock drawCapturedBitmap takes, so a
                    // draw still queued finds them recycled and skips.
                    if (!pictureBitmap.isRecycled()) {
                        pictureBitmap.recycle();
                    }
                    if (!scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                }
                // Recording comes after the file is written, since the cache calls receive
                // savePath.
                recordAndFinish();
                break;
            case R.id.reset_choice:
                // Retake relaunches the activity with the same extras rather than resetting
                // fields, so scaledBitmap starts null and the camera reopens; the zero transition
                // hides the swap.
                finish();
                startActivity(instance(this, cameraFlag, savePath, userId, scheduleId));
                overridePendingTransition(0, 0);
                break;
        }
    }

    private void releaseCamera() {
        if (null != camera) {
            // Clears the callback and stops the preview before release; nulling the field lets
            // startCamera open a fresh camera and turns repeat calls from onPause and
            // surfaceDestroyed into no-ops.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startCamera() {
        // Opens only when no camera is held; surfaceHolder is set in initView before onResume
        // runs, so the preview is started here and restarted by the surface callbacks.
        if (camera == null) {
            camera = openCamera(cameraId);
            if (surfaceHolder != null) {
                startPreview(camera, surfaceHolder);
            }
        }
    }

    /**
     * 设置相机参数
     */
    private void setCameraParameters(Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous autofocus is set only if the device lists it as supported.
        if (focusModes.contains("continuous-picture")) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // 获取预览大小
        final Camera.Size cameraSize = CameraUtil.getInstance().getCloselyPreSize(true, screenWidth, screenHeight, parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(cameraSize.width, cameraSize.height);
        // 设置保存图片大小
        Camera.Size pictureSize = CameraUtil.getInstance().getCloselyPreSize(true, screenWidth,
                screenHeight, parameters.getSupportedPictureSizes());
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
        // 设置surfaceView的size
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        mSurfaceView.setLayoutParams(params);

    }

    /**
     * Extra keys here must match those read in initView; reset_choice uses this to relaunch with
     * identical values.
     */
    public static Intent instance(Context context, int flag, String savePath, long userId, long scId) {
        return new Intent(context, CameraActivity.class).putExtra("camera_flag", flag)
                .putExtra("camera_save_path", savePath).putExtra("schedule_userId", userId)
                .putExtra("scdId", scId);
    }

    private void startPreview(Camera camera, SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Parameters are applied and the display attached before startPreview; an IOException
            // from attaching the display closes the activity.
            setCameraParameters(camera);
            camera.setPreviewDisplay(holder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, this.cameraId, camera);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // After a capture no camera is held, so a recreated surface gets the saved image redrawn
        // instead of a preview.
        if (scaledBitmap != null) {
            ThreadPool.execute(() -> drawCapturedBitmap());
            return;
        }
        startPreview(camera, surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // The preview is stopped and restarted so parameters and orientation are applied again to
        // the changed surface.
        if (camera != null) {
            camera.stopPreview();
            startPreview(camera, surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera stops with the surface; onResume reopens it unless a photo was captured.
        releaseCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("自定义相机");
        MobclickAgent.onPause(this);
        // The camera is released on every pause so other apps can open it; onResume calls
        // startCamera again unless a photo was captured.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("自定义相机");
        MobclickAgent.onResume(this);
        if (scaledBitmap == null) {
            startCamera();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here triggers the font-scale reset below before the superclass
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins font scale to 1 so text ignores the system font setting, by changing the
        // configuration and updating the Resources in place.
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    private void recordAndFinish() {
        // A portrait is recorded only when the static dataType of DataStatisticsActivity is 1;
        // otherwise the activity just closes.
        if (DataStatisticsActivity.dataType == 1) {
            ActionManager.getInstance().setScId(scheduleId);
            // Flags 1 and 3 take the same player-portrait cache call, 2 caches a worker portrait,
            // and any other value records nothing.
            if (cameraFlag == 2) {
                // 工作人员头像
                ActionManager.getInstance().record(false, new U_Portrait(Cache.cacheScheduleWorkerPortrait(scheduleId, userId, savePath)));
            } else if (cameraFlag == 1) {
                ActionManager.getInstance().record(false, new U_Portrait(Cache.cacheSchedulePlayerPortrait(userId, savePath, scheduleId)));
            } else if (cameraFlag == 3) {
                ActionManager.getInstance().record(false, new U_Portrait(Cache.cacheSchedulePlayerPortrait(userId, savePath, scheduleId)));
            }
        }
        finish();
    }
}
