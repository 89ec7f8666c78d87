// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): content along the bottom edge; unless enableDrag(false), dragging it down by a third dismisses it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void placePopupContent() {
        super.placePopupContent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) popupContentView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!popupInfo.enableDrag) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop && !canScrollUp(popupContentView, (int) event.getX(), (int) event.getY())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        View content = popupContentView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0f, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (content.getTranslationY() > content.getHeight() / 3f) {
                    dismiss();
                }
                content.setTranslationY(0f);
                break;
            default:
                break;
        }
        return true;
    }

    /** Whether a view under the point (in this layer's coordinates) could still scroll its content down. */
    private boolean canScrollUp(View view, int x, int y) {
        int[] viewAt = new int[2];
        int[] layerAt = new int[2];
        view.getLocationOnScreen(viewAt);
        getLocationOnScreen(layerAt);
        int left = viewAt[0] - layerAt[0];
        int top = viewAt[1] - layerAt[1];
        if (x < left || x >= left + view.getWidth() || y < top || y >= top + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
