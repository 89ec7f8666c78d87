/*
 * Plays a tutorial video and lets touch gestures control it. initViews runs before initData, binds
 * the views and starts playback; initData then sets up audio access and a GestureDetector, which
 * onTouchEvent feeds every touch. During a drag, MyGestureListener picks one mode: a mostly
 * horizontal drag seeks, a vertical drag in the right fifth of the screen sets volume, and one in
 * the left fifth sets window brightness. Mode flags lock that choice until the finger lifts, when
 * endGesture clears them and hides the overlay. Volume and brightness changes also resize
 * frontImage as a level bar.
 */
package net.renleria.playVideo;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import net.renleria.assistant.R;

public class TutorialsActivity extends BaseActivity {

    private static final int REQUEST_CODE = 123;

    private ImageView videoImage;
    private ImageView centerIcon;
    private ImageView frontImage;
    private ImageView centerSpeedIcon;
    private FullVideoView videoView;
    private View videoFrame;

    private AudioManager audioManager;
    /**
     * 最大声音
     */
    private int maxVolume;
    /**
     * 当前声音
     */
    private int currentVolume = -1;
    /**
     * 当前亮度
     */
    private float startBrightness = -1f;
    /**
     * 当前滑动的x\y坐标
     */
    private float downX = 0,downY = 0, currentY = 0,currentX = 0;
    /**
     * 滑动的坐标起始值
     */
    private float firstScrollY = 0;
    private float firstScrollX = 0;
    /**
     * 滑动次数
     */
    private int scrollType = 0;

    /**
     * Read once in initViews; onScroll divides drag distances by these values and uses screenWidth
     * to place the edge zones.
     */
    private int screenWidth;
    private int screenHeight;

    private boolean firstScroll = true;
    /**
     * Mode flags are set by the matching branch in onScroll and cleared only in endGesture, so a
     * single drag cannot switch between seeking, volume and brightness.
     */
    private boolean isSeekDragging = false;
    private boolean mIsVolOrBrightnessDragging;
    private boolean mIsBrightnessDragging;
    /**
     * Gates the horizontal seek gesture; it becomes true once playback has been started in
     * initViews.
     */
    private boolean isCanUseSeek = false;
    private int mDragAction = 0;

    /**
     * 手势
     */
    private GestureDetector mGestureDetector;
    /**
     * 播放总时长
     */
    private long duration;

