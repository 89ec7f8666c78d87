/*
 * FrameLayout that, when the screen content starts at the very top of the window, measures itself
 * to the window's visible height, so it shrinks when something such as the soft keyboard covers
 * the bottom of the window. Otherwise it measures normally.
 */
package renleria.live.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ResizeFrameLayout extends FrameLayout {

    private Rect windowFrame = new Rect();
    private int[] location = new int[2];

    public ResizeFrameLayout(Context context) {
        this(context, null);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 取内容区域第一个子View在窗口中的位置
        ViewGroup mainContent = (ViewGroup) getRootView().findViewById(android.R.id.content);
        View upperLayout = mainContent.getChildAt(0);
        upperLayout.getLocationInWindow(location);
        // A y of 0 means the content starts at the window's top. Only then does the visible
        // frame's bottom equal the height actually visible, for example 1200 px when a keyboard
        // covers the rest of a 1920 px window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && location[1] == 0) {
            // 将元素内容区域的可视高度设置到控件中
            getWindowVisibleDisplayFrame(windowFrame);
            // The width spec is left unchanged. Only the height is forced, using EXACTLY, to the
            // visible bottom edge.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(windowFrame.bottom, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
