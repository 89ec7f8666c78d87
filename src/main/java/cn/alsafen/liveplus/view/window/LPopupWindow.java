/*
 * Shows caller content in a PopupWindow with an arrow bubble drawn behind it. addContentView must
 * run first: it takes the style's LPWOptions, sizes the arrow from the content, places the content
 * in the inflated frame with room on the arrow side, and builds and pre-measures the PopupWindow.
 * On the first global layout the LArrowBubble is stretched to the frame and given the style. show
 * then places the window beside the anchor; when centring would push it off screen it is moved
 * back, and the shift is added to the matching margin, which SimpleWindowStyle uses to move the
 * arrow the other way, toward the anchor's centre.
 */
package cn.alsafen.liveplus.view.window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.W;

import net.renleria.assistant.R;

public class LPopupWindow {

	private Context context;
	/** PopupWindow对象 */
	private PopupWindow popupWindow;
	/** PopupWindow的背景 */
	private LArrowBubble arrowBubble;
	/** 外部设置进来的View 内容视图 */
	private View contentView;
	/** PopupWindow单独的一层 */
	private FrameLayout parentLayout;
	private LPWOptions options;

	public LPopupWindow(Context context) {
		this.context = context;
		initView();
	}

	/**
	 * Set by the layout listener on its first run and never cleared here, so the bubble is sized
	 * and styled only once per instance.
	 */
	private boolean laidOut = false;

	/**
	 * The inflated root must be a FrameLayout containing an LArrowBubble with id
	 * popupwindow_bgview, or the casts throw ClassCastException.
	 */
	private void initView() {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		parentLayout = (FrameLayout) layoutInflater.inflate(R.layout.lp_popupwindow_layout, null);
		arrowBubble = (LArrowBubble) parentLayout.findViewById(R.id.popupwindow_bgview);
	}

