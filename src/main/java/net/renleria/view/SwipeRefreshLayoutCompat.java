/*
 * Records where each gesture starts and, once a move exceeds the touch slop horizontally and is
 * wider than it is tall, returns false for the rest of that gesture's moves so child views keep
 * the horizontal drag. Every other event goes to SwipeRefreshLayout's own interception.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 水平方向滑动时不拦截事件的SwipeRefreshLayout
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {
    private float initialDownY;
    private float initialDownX;
    private int touchSlop;
    /**
     * True once the current gesture has been judged horizontal; cleared on down, up and cancel.
     */
    private boolean isDragging;

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                initialDownX = ev.getX();
                isDragging =false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a horizontal gesture is detected, later moves skip super, so the refresh
                // pull never starts during that gesture.
                if(isDragging){
                    return false;
                }
                float y = ev.getY();
                float x = ev.getX();
                //检测到手指水平方向滑动时不拦截，交给子控件处理
                float disXAbs = Math.abs(x - initialDownX);
                float disYAbs = Math.abs(y - initialDownY);
                // Example: with a slop of 8, a move of 12 px across and 5 px down counts as
                // horizontal; 6 px across does not, whatever the vertical distance.
                if (disXAbs > touchSlop && disXAbs > disYAbs){
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // Down, up, cancel and moves not yet judged horizontal all reach super, so its own
        // interception still works.
        return super.onInterceptTouchEvent(ev);
    }
}
