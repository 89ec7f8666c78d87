/*
 * A view whose height is exactly the status bar's and whose width is whatever its parent gives it,
 * painting a chosen background in that strip. Style attributes choose the color, whether to stay
 * transparent, and a black fallback on releases before M.
 */
package cn.alsafen.liveplus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.alsafen.liveplus.util.DeviceInfo;
import cn.alsafen.liveplus.util.OSUtils;

import net.renleria.assistant.R;

public class StatusBar extends FrameLayout {

    /**
     * Defaults used when the attributes can't be read: a white background and a black compat
     * color.
     */
    private int backgroundColor = 0xffffffff;
    private int compatColor = 0xff000000;
    private boolean colorCompat;
    private boolean transparent = false;
    private int statusBarHeight;

    public StatusBar(Context context) {
        this(context, null);
    }

    public StatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.LiveTvStatusBar);
        try {
            // Attribute indices 0, 1 and 2 are read as the color, the transparent flag and the
            // compat flag; any exception leaves the field defaults.
            backgroundColor = array.getInt(0, context.getResources().getColor(R.color.live_tv_l_title_bar_color));
            colorCompat = array.getBoolean(2, true);
            transparent = array.getBoolean(1, false);
        } catch (Exception e) {
        } finally {
            array.recycle();
        }

        setupStatusBar(context);
    }

    private void setupStatusBar(Context context) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = DeviceInfo.getStatusBarHeight(context);
        }
        // Below KitKat statusBarHeight stays 0, so no background is set and onMeasure gives the
        // view zero height.
        if (statusBarHeight > 0) {
            if (!transparent) {
                this.setBackgroundColor(backgroundColor);
            }
            // This runs after the normal color, so it wins even when transparent is true: before
            // M, on a system that is neither Flyme nor MIUI, the bar is painted black.
            if (colorCompat && currentApiVersion < Build.VERSION_CODES.M && !OSUtils.isFlyme() && !OSUtils.isMIUI()) {
                this.setBackgroundColor(compatColor);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the status bar height whatever the parent asks; super.onMeasure
        // still runs so children are measured.
        setMeasuredDimension(width, statusBarHeight);
    }
}
