/*
 * ViewPager whose swipe paging can be switched off with setScrollable.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControlScrollViewPager extends ViewPager{

    /**
     * 禁止viewpage左右滑动
     */
    private boolean scrollable = true;

    public ControlScrollViewPager(Context context) {
        super(context);
    }

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


@Override
public boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is disabled, touches are never intercepted, so child views still receive
        // them.
        if (scrollable) {
        return super.onInterceptTouchEvent(event);
        } else {
        return false;
        }
        }

@Override
public boolean onTouchEvent(MotionEvent event) {
        // Returning false here as well keeps the pager from acting on touches it receives
        // directly.
        if (scrollable) {
        return super.onTouchEvent(event);
        } else {
        return false;
        }
        }

/**
 * Takes effect on the next touch event. Page changes made through code are not affected.
 */
public void setScrollable(boolean enable) {
        this.scrollable = enable;
        }
}
