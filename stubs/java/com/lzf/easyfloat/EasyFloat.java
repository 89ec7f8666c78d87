// Stand-in for EasyFloat (com.lzf.easyfloat): a view floating over the app in an overlay window (SYSTEM_ALERT_WINDOW), shown while a not-filtered activity of the app is in the foreground, draggable, found again by its tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EasyFloat {

    /** Called with the float's view once it is inflated. */
    public interface OnInvokeView {
        void invoke(View view);
    }

    private static final Map<String, FloatWindow> WINDOWS = new HashMap<>();

    /** Companion.updateFloat(...): as in the library's Kotlin API. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** Lays the float with this tag out again, moved to x/y unless they are -1. */
        public void updateFloat(String tag, int x, int y) {
            FloatWindow window = WINDOWS.get(tag);
            if (window != null) {
                window.update(x, y);
            }
        }
    }

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The view of the float with this tag, or null. */
    public static View getFloatView(String tag) {
        FloatWindow window = WINDOWS.get(tag);
        return window == null ? null : window.content;
    }

    public static final class Builder {
        private final Context context;
        private String tag = "default";
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.FOREGROUND;
        private SidePattern sidePattern;
        private DefaultAnimator animator;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private final Set<String> filter = new HashSet<>();

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            this.animator = animator;
            return this;
        }

        /** Where the float starts: a Gravity, then an offset from that place. */
        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** Activities over which the float is hidden. */
        public Builder setFilter(Class<?>... activities) {
            for (Class<?> activity : activities) {
                filter.add(activity.getName());
            }
            return this;
        }

        /** Shows the float; one with the same tag is replaced. */
        public void show() {
            // This stub removes a float that already has the tag and shows the new one in its
            // place, whereas EasyFloat refuses to create a second float under a tag that is
            // already in use.
            FloatWindow old = WINDOWS.remove(tag);
            if (old != null) {
                old.remove();
            }
            FloatWindow window = new FloatWindow(this);
            WINDOWS.put(tag, window);
            window.add();
        }
    }

    private static final class FloatWindow implements Application.ActivityLifecycleCallbacks {
        private final Builder options;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private final DragFrame frame;
        final View content;
        /** Started activities of the app; the float is shown from one in the foreground. */
        private int started = 1;

        FloatWindow(Builder options) {
            this.options = options;
            Context context = options.context;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            frame = new DragFrame(context);
            content = LayoutInflater.from(context).inflate(options.layoutId, frame, false);
            frame.addView(content);
            if (options.invokeView != null) {
                options.invokeView.invoke(content);
            }
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        void add() {
            DisplayMetrics dm = options.context.getResources().getDisplayMetrics();
            frame.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = frame.getMeasuredWidth();
            int height = frame.getMeasuredHeight();
            int horizontal = Gravity.getAbsoluteGravity(options.gravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = options.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            params.x = (horizontal == Gravity.RIGHT ? dm.widthPixels - width
                    : horizontal == Gravity.CENTER_HORIZONTAL ? (dm.widthPixels - width) / 2 : 0) + options.offsetX;
            params.y = (vertical == Gravity.BOTTOM ? dm.heightPixels - height
                    : vertical == Gravity.CENTER_VERTICAL ? (dm.heightPixels - height) / 2 : 0) + options.offsetY;
            // This stub neither checks nor requests the overlay permission, whereas EasyFloat's
            // show() asks the user for it when it is missing; without it, this addView throws for
            // the overlay window type.
            windowManager.addView(frame, params);
            if (options.animator != null) {
                options.animator.enter(content);
            }
            ((Application) options.context).registerActivityLifecycleCallbacks(this);
        }

        void remove() {
            ((Application) options.context).unregisterActivityLifecycleCallbacks(this);
            if (frame.getParent() != null) {
                windowManager.removeView(frame);
            }
        }

        void update(int x, int y) {
            if (x != -1) {
                params.x = x;
            }
            if (y != -1) {
                params.y = y;
            }
            if (frame.getParent() != null) {
                windowManager.updateViewLayout(frame, params);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            boolean filtered = options.filter.contains(activity.getClass().getName());
            frame.setVisibility(filtered ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            if (started <= 0 && options.showPattern == ShowPattern.FOREGROUND) {
                frame.setVisibility(View.GONE);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        /** Follows the finger once a touch moves past the slop; then goes to a side if asked. */
        private final class DragFrame extends FrameLayout {
            private final int touchSlop;
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            DragFrame(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                track(event);
                return dragging;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                track(event);
                return true;
            }

            private void track(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            update(startX + (int) dx, startY + (int) dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && options.sidePattern == SidePattern.RESULT_HORIZONTAL) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            update(params.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth(), -1);
                        }
                        dragging = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
