/*
 * RecyclerView that decides, per gesture, whether to take a touch for its own scrolling or leave
 * it to an item, so horizontal swipes can reach swipe-menu rows inside the list. The down
 * coordinates are kept in fields and compared with each move event against the system touch slop.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.renleria.application.RenleriaApplication;

/**
 * 自定义的侧滑控件  继承Recyclerview实现滑动操作
 *
 */
public class MoveDeRecyclerView extends RecyclerView {
    /**
     * 控件按下需要的两个坐标
     */
    private int downX;
    private int downY;
    /**
     * 移动时候需要的两个坐标
     */
    private int moveX;
    private int moveY;
    /**
     * 移动时候的x轴y轴的位移
     */
    private int deltaX;
    private int deltaY;

    public MoveDeRecyclerView(Context context) {
        super(context);

    }

    public MoveDeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写拦截事件 实现滑动操作
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN :
                // The down point is the reference for every later move in the gesture.
                downX = (int)ev.getX();
                downY = (int)ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int)ev.getX();
                moveY = (int)ev.getY();
                deltaX = (int)(moveX-downX);
                deltaY = (int)(moveY-downY);
                // Touch slop from the application context: the smallest distance that counts as a
                // drag.
                int scaledTouchSlop = ViewConfiguration.get(RenleriaApplication.context()).getScaledTouchSlop();

                // A mostly horizontal move past the slop is not intercepted, so the child row
                // keeps receiving it. Example with a slop of 16: deltaX 30 and deltaY 5 return
                // false here.
                if(Math.abs(deltaX) > scaledTouchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    //左右滑动，交给子View拦截
                    System.out.println("SwipeMenu，====下放事件false");
                    return  false;
                } else if(Math.abs(deltaY) > scaledTouchSlop && (Math.abs(deltaX) < Math.abs(deltaY))) {
                    //上下滑动，自己拦截
                    return  true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 滑动事件
     * @param e
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }
}
