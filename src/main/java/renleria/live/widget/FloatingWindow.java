/*
 * Shows a view as a draggable overlay window above other apps through the system WindowManager.
 * showFloatingWindowView stores the view, the WindowManager and the layout parameters in fields,
 * attaches the drag listener and adds the window. The listener then reads and writes those same
 * fields on every move. dismiss and isShow both check that the view is still attached, so before
 * any show or after a dismiss, dismiss does nothing and isShow returns false. Both overlay window
 * types used here need the draw-over-other-apps permission to be granted first.
 */
package renleria.live.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * 功能: 浮窗
 */

public class FloatingWindow {
    private WindowManager windowManager;       //窗口管理类
    private View floatView;                    //浮窗视图
    /**
     * Shared with FloatViewMoveListener, which changes x and y in place and pushes the same object
     * back through updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;     //窗口布局参数

    /**
     * 创建窗口布局参数
     */
    private WindowManager.LayoutParams createLayoutParams(int width, int height, boolean fullScreen) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //安卓8之后 选择使用TYPE_APPLICATION_OVERLAY 类型，才能正常显示
        //设置窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //>=26
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Full screen locks landscape and other sizes lock portrait. The flags set next keep the
        // window from taking key focus and let touches outside it reach the windows behind.
        params.screenOrientation = fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;  //设置横竖屏
        //设置窗口属性
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |                  //不能抢占聚焦点
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |                  //开启全屏
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;                //接收窗口外的触摸事件

        params.format = PixelFormat.TRANSLUCENT;   //设置背景透明

        // Full screen ignores the width and height arguments and fills the screen; otherwise they
        // are used as given, in pixels.
        params.width = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : width; //窗口的宽高
        params.height = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : height;

        /*
        Gravity.LEFT 靠左
        Gravity.TOP 靠上
        Gravity.CENTER_VERTICAL 竖直居中
        Gravity.FILL_VERTICAL 竖直填满
        Gravity.CENTER_HORIZONTAL 水平居中
        Gravity.FILL_HORIZONTAL 水平填满
        Gravity.CENTER 居中
        Gravity.FILL 填满
         */

        //设置窗口显示位置
        params.gravity = fullScreen ? Gravity.CENTER : Gravity.START | Gravity.TOP;
        // With START|TOP gravity, x and y are offsets from the top-left corner, so the small
        // window first appears 100 px right and 200 px down. The drag listener adds to these same
        // offsets.
        if (!fullScreen) {
            params.x = 100;   //x=0,y=0，显示在左上角
            params.y = 200;
        }
        return params;
    }

    /**
     * 显示浮动窗口
     */
    public void showFloatingWindowView(Context context, View view, int width, int height, boolean fullScreen) {
        floatView = view;
        //获取窗口管理器
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams(width, height, fullScreen);
        // The listener is attached before addView, so the first touch on the shown window can
        // already drag it.
        floatView.setOnTouchListener(new FloatViewMoveListener());
        //添加窗口到布局
        windowManager.addView(floatView, layoutParams);
    }

    /**
     * Removes the window only while the view is attached, so a second call does nothing. The
     * fields are kept, so a later isShow returns false.
     */
    public void dismiss() {
        if (windowManager != null && floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeView(floatView);
        }
    }

    public boolean isShow() {
        if (windowManager != null && floatView != null && floatView.isAttachedToWindow()) {
            return true;
        }
        return false;
    }

    //拖动监听器
    public class FloatViewMoveListener implements View.OnTouchListener {

        /**
         * Drags the window by raw screen deltas and starts consuming touches only after the finger
         * strays from where it went down. Raw coordinates are used because the window moves under
         * the finger, so view-relative positions would shift with each update.
         */
        private int lastRawX;
        private int lastRawY;

        /**
         * Raw screen position at touch-down, used only for the drag threshold.
         */
        private int downX;
        private int downY;

        /**
         * Becomes true once the drag threshold is crossed and is reset on each ACTION_DOWN. It is
         * returned from every event, including ACTION_UP, which has no case of its own.
         */
        private boolean moved;

        private FloatViewMoveListener() {}

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();

                    downX = lastRawX;
                    downY = lastRawY;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: last raw point (300, 500) and this event at (310, 498) give dx 10
                    // and dy -2, which moves the window from x 100, y 200 to 110, 198.
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();

                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;

                    //更新位置
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    windowManager.updateViewLayout(floatView, layoutParams);

                    // Deltas are taken from the previous event, not from the down point, so each
                    // update adds only the new movement.
                    lastRawX = rawX;
                    lastRawY = rawY;

                    // The drag threshold is 5 px in either axis, measured in raw screen
                    // coordinates.
                    float offset = rawX - downX;
                    float yOffset = rawY - downY;
                    if (Math.abs(offset) >= 5 || Math.abs(yOffset) >= 5) {
                        moved = true;
                    }
                    //移动超过阈值后返回true, 消费本次触摸事件
            }
            // Returning false leaves the event to the view's own handling, so a tap still reaches
            // its click listener. Once moved is true, the rest of the gesture, including the lift,
            // is consumed and no click fires.
            return moved;
        }
    }
}
