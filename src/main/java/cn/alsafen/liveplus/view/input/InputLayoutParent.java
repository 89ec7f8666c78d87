/*
 * Hosts a single bottom input view and tracks whether the soft keyboard, a panel, or neither is
 * showing. The bottom view's class name comes from a layout attribute; the class is created by
 * reflection through its Context constructor and must also implement IBottom. On each global
 * layout and measure, updateKeyboardState compares the window's visible frame with the previous
 * frame to detect the keyboard opening or closing, and saves the keyboard height for sizing
 * panels. The state decides which listeners fire, whether the bottom view is measured, and whether
 * it is hidden when idle. Layout pins the bottom view to the bottom edge.
 */
package cn.alsafen.liveplus.view.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.DeviceInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import net.renleria.assistant.R;

public class InputLayoutParent extends ViewGroup {

	private static final int STATE_NONE = 0;
	private static final int STATE_KEYBOARD = STATE_NONE + 1;
	private static final int STATE_PANNEL = STATE_KEYBOARD + 1;

	/**
	 * Visible-frame jumps and gaps at or below this size are not treated as the keyboard.
	 */
	private static final int minKeyboardHeight = DensityUtil.dip2px(160);

	private int state = STATE_NONE;

	private View bottomView;
	private boolean hideBottomWhenIdle;
	private int bottomMargin;
	private Rect lastVisibleFrame = new Rect();
	private Rect visibleFrame = new Rect();
	private List<KeyboardListener> keyboardListeners;

	public InputLayoutParent(Context context) {
		this(context, null);
	}

