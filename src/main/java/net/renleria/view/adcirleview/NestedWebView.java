/*
 * WebView acting as a nested-scrolling child, so a CoordinatorLayout parent such as an AppBar sees
 * its vertical drags. onTouchEvent tracks the finger and, on each move, first offers the delta to
 * the parent through dispatchNestedPreScroll. It keeps a running tally, parentScrolled, clamped to
 * the range 0 to totalScroll, and the WebView then scrolls by whatever remains. setTotalScroll
 * must be given the AppBar range; with 0, no drag is ever offered to the parent. The
 * NestedScrollingChild methods all delegate to NestedScrollingChildHelper.
 */
package net.renleria.view.adcirleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * 放在 CoordinatorLayout 里的 WebView：上滑时先让 AppBar 折叠（最多 totalScroll 像素），
 * 网页滚到顶后再下拉时让 AppBar 展开。
 */
public class NestedWebView extends WebView implements NestedScrollingChild {

    private final NestedScrollingChildHelper childHelper;
    /**
     * Out-arrays reused on every move so no array is allocated per event.
     */
    private final int[] consumed = new int[2];
    private final int[] offsetInWindow = new int[2];
    /**
     * Last finger y in view coordinates, adjusted whenever the parent shifts this view in the
     * window.
     */
    private int lastY;
    /**
     * AppBar 可折叠的总距离，以及已经交给它的距离
     */
    private int totalScroll;
    private int parentScrolled;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * AppBar 可折叠的总距离（像素）
     */
    public void setTotalScroll(int totalScrollRange) {
        this.totalScroll = totalScrollRange;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // Each gesture opens a vertical nested scroll so later pre-scrolls have a parent
                // to go to.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Positive dy means the finger moved up; e.g. going from y=300 to y=280 gives
                // dy=20.
                int dy = lastY - y;
                lastY = y;
                // Upward drags go to the parent until it has taken totalScroll; downward drags go
                // only when the page is at its top and the parent still has distance to give back.
                boolean toParent = dy > 0 ? parentScrolled < totalScroll : getScrollY() == 0 && parentScrolled > 0;
                if (toParent && dispatchNestedPreScroll(0, dy, consumed, offsetInWindow)) {
                    // Clamp the tally to 0..totalScroll; e.g. with a total of 200, a tally of 190
                    // and 30 consumed by the parent, the tally becomes 200.
                    parentScrolled = Math.max(0, Math.min(totalScroll, parentScrolled + consumed[1]));
                    // If the parent moved this view in the window, shift lastY by the same amount
                    // so the next dy is not inflated by that movement.
                    lastY -= offsetInWindow[1];
                    // Shift the event by what the parent took, so the WebView's own scroll uses
                    // only the rest.
                    ev.offsetLocation(0, consumed[1]);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // End the nested scroll on lift or cancel so the parent can settle.
                stopNestedScroll();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
