/*
 * A horizontal scroll view that passes each scroll change to an optional callback, which may
 * consume it by returning true. It also notifies the callback on every touch event before the
 * default scrolling handles it.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CHScrollView extends HorizontalScrollView {

	private Callback callback;

	public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CHScrollView(Context context) {
		super(context);
	}

	@Override
	public void onScrollChanged(int scrollX, int scrollY, int oldScrollX,
			int oldScrollY) {
		// A true return from the callback skips the superclass's scroll-change handling; with no
		// callback the default always runs.
		if (callback == null || !callback.onScrollChanged(this,
				scrollX, scrollY, oldScrollX, oldScrollY))
			super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Reported before super handles the touch, so the callback runs ahead of this view's own
		// scrolling for that event.
		if (callback != null) callback.onFocusCHScrollView(this);
		return super.onTouchEvent(ev);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback {
		public boolean onScrollChanged(CHScrollView sender, int scrollX,
				int scrollY, int oldScrollX, int oldScrollY);
		public void onFocusCHScrollView(CHScrollView sender);
	}

}
