// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout): its last child slides left under the finger to reveal the first one (laid along the right edge); past half way it opens, else it closes.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);
    }

    public static class SimpleSwipeListener implements SwipeListener {
        @Override
        public void onClosed(SwipeRevealLayout view) {
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
        }
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    /** Told by ViewBinderHelper of every open and close. */
    SwipeListener helperListener;
    private boolean opened;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void open(boolean animation) {
        slideTo(-secondaryWidth(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        slideTo(0, animation);
        setOpened(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return mainView() != null;
    }

    private void track(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = main.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    main.setTranslationX(Math.max(-secondaryWidth(), Math.min(0f, startTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (main.getTranslationX() < -secondaryWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
    }

    private void setOpened(boolean opened) {
        if (this.opened == opened) {
            return;
        }
        this.opened = opened;
        for (SwipeListener listener : new SwipeListener[]{helperListener, swipeListener}) {
            if (listener == null) {
                continue;
            }
            if (opened) {
                listener.onOpened(this);
            } else {
                listener.onClosed(this);
            }
        }
    }

    private void slideTo(float translation, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            main.animate().translationX(translation).setDuration(200).start();
        } else {
            main.animate().cancel();
            main.setTranslationX(translation);
        }
    }

    /** The child on top, which slides; null with fewer than two children. */
    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(getChildCount() - 1) : null;
    }

    private int secondaryWidth() {
        return getChildCount() >= 2 ? getChildAt(0).getWidth() : 0;
    }
}
