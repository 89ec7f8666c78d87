/*
 * A FrameLayout that, on API 19 and above, forces its own height to the bottom of the window's
 * visible display frame when the content root's first child starts at window y 0. It therefore
 * shrinks to the area above the soft keyboard. In every other case it measures like a normal
 * FrameLayout.
 */
package cn.alsafen.liveplus.view.input;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ResizeFrameLayout extends FrameLayout {

    private Rect visibleFrame = new Rect();
    private int[] windowLocation = new int[2];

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
        ((ViewGroup) getRootView().findViewById(android.R.id.content)).getChildAt(0).getLocationInWindow(windowLocation);
        if (Build.VERSION.SDK_INT >= 19 && windowLocation[1] == 0) {
            getWindowVisibleDisplayFrame(visibleFrame);
            // For example, a visible frame ending at 1200 makes the height exactly 1200, whatever
            // the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(visibleFrame.bottom,
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