    private long mSeekPos;
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            mSeekPos = videoView.getCurrentPosition();
            if (mSeekPos >= duration) {
                mSeekPos = duration;
            }
        }
    };


    @Override
    public void initViews() {
        videoImage = findViewById(R.id.video_img);
        centerIcon = findViewById(R.id.video_img_center);
        frontImage = findViewById(R.id.video_img_pres_front);
        centerSpeedIcon = findViewById(R.id.video_img_center_speed);
        videoView =  findViewById(R.id.video_VideoView);
        videoFrame =  findViewById(R.id.video_frame);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        initListeners();

        Uri uri = Uri.parse("http://video.example/Tutorials.mp4");
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        // Taken right after the URI is set; seek reads the duration again before every clamp.
        duration = videoView.getDuration();
        isCanUseSeek = true;
        videoView.start();
    }

    private void initListeners() {

    }

    @Override
    public void initData() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);//音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//最大音量
        mGestureDetector = new GestureDetector(this, new MyGestureListener());//手势管理者

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes an event, the ACTION_UP reset below is skipped for that
        // event.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                //相关复原
                endGesture();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void endGesture() {
        isSeekDragging = false;
        mIsBrightnessDragging = false;
        mIsVolOrBrightnessDragging = false;
        centerIcon.setVisibility(View.GONE);
        centerSpeedIcon.setVisibility(View.GONE);
        // Zeroing both anchors makes the next onScroll seed them afresh from its own touch-down
        // point.
        firstScrollY = 0;
        firstScrollX = 0;
        videoFrame.setVisibility(View.GONE);
    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
            private MyGestureListener() {
            }

            /**
            　　* 滑动
            　　*/
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                downX = e1.getX();
                downY = e1.getY();
                currentX = e2.getX();
                currentY = e2.getY();
                // firstScrollY holds the last horizontal position used for seeking, and
                // firstScrollX the last vertical position used for volume or brightness; a zero
                // firstScrollX marks a new drag, so both are seeded from the touch-down point.
                if (firstScrollX == 0) {
                    firstScrollY = downX;
                    firstScrollX = downY;
                }
                // Seeks only while horizontal travel from touch-down exceeds vertical travel and
                // no vertical mode is active; once isSeekDragging is set, the vertical branches
                // stay closed for the rest of the drag.
                if(Math.abs(currentY - downY) < Math.abs(currentX - downX) && !mIsVolOrBrightnessDragging && !mIsBrightnessDragging && isCanUseSeek){
                    // Positive when the finger has moved left since the last step; for example, an
                    // anchor of 600 and a current x of 580 give 20, which seek treats as a rewind.
                    float mDistanceMoveX =  firstScrollY - currentX;
                    float mAbsDistanceMoveX = mDistanceMoveX / screenWidth;
                    seek(mAbsDistanceMoveX);
                    // Moves the anchor to the current x so that each step measures only new
                    // movement.
                    firstScrollY= currentX;
                    isSeekDragging = true;
                }else if (downX > screenWidth * 4 / 5
                            && !isSeekDragging
                            && !mIsBrightnessDragging) {
                        //右边：调节声音
                        float mDistanceMoveY =  firstScrollX - currentY;
                        // Positive when the finger moved up since the last step. The zone tests
                        // use integer math; for example, a 1080 px width puts the volume zone at x
                        // > 864 and the brightness zone at x < 216.
                        float mAbsDistanceMoveY = mDistanceMoveY / screenHeight;
                        adjustVolume(mAbsDistanceMoveY);
                        firstScrollX = currentY;
                        mIsVolOrBrightnessDragging = true;

                } else if (downX < screenWidth / 5
                            && !isSeekDragging
                            && !mIsVolOrBrightnessDragging) {
                        //左边：调节亮度
                        float mDistanceMoveY = firstScrollX - currentY;
                        // Dividing by screenHeight means an upward drag of the full screen height
                        // adds 1.0 to brightness.
                        float mAbsDistanceMoveY = mDistanceMoveY / screenHeight;
                        adjustBrightness(mAbsDistanceMoveY);
                        firstScrollX = currentY;
                        mIsBrightnessDragging = true;
                }
                // The base SimpleOnGestureListener returns false, so scrolling is never reported
                // as consumed.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consuming the double tap makes onTouchEvent return true for that event.
            return true;
        }
    }

    private void seek(float distance) {
        // Starts from the live playback position and moves exactly one second per scroll step
        // whatever the drag length; only the sign of distance matters.
        mSeekPos = videoView.getCurrentPosition();
        if(distance > 0){
            centerSpeedIcon.setVisibility(View.VISIBLE);
            centerSpeedIcon.setImageResource(R.drawable.retreat_video);//快退
            mSeekPos -= 1000; // 1 second
        }else if(distance < 0){
            centerSpeedIcon.setVisibility(View.VISIBLE);
            centerSpeedIcon.setImageResource(R.drawable.speed_video);//快进
            mSeekPos += 1000; // 1 second
        }

        duration = videoView.getDuration();
        // Clamps to [0, duration]; for example, a rewind at 500 ms gives -500, which becomes 0.
        if (mSeekPos >= duration) {
            mSeekPos = duration;
        } else if (mSeekPos <= 0) {
            mSeekPos = 0;
        }
        videoView.seekTo((int) mSeekPos);
    }

    private void adjustVolume(float distance) {
        // Counts every call; volume changes only on even counts, so two scroll events produce one
        // step.
        scrollType++;
        // Re-read from the system on every step, so changes from hardware keys during a drag are
        // picked up.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
        if (currentVolume < 0)
            currentVolume = 0;
        if (distance < 0) {
            if(scrollType % 2 == 0)
            currentVolume--;
        }else if(distance > 0){
            if(scrollType % 2 == 0)
            currentVolume++;
        }
        // Keeps the value within the stream's range 0..maxVolume before it is applied.
        if (currentVolume > maxVolume) {
            currentVolume = maxVolume;
        }else if (currentVolume < 0){
            currentVolume = 0;
        }
        centerIcon.setImageResource(R.drawable.video_voice_bg);//声音音量图标
        centerIcon.setVisibility(View.VISIBLE);
        videoFrame.setVisibility(View.VISIBLE);
        // Flags 0 applies the change without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);//设置媒体声音
        //修改数值
        ViewGroup.LayoutParams layoutParams = frontImage.getLayoutParams();
        // Multiplies before dividing so integer math keeps precision; for example, 300 px at
        // volume 7 of 15 gives 2100 / 15 = 140.
        layoutParams.width = DisplayUtils.dip2px(TutorialsActivity.this, 100) * currentVolume / maxVolume;
        frontImage.setLayoutParams(layoutParams);
    }

    private void adjustBrightness(float distance) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        // screenBrightness is negative when the window follows the system setting. A drag from
        // that state starts from the system brightness.
        startBrightness = mLayoutParams.screenBrightness;//获取亮度
        if (startBrightness < 0) {
            // The system setting uses a 0–255 scale, defaulting to 255 if unreadable; dividing by
            // 255f maps it to 0..1, so 128 gives about 0.502.
            startBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        centerIcon.setImageResource(R.drawable.video_brightness_bg);//更改界面图标
        centerIcon.setVisibility(View.VISIBLE);
        videoFrame.setVisibility(View.VISIBLE);
        // Brightness is re-read from the window on every step and the step distance added to it,
        // so successive steps accumulate.
        float targetBrightness = startBrightness + distance;//修改亮度数值
        mLayoutParams.screenBrightness = targetBrightness;
        // Clamps to [0.01, 1.0]; the floor keeps the value positive, since a negative value would
        // hand control back to the system setting.
        if (targetBrightness > 1.0f) {
            mLayoutParams.screenBrightness = 1.0f;
        } else if (targetBrightness < 0.01f) {
            mLayoutParams.screenBrightness = 0.01f;
        }
        mWindow.setAttributes(mLayoutParams);
        //修改数值
        ViewGroup.LayoutParams layoutParams = frontImage.getLayoutParams();
        // The bar width follows the clamped brightness; for example, 0.5 gives half of the dip2px
        // value for 100.
        layoutParams.width = (int) (DisplayUtils.dip2px(TutorialsActivity.this, 100) * mLayoutParams.screenBrightness);
        frontImage.setLayoutParams(layoutParams);
    }
}
