/*
 * Touch events all feed one GestureDetector, and onTouchEvent also hides both hint views on lift
 * or cancel. The drag side is fixed by where the gesture began. Hint layouts are inflated by
 * setVContentView and setLContentView and added hidden and centered. Without them, volume and
 * brightness still change but nothing is shown. Volume moves STREAM_MUSIC in whole steps;
 * brightness changes only the hosting Activity's window.
 */
package cn.alsafen.liveplus.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 盖在视频上的手势层：单击交给 setOnVLClickListener 的监听；上下滑动时左半边调亮度、右半边调音量，
 * 并显示对应的进度视图。isEnable(false) 时只响应单击。
 */
public class JVLContraler extends FrameLayout {

    /**
     * Gates drag adjustment only; taps still reach the listener when false.
     */
    private boolean enable = true;
    private boolean voiceEnable = true;
    private boolean lightEnable = true;

    private View.OnClickListener vlClickListener;
    private View voiceContentView;
    private View lightContentView;
    private ProgressBar voiceProgress;
    private ProgressBar lightProgress;

    private final GestureDetector gestureDetector;
    private final AudioManager audioManager;

    public JVLContraler(Context context) {
        this(context, null);
    }

    public JVLContraler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JVLContraler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // May be null if the service is unavailable; changeVoice checks for that.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // True here makes onTouchEvent claim ACTION_DOWN, so this view keeps receiving the
                // rest of the gesture; false would lose scrolls and taps when nothing else
                // consumes the down.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed callback waits until a double tap is ruled out, so the click
                // arrives slightly after the finger lifts.
                if (vlClickListener != null) {
                    vlClickListener.onClick(JVLContraler.this);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Skip drags that are more horizontal than vertical, and a view with no height
                // yet, so the division below never divides by zero.
                if (!enable || e1 == null || getHeight() == 0
                        || Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                // 上滑为正，按控件高度换算成比例
                float percent = distanceY / getHeight();
                // distanceY is previous minus current Y, so a 50px upward step in a 1000px-high
                // view gives 0.05; the side is chosen by e1, the down point, so crossing the
                // middle mid-drag does not switch control.
                if (e1.getX() < getWidth() / 2f) {
                    if (lightEnable) {
                        changeLight(percent);
                    }
                } else if (voiceEnable) {
                    changeVoice(percent);
                }
                // Returns true even when that side is disabled, so the scroll is still consumed.
                return true;
            }
        });
    }

    /**
     * 是否响应滑动调节（false 时只响应单击）
     */
    public void isEnable(boolean enable) {
        this.enable = enable;
    }

    public void isVoiceEnable(boolean voiceEnable) {
        this.voiceEnable = voiceEnable;
    }

    public void isLightEnable(boolean lightEnable) {
        this.lightEnable = lightEnable;
    }

    public void setOnVLClickListener(View.OnClickListener listener) {
        this.vlClickListener = listener;
    }

    /**
     * 音量提示视图：layoutId 布局居中显示，progressId 为其中的进度条
     */
    public void setVContentView(int layoutId, int progressId) {
        voiceContentView = addContentView(layoutId);
        // progressId must exist in that layout; otherwise voiceProgress is null and showProgress
        // only toggles visibility.
        voiceProgress = voiceContentView.findViewById(progressId);
    }

    /**
     * 亮度提示视图：layoutId 布局居中显示，progressId 为其中的进度条
     */
    public void setLContentView(int layoutId, int progressId) {
        lightContentView = addContentView(layoutId);
        lightProgress = lightContentView.findViewById(progressId);
    }

    private View addContentView(int layoutId) {
        // Inflate with this as parent for layout params but unattached, then add with centered
        // WRAP_CONTENT params; each call adds one more child view.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, and its result decides whether the event counts as
        // handled.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Hint views hide on lift or cancel whether or not the detector handled the event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            hideContentViews();
        }
        return handled || super.onTouchEvent(event);
    }

    private void hideContentViews() {
        if (voiceContentView != null) {
            voiceContentView.setVisibility(GONE);
        }
        if (lightContentView != null) {
            lightContentView.setVisibility(GONE);
        }
    }

    private void changeVoice(float percent) {
        if (audioManager == null) {
            return;
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scale the drag fraction to volume steps; percent 0.05 with max 15 gives 0.75, which
        // rounds to 1.
        int step = Math.round(percent * max);
        // Small drags round to 0, so force one step in the drag's direction; 0.02 × 15 = 0.3
        // rounds to 0 and becomes 1. percent is never 0 here because a vertical drag has nonzero
        // distanceY.
        if (step == 0) {
            step = percent > 0 ? 1 : -1;
        }
        // Clamp to 0..max; flag 0 shows no system volume UI.
        int volume = Math.max(0, Math.min(max, current + step));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // Shown as a percent of max, e.g. volume 9 of 15 gives 60; the max check avoids dividing
        // by zero.
        showProgress(voiceContentView, voiceProgress, max == 0 ? 0 : volume * 100 / max);
    }

    private void changeLight(float percent) {
        // Brightness is a window attribute, so it needs an Activity context; with any other
        // context the drag does nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        // A negative screenBrightness means the window follows the system setting, so start from
        // 0.5.
        float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        // Clamp to 0.01..1; from 0.5 a 250px upward step in a 1000px view adds 0.25, giving 0.75,
        // shown as 75.
        brightness = Math.max(0.01f, Math.min(1f, brightness + percent));
        lp.screenBrightness = brightness;
        ((Activity) getContext()).getWindow().setAttributes(lp);
        showProgress(lightContentView, lightProgress, (int) (brightness * 100));
    }

    private void showProgress(View contentView, ProgressBar progressBar, int progress) {
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
        if (progressBar != null) {
            // Progress is always set on a 0–100 scale.
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        }
    }
}