	public InputLayoutParent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputLayoutParent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.LiveTvInputLayout);
		// Attributes are read by index within LiveTvInputLayout: 1 is the bottom view class, 0 is
		// a flag that is negated into hideBottomWhenIdle (its default gives false), and 2 is the
		// bottom margin.
		String bottomViewClass = a.getString(1);
		hideBottomWhenIdle = !a.getBoolean(0, true);
		bottomMargin = a.getDimensionPixelOffset(2, 0);
		a.recycle();

		// A missing or null class name, a missing Context constructor, or a failed instantiation
		// all end in the same RuntimeException.
		try {
			Class<?> clazz = Class.forName(bottomViewClass);
			Constructor<?> constructor = clazz
					.getConstructor(new Class[] { Context.class });
			constructor.setAccessible(true);
			bottomView = (View) constructor.newInstance(context);
		} catch (Exception e) {
			throw new RuntimeException("class:" + bottomViewClass
					+ "  not found");
		}
		addView(bottomView);

		// State is always NONE at this point, so the initial visibility depends only on
		// hideBottomWhenIdle.
		if (!hideBottomWhenIdle || state != STATE_NONE) {
			if (bottomView.getVisibility() != View.VISIBLE)
				bottomView.setVisibility(View.VISIBLE);
		} else {
			if (bottomView.getVisibility() != View.GONE)
				bottomView.setVisibility(View.GONE);
		}

		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					dispatchGlobalLayout(InputLayoutParent.this);
				}
			};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing the listener before adding it keeps a reattach from registering it twice on the
		// same observer.
		getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
		super.onDetachedFromWindow();
	}

	public static void dispatchGlobalLayout(InputLayoutParent layoutParent) {
		layoutParent.updateKeyboardState();
	}

	private void updateKeyboardState() {
		getWindowVisibleDisplayFrame(visibleFrame);
		// A change is only judged when there is a previous frame, the width is unchanged (so width
		// changes are skipped), and the bottom edge has moved.
		if (!lastVisibleFrame.isEmpty()
				&& visibleFrame.width() == lastVisibleFrame.width()
				&& visibleFrame.bottom != lastVisibleFrame.bottom) {
			final int visibleBottom = visibleFrame.bottom;
			final int lastBottom = lastVisibleFrame.bottom;
			final int screenHeight = getRootView().getHeight();
			final int changed = visibleBottom - lastBottom;

			// With a threshold of 480 px, screen height 2000 and the bottom moving from 2000 to
			// 1200, the gap is 800 and the change is -800, so the keyboard counts as open.
			if (screenHeight - visibleBottom > minKeyboardHeight
					&& Math.abs(changed) > minKeyboardHeight) {
				// as if Keyboard is pop out
				state = STATE_KEYBOARD;
				((IBottom) bottomView).hideAllPannel();
				// The bottom view is made visible here only if it holds focus.
				if (bottomView.hasFocus()
						&& bottomView.getVisibility() != View.VISIBLE)
					bottomView.setVisibility(View.VISIBLE);
				// The size of the jump is saved as the keyboard height for the current
				// orientation; ChatBottom.showPannel reads it to size the emoji panel.
				DeviceInfo.saveKeyboardHeight(getContext(), getRootView()
						.getHeight() > getRootView().getWidth(), Math
						.abs(changed));
				notifySoftKeyboardShown();
			} else if (screenHeight - visibleFrame.bottom < minKeyboardHeight
					&& Math.abs(changed) > minKeyboardHeight
					&& state == STATE_KEYBOARD) {
				// as if we store keyboard
				state = STATE_NONE;
				notifyNoneKeyboardShown();
				if (hideBottomWhenIdle) {
					if (bottomView.getVisibility() != View.GONE)
						bottomView.setVisibility(View.GONE);
				} else {
					if (bottomView.getVisibility() != View.VISIBLE)
						bottomView.setVisibility(View.VISIBLE);
				}
				// Requesting layout makes onMeasure run again under the new state.
				requestLayout();
			}
		}
		// The frame is recorded on every call, including the first one, which gives the next
		// comparison its baseline.
		lastVisibleFrame.set(visibleFrame);
	}

	private void notifySoftKeyboardShown() {
		if (keyboardListeners == null || keyboardListeners.isEmpty())
			return;
		for (KeyboardListener ll : keyboardListeners)
			ll.onSoftKeyboardShown();
	}

	private void notifyNoneKeyboardShown() {
		if (keyboardListeners == null || keyboardListeners.isEmpty())
			return;
		for (KeyboardListener ll : keyboardListeners)
			ll.onNoneKeyboardShown();
	}

	private void notifyPannelShown() {
		if (keyboardListeners == null || keyboardListeners.isEmpty())
			return;
		for (KeyboardListener ll : keyboardListeners)
			ll.onPannelShown();
	}

	/**
	 * The list is created lazily; null listeners and duplicates are ignored.
	 */
	public void addKeyboardListener(KeyboardListener ll) {
		if (ll == null)
			return;
		if (keyboardListeners == null)
			keyboardListeners = new ArrayList<KeyboardListener>(3);
		if (!keyboardListeners.contains(ll))
			keyboardListeners.add(ll); // avoid duplicate
	}

	public View getBottomView() {
		return bottomView;
	}

	/**
	 * In the keyboard state only the keyboard is hidden, and the state changes later when
	 * updateKeyboardState sees the frame grow. The panel state is reset right here, and in the
	 * none state the call does nothing.
	 */
	public void hideKeyboard() {
		switch (state) {
		case STATE_KEYBOARD:
			((IBottom) bottomView).hideSoftkeyboard();
			break;
		case STATE_PANNEL:
			state = STATE_NONE;
			((IBottom) bottomView).hideAllPannel();
			notifyNoneKeyboardShown();

			if (hideBottomWhenIdle) {
				if (bottomView.getVisibility() != View.GONE)
					bottomView.setVisibility(View.GONE);
			} else {
				if (bottomView.getVisibility() != View.VISIBLE)
					bottomView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	public void showSoftKeyboard() {
		bottomView.requestFocus();
		((IBottom) bottomView).showSoftKeyboard();
	}

	public void showPannel(int type) {
		if (bottomView.getVisibility() != View.VISIBLE)
			bottomView.setVisibility(View.VISIBLE);

		// The state is set before the bottom view shows its panel, and listeners are notified
		// afterwards.
		state = STATE_PANNEL;
		((IBottom) bottomView).showPannel(type);
		notifyPannelShown();
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
				MarginLayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The view takes the full size it is offered; the bottom view does not affect it.
		int widthSize = resolveSize(width, widthMeasureSpec);
		int heightSize = resolveSize(height, heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);

		// The state is refreshed here because a measure can happen before the global layout
		// callback sees the new frame.
		updateKeyboardState();

		if (state == STATE_NONE) {
			if (bottomView.getVisibility() != View.GONE) {
				measureChildWithMargins(bottomView, widthMeasureSpec, 0, 0, 0);
			}
		} else if (state == STATE_PANNEL) {
			// With a panel open, the bottom view is measured again only when less than the
			// threshold is hidden below the visible frame. Otherwise it keeps its previous
			// measured size.
			boolean isSoftKeyboardPushPannel = getRootView().getHeight()
					- visibleFrame.bottom <= minKeyboardHeight;
			if (isSoftKeyboardPushPannel)
				measureChildWithMargins(bottomView, widthMeasureSpec, 0, 0, 0);
		} else if (state == STATE_KEYBOARD) {
			measureChildWithMargins(bottomView, widthMeasureSpec, 0, 0, 0);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// For example, height 1000, margin 20 and a child 150 tall give a top of 830 and a bottom
		// of 980.
		if (bottomView.getVisibility() != View.GONE) {
			// Pinned full width to the bottom edge, raised by the bottom margin.
			bottomView.layout(0, b - t - bottomMargin - bottomView.getMeasuredHeight(), r - l,
					b - t - bottomMargin);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open panel and is consumed; in any other state it falls through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && state == STATE_PANNEL) {
			hideKeyboard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setBottomMargin(int bottomMargin) {
		this.bottomMargin = bottomMargin;
		// Requesting layout applies the new margin on the next layout pass.
		requestLayout();
	}

	public interface KeyboardListener {
		/**
		 * neither keyboard nor pannel is shown
		 */
		void onNoneKeyboardShown();

		/**
		 * show keyboard, we will hide emotion or other menu
		 */
		void onSoftKeyboardShown();

		/**
		 * show the pannel menu we will hide keyboard;
		 */
		void onPannelShown();
	}
}
