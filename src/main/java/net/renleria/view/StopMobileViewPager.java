/*
 * ViewPager that swipes never move: it never intercepts its children's touches and consumes none
 * itself, so only code calling setCurrentItem changes the page.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能用手势左右滑动的 ViewPager，只能由代码（页签点击等）切换页面
 */
public class StopMobileViewPager extends ViewPager {

    public StopMobileViewPager(Context context) {
        super(context);
    }

    public StopMobileViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children such as page lists still receive every gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
