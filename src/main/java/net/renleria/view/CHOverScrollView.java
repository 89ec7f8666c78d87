/*
 * A horizontal scroll view that hands every scroll change to an optional callback. If that
 * callback returns true, the default scroll-change handling is skipped. Each touch event is also
 * reported to the callback before normal handling.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CHOverScrollView extends HorizontalScrollView {

	private Callback callback;

	public CHOverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CHOverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CHOverScrollView(Context context) {
		super(context);
	}

	@Override
	public void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
			int oldScrollY) {
		// When a callback is set and returns true, the event counts as consumed and the superclass
		// is not notified.
		if (callback == null || !callback.onOverScrollChanged(this,
				scrollX, scrollY, oldScrollX, oldScrollY))
			super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Fires on every touch event, not only on the first down, so the callback may run many
		// times during one gesture.
		if (callback != null) callback.onFocusCHOverScrollView(this);
		return super.onTouchEvent(ev);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		public boolean onOverScrollChanged(CHOverScrollView sender, int scrollX,
				int scrollY, int oldScrollX, int oldScrollY);
		public void onFocusCHOverScrollView(CHOverScrollView sender);
	}

}
