/*
 * SwipeRefreshLayout that keeps its touch listener in its own field and calls it at the very top
 * of dispatchTouchEvent, ahead of the layout's own interception and of its children.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 联赛主页的下拉刷新：设置的 OnTouchListener 先看到每一个触摸事件（包括交给内容列表的），
 * 以便按页面和 AppBar 状态开关下拉刷新；监听返回 true 时事件到此为止。
 */
public class SwipeRefreshLayoutInLeague extends SwipeRefreshLayout {

    private OnTouchListener touchListener;

    public SwipeRefreshLayoutInLeague(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutInLeague(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Kept here instead of being passed to super, so the framework's own listener path never
        // calls it a second time.
        touchListener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true result swallows the event, so neither the refresh gesture nor the content list
        // receives it.
        if (touchListener != null && touchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
