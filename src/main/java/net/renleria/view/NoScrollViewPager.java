/*
 * ViewPager whose swiping is off by default and can be turned on with setScanScroll;
 * setCurrentItem changes pages either way. While swiping is off, both touch hooks return false, so
 * the pager neither intercepts nor consumes touches, and the pages or the parent handle them.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否可以滑动，默认不能滑动
 */
public class NoScrollViewPager extends ViewPager {
    private boolean scanScrollEnabled = false;//是否可以滑动，默认false不能滑动

    public NoScrollViewPager(Context context) {
        super(context);

    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // When enabled, the default ViewPager drag handling applies.
        if (scanScrollEnabled) {
            return super.onInterceptTouchEvent(arg0);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (scanScrollEnabled) {
            return super.onTouchEvent(arg0);
        } else {
            return false;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 设置是否可以滑动
     *
     * @param isCanScroll boolean 可以滑动，false不可以滑动
     */
    public void setScanScroll(boolean isCanScroll) {
        scanScrollEnabled = isCanScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * 按照指定位置以及刷新属性，跳转到指定的页面
     *
     * @param item
     * @param smoothScroll
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