	/**
	 * Places the window with its bottom edge arrowOffset above the anchor's top, horizontally
	 * centred on the anchor. Example: window width 300, anchor 40 wide at x 50, marginLeft 0: the
	 * overhang 130 exceeds 50, so marginLeft becomes 80 and x = 50 − 130 + 80 = 0, flush with the
	 * left edge.
	 */
	private void showAbove(View anchor) {
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		int screenW = (int) (isScreenOriatationPortrait() ? DensityUtil.screenWidthPx : DensityUtil.screenHeightPx);

		// The current margin is part of both the test and the new value, so margins left by an
		// earlier show carry into this one.
		if (width / 2 - anchor.getMeasuredWidth() / 2 + options.marginLeft > location[0]) {
			options.setMarginLeft(width / 2 - anchor.getMeasuredWidth() / 2 + options.marginLeft - location[0]);
			arrowBubble.invalidate();
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - (width / 2 - anchor.getMeasuredWidth() / 2) + options.marginLeft, location[1] - height
					- options.arrowOffset);
		} else if (width / 2 - anchor.getMeasuredWidth() / 2 + options.marginRight > screenW - (location[0] + anchor.getMeasuredWidth())) {
			// Example: screenW 1080, same window, anchor at x 1000: free space right of the anchor
			// is 40, so marginRight becomes 90 and x = 1000 − 130 − 90 = 780, putting the window's
			// right edge at 1080.
			options.setMarginRight(width / 2 - anchor.getMeasuredWidth() / 2 + options.marginRight - (screenW - (location[0] + anchor.getMeasuredWidth())));
			arrowBubble.invalidate();
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - (width / 2 - anchor.getMeasuredWidth() / 2) - options.marginRight, location[1] - height
					- options.arrowOffset);
		} else {
			// No overflow: the window keeps the offset from any stored margin, and a nonzero
			// marginRight wins over marginLeft.
			int x = 0;
			if (options.marginLeft != 0) {
				x = options.marginLeft;
			}
			if (options.marginRight != 0) {
				x = -options.marginRight;
			}
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - (width / 2 - anchor.getMeasuredWidth() / 2) + x, location[1] - height - options.arrowOffset);
		}
	}

	private void measureAnchor(View anchor) {
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
	}

	/**
	 * Places the window with its right edge arrowOffset left of the anchor, vertically centred on
	 * it; top and bottom overflow are handled like the horizontal cases of showAbove, using
	 * marginTop and marginBottom.
	 */
	private void showLeft(View anchor) {
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		int screenH = (int) (isScreenOriatationPortrait() ? DensityUtil.screenHeightPx : DensityUtil.screenWidthPx);

		if (height / 2 - anchor.getMeasuredHeight() / 2 + options.marginTop > location[1]) {
			options.setMarginTop(height / 2 - anchor.getMeasuredHeight() / 2 + options.marginTop - location[1]);
			arrowBubble.invalidate();
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - options.arrowOffset, location[1] + anchor.getMeasuredHeight() / 2 - height / 2
					+ options.marginTop);
		} else if (height / 2 - anchor.getMeasuredHeight() / 2 + options.marginBottom > screenH - (location[1] + anchor.getMeasuredHeight())) {
			options.setMarginBottom(height / 2 - anchor.getMeasuredHeight() / 2 + options.marginBottom - (screenH - (location[1] + anchor.getMeasuredHeight())));
			arrowBubble.invalidate();
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - options.arrowOffset, location[1] + anchor.getMeasuredHeight() / 2 - height / 2
					- options.marginBottom);
		} else {
			// A nonzero marginBottom wins over marginTop.
			int y = 0;
			if (options.marginBottom != 0) {
				y = -options.marginBottom;
			} else if (options.marginTop != 0) {
				y = options.marginTop;
			}
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - width - options.arrowOffset, location[1] + anchor.getMeasuredHeight() / 2 - height / 2 + y);
		}
	}

	/**
	 * showAsDropDown takes its x offset relative to the anchor's left edge, and arrowOffset is the
	 * gap below the anchor; overflow is handled as in showAbove.
	 */
	private void showBelow(View anchor) {
		int width = popupWindow.getContentView().getMeasuredWidth();
		int height = popupWindow.getContentView().getMeasuredHeight();
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);

		int screenW = (int) (isScreenOriatationPortrait() ? DensityUtil.screenWidthPx : DensityUtil.screenHeightPx);

		if (width / 2 - anchor.getMeasuredWidth() / 2 + options.marginLeft > location[0]) {
			options.setMarginLeft(width / 2 - anchor.getMeasuredWidth() / 2 + options.marginLeft - location[0]);
			arrowBubble.invalidate();
			popupWindow.showAsDropDown(anchor, -(width / 2 - anchor.getMeasuredWidth() / 2) + options.marginLeft, 0 + options.arrowOffset);
		} else if (width / 2 - anchor.getMeasuredWidth() / 2 + options.marginRight > screenW - (location[0] + anchor.getMeasuredWidth())) {
			options.setMarginRight(width / 2 - anchor.getMeasuredWidth() / 2 + options.marginRight - (screenW - (location[0] + anchor.getMeasuredWidth())));
			arrowBubble.invalidate();
			popupWindow.showAsDropDown(anchor, -(width / 2 - anchor.getMeasuredWidth() / 2) - options.marginRight, 0 + options.arrowOffset);
		} else {
			int x = 0;
			if (options.marginLeft != 0) {
				x = options.marginLeft;
			}
			if (options.marginRight != 0) {
				x = -options.marginRight;
			}
			popupWindow.showAsDropDown(anchor, -(width / 2 - anchor.getMeasuredWidth() / 2) + x, 0 + options.arrowOffset);
		}
	}

	public static boolean isLaidOut(LPopupWindow pop) {
		return pop.laidOut;
	}
	public static boolean setLaidOut(LPopupWindow l, boolean laidOut) {
		l.laidOut = laidOut;
		return laidOut;
	}
	public static LArrowBubble getArrowBubble(LPopupWindow l) {
		return l.arrowBubble;
	}

	/**
	 * Must be called before show, which reads options, and before setOnDismissListener, which is
	 * dropped while no PopupWindow exists; a second call builds a new PopupWindow, so a listener
	 * set earlier is not carried over.
	 */
	public void addContentView(final View v, final IWidowStyle style) {
		// A view can have only one parent, so it is detached first; otherwise addView would throw.
		if (v.getParent() != null)
			((ViewGroup) v.getParent()).removeView(v);
		contentView = v;
		options = style.getOptions();
		computeOptimalArrow(v, options);

		final FrameLayout parent = (FrameLayout) parentLayout.findViewById(R.id.popupwindow_parent);
		// The content keeps its measured size, and only the margin on the arrow's side is arrowH,
		// leaving a strip in which the bubble draws the arrow.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight());
		lp.gravity = Gravity.LEFT;
		lp.leftMargin = (LPWOptions.ORIENTATION_LEFT == options.orientation ? options.arrowH : 0);
		lp.topMargin = (LPWOptions.ORIENTATION_TOP == options.orientation ? options.arrowH : 0);
		lp.rightMargin = (LPWOptions.ORIENTATION_RIGHT == options.orientation ? options.arrowH : 0);
		lp.bottomMargin = (LPWOptions.ORIENTATION_BOTTOM == options.orientation ? options.arrowH : 0);
		parent.addView(v, lp);
		// The bubble is sized only after layout because the frame's measured size, content plus
		// the arrow strip, is not known until then.
		parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!isLaidOut(LPopupWindow.this)) {
					setLaidOut(LPopupWindow.this, true);
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getArrowBubble(LPopupWindow.this).getLayoutParams();
					lp.width = parent.getMeasuredWidth();
					lp.height = parent.getMeasuredHeight();
					getArrowBubble(LPopupWindow.this).setStyle(style);
					getArrowBubble(LPopupWindow.this).setLayoutParams(lp);
				}
			}
		});
		popupWindow = new PopupWindow(parentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Measuring now gives the show methods a window width and height before the window has
		// ever been displayed.
		popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
	}

	/**
	 * The arrow's base runs along the side the arrow sits on: arrowW is that side's length plus
	 * twice bgRadius, divided by 6 or 8, and arrowH is two thirds of arrowW, both by integer
	 * division. The results are written into the given options.
	 */
	public void computeOptimalArrow(View v, LPWOptions options) {
		// Measures only when both sizes are zero, so a view measured earlier keeps its sizes.
		if (v.getMeasuredWidth() == 0 && v.getMeasuredHeight() == 0) {
			v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		}
		if (options.arrowW > 0 && options.arrowH > 0) {
			return; // has customized
		}
		switch (options.orientation) {
		case LPWOptions.ORIENTATION_LEFT:
		case LPWOptions.ORIENTATION_RIGHT:
			W.i("0129", "h = " + v.getMeasuredHeight());
			W.i("0129", "w = " + v.getMeasuredWidth());
			if (v.getMeasuredWidth() > 0) {
				if (v.getMeasuredWidth() > v.getMeasuredHeight()) {
					// Example: content 200 wide and 100 tall with bgRadius 8 gives arrowW (100 +
					// 16) / 6 = 19 and arrowH 38 / 3 = 12.
					options.arrowW = (v.getMeasuredHeight() + options.bgRadius * 2) / 6;
					W.i("0129", "2 arrowW = " + options.arrowW);
					options.arrowH = options.arrowW * 2 / 3;// 底边比右边是3：2
					W.i("0129", "2 arrowH = " + options.arrowH);
				} else {
					options.arrowW = (v.getMeasuredHeight() + options.bgRadius * 2) / 8;
					W.i("0129", "1 arrowW = " + options.arrowW);
					options.arrowH = options.arrowW * 2 / 3;
					W.i("0129", "1 arrowH = " + options.arrowH);
				}
			} else {// 没测出来，按照默认大箭头画
				// Zero measured width selects the large preset for side arrows; top and bottom
				// arrows fall back to the medium one.
				options.setArrowSize(LPWOptions.ARROW_SIZE_LARGE);
			}
			break;
		case LPWOptions.ORIENTATION_TOP:
		case LPWOptions.ORIENTATION_BOTTOM:
			W.i("0129", "w = " + v.getMeasuredWidth());
			W.i("0129", "h = " + v.getMeasuredHeight());
			if (v.getMeasuredWidth() > 0) {
				if (v.getMeasuredWidth() > v.getMeasuredHeight()) {
					// Example: content 200 wide and 100 tall with bgRadius 8 gives arrowW 216 / 8
					// = 27 and arrowH 54 / 3 = 18.
					options.arrowW = (v.getMeasuredWidth() + options.bgRadius * 2) / 8;
					W.i("0129", "4 arrowW = " + options.arrowW);
					options.arrowH = options.arrowW * 2 / 3;// 底边(上面)比右边(侧面)是3：2
					W.i("0129", "4 arrowH = " + options.arrowH);
				} else {
					options.arrowW = (v.getMeasuredWidth() + options.bgRadius * 2) / 6;
					W.i("0129", "3 arrowW = " + options.arrowW);
					options.arrowH = options.arrowW * 2 / 3;
					W.i("0129", "3 arrowH = " + options.arrowH);
				}
			} else {// 没测出来，按照默认中箭头画
				options.setArrowSize(LPWOptions.ARROW_SIZE_MEDIUM);
			}
			break;
		}
	}

	/**
	 * PopupWindow的销毁
	 */
	public void dismiss() {
		// The PopupWindow exists only after addContentView; before then dismiss and
		// setOnDismissListener do nothing and isShowing is false.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public boolean isScreenOriatationPortrait() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * PopupWindow是否处于显示状态
	 * 
	 * @return true 正在显示 false 处于隐藏
	 */
	public boolean isShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener l) {
		if (popupWindow != null) {
			popupWindow.setOnDismissListener(l);
		}
	}

	public void show(View anchor) {
		// Needs addContentView first, since options is null until then. The arrow sits on the side
		// facing the anchor, so an arrow on top puts the window below the anchor, on the right
		// puts it to the left, and on the bottom puts it above; unknown values show nothing.
		switch (options.orientation) {
		case LPWOptions.ORIENTATION_LEFT:
			measureAnchor(anchor);
			break;
		case LPWOptions.ORIENTATION_TOP:
			showBelow(anchor);
			break;
		case LPWOptions.ORIENTATION_RIGHT:
			showLeft(anchor);
			break;
		case LPWOptions.ORIENTATION_BOTTOM:
			showAbove(anchor);
			break;
		default:
			break;
		}
	}
}
