/*
 * RelativeLayout that refuses touch input: dispatchTouchEvent returns false without calling the
 * superclass, so neither the layout nor any child receives the event, and it passes on to the
 * views beneath it in the parent.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class UnFocusLayout extends RelativeLayout {
    public UnFocusLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every dispatched event, including each move.
        Log.d("unfocus", "dispatchTouchEvent: ");
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public UnFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
