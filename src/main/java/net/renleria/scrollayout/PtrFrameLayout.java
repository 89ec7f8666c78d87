/*
 * Places a header view above a content view, and shifts both down by the offset held in a
 * PtrIndicator. dispatchTouchEvent turns vertical drags into offset changes through movePos.
 * onRelease either starts a refresh or springs back, and refreshComplete ends a refresh. status
 * goes from INIT to PREPARE on the first pull, to LOADING on a long enough release, and back to
 * INIT on reset.
 */
package net.renleria.scrollayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新容器：头部在内容上方，内容到顶时向下拖动把头部拉出。
 * 拉过刷新距离（头部高度的 1.2 倍）后松手进入刷新，否则回弹。
 * 每次位置变化和状态变化都通知已登记的 PtrUIHandler。
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;

    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    /**
     * A finger move is divided by this before it moves the content, so a 34 px drag moves it 20
     * px.
     */
    private static final float RESISTANCE = 1.7f;

    private final List<PtrUIHandler> handlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private View headerView;
    private View contentView;
    private int headerHeight;
    private byte status = PTR_STATUS_INIT;
    private float lastY;
    private boolean underTouch;
    private boolean dragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Any previous header is removed first. A header without layout params gets full width and
     * wrap-content height.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        addView(header);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null handlers and handlers already registered are ignored, so each handler gets one call
        // per event.
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * 松手后进入刷新需要的下拉距离
     */
    public int getOffsetToRefresh() {
        // With a 100 px header this is 120 px. The int cast truncates, so a 101 px header gives
        // 121.
        return (int) (headerHeight * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    /**
     * Caches the first child that is not the header. If there is none, it returns null and
     * searches again on the next call.
     */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                // The height is left unspecified so the header's own wanted height becomes
                // headerHeight, which both the refresh distance and the loading position use.
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                headerHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        if (headerView != null) {
            // At offset 0 the header's bottom edge is at y 0, so it is out of sight; a 50 px pull
            // shows its lower 50 px.
            int top = offset - headerHeight;
            headerView.layout(0, top, headerView.getMeasuredWidth(), top + headerHeight);
        }
        View content = content();
        if (content != null) {
            content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                underTouch = true;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                boolean canPull = !content.canScrollVertically(-1);
                // A drag starts after more than touchSlop of movement, either downward while the
                // content is at its top or in any direction while the header is already out, so
                // pushing back up also counts.
                if (!dragging && Math.abs(dy) > touchSlop && (dy > 0 && canPull || indicator.getCurrentPosY() > 0)) {
                    dragging = true;
                }
                // While loading, moves are not consumed and reach the children. lastY advances
                // only while dragging, so dy is measured from the last point that moved the
                // content.
                if (dragging && status != PTR_STATUS_LOADING) {
                    lastY = ev.getY();
                    // Clamped at 0, so pushing up past the start leaves the content in its normal
                    // place.
                    int to = Math.max(0, indicator.getCurrentPosY() + (int) (dy / RESISTANCE));
                    if (indicator.getCurrentPosY() == 0 && to > 0 && status == PTR_STATUS_INIT) {
                        status = PTR_STATUS_PREPARE;
                        for (PtrUIHandler handler : handlers) handler.onUIRefreshPrepare(this);
                    }
                    movePos(to);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onRelease() {
        // A refresh starts only from PREPARE with the pull at or past the refresh distance, and
        // the content then rests at headerHeight. A shorter pull returns to 0 and resets to INIT,
        // while a release during LOADING changes nothing.
        if (status == PTR_STATUS_PREPARE && indicator.getCurrentPosY() >= getOffsetToRefresh()) {
            status = PTR_STATUS_LOADING;
            movePos(headerHeight);
            for (PtrUIHandler handler : handlers) handler.onUIRefreshBegin(this);
        } else if (status != PTR_STATUS_LOADING) {
            movePos(0);
            status = PTR_STATUS_INIT;
            for (PtrUIHandler handler : handlers) handler.onUIReset(this);
        }
    }

    /**
     * 刷新结束：收回头部，恢复初始状态，之后的下拉重新生效
     */
    public void refreshComplete() {
        // Does nothing unless a refresh is running, so a repeated call sends no extra events.
        if (status != PTR_STATUS_LOADING) return;
        for (PtrUIHandler handler : handlers) handler.onUIRefreshComplete(this);
        movePos(0);
        status = PTR_STATUS_INIT;
        for (PtrUIHandler handler : handlers) handler.onUIReset(this);
    }

    private void movePos(int to) {
        // An unchanged position skips the layout pass and the handler calls.
        if (to == indicator.getCurrentPosY()) return;
        indicator.setCurrentPos(to);
        requestLayout();
        for (PtrUIHandler handler : handlers) {
            handler.onUIPositionChange(this, underTouch, status, indicator);
        }
    }
}
