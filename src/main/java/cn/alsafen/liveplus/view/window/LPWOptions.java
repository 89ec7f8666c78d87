/*
 * Mutable set of popup drawing and placement settings: arrow width and height, fill colour, arrow
 * side, margins, corner radius and the gap to the anchor. Setters return the same object for
 * chaining. One instance is shared between a SimpleWindowStyle and the LPopupWindow it is given
 * to, so margins that the window writes while placing itself are read back when the arrow is
 * drawn.
 */
package cn.alsafen.liveplus.view.window;

import cn.alsafen.liveplus.util.DensityUtil;

/**
 * PopupWindow的参数
 */
public class LPWOptions {

	public final int DEFAULT_ARROW_SMALL = DensityUtil.dip2px(12);

	public final int DEFAULT_ARROW_LARGE = DensityUtil.dip2px(18);

	public final int DEFAULT_BG_RADIUS = DensityUtil.dip2px(4);

	/** 箭头显示在左边 */
	public static final int ORIENTATION_LEFT = 1;
	/** 箭头显示在上边 */
	public static final int ORIENTATION_TOP = 2;
	/** 箭头显示在右边 */
	public static final int ORIENTATION_RIGHT = 3;
	/** 箭头显示在下边 */
	public static final int ORIENTATION_BOTTOM = 4;

	/**
	 * Presets for setArrowSize; any other value leaves the arrow size untouched.
	 */
	public static final int ARROW_SIZE_SMALL = 10;
	public static final int ARROW_SIZE_MEDIUM = 11;
	public static final int ARROW_SIZE_LARGE = 12;

	/** 箭头宽 */
	public int arrowW = 0;
	/** 箭头高 */
	public int arrowH = 0;
	/** 背景颜色 */
	public int bgColor = LPWOptions.DEFAULT_BG_COLOR;
	/** 默认颜色 */
	public static final int DEFAULT_BG_COLOR = 0x88000000;
	/** 方向 */
	public int orientation = ORIENTATION_LEFT;
	/** 上左下右——外边距 */
	public int marginLeft = 0, marginTop = 0, marginRight = 0, marginBottom = 0;
	/** 背景圆角半径 */
	public int bgRadius = DEFAULT_BG_RADIUS;
	/** 箭头靠近的边框偏移量 */
	public int arrowOffset = 0;

	/**
	 * Returns a new instance with only the field defaults; nothing set on this object is copied
	 * into it.
	 */
	public LPWOptions build() {
		return new LPWOptions();
	}

	public LPWOptions setArrowH(int arrowH) {
		this.arrowH = arrowH;
		return this;
	}

	public LPWOptions setArrowOffset(int arrowOffset) {
		this.arrowOffset = arrowOffset;
		return this;
	}

	/**
	 * Each preset keeps a 3:2 width-to-height ratio, from 6/4, 12/8 or 18/12 passed through
	 * DensityUtil.dip2px.
	 */
	public LPWOptions setArrowSize(int size) {
		switch (size) {
		case ARROW_SIZE_SMALL:
			arrowW = DensityUtil.dip2px(6);
			arrowH = DensityUtil.dip2px(4);
			break;
		case ARROW_SIZE_MEDIUM:
			arrowW = DensityUtil.dip2px(12);
			arrowH = DensityUtil.dip2px(8);
			break;
		case ARROW_SIZE_LARGE:
			arrowW = DensityUtil.dip2px(18);
			arrowH = DensityUtil.dip2px(12);
			break;

		default:
			break;
		}
		return this;
	}

	/**
	 * Setting both arrowW and arrowH above zero makes LPopupWindow.computeOptimalArrow keep them
	 * instead of deriving a size from the content.
	 */
	public LPWOptions setArrowW(int arrowW) {
		this.arrowW = arrowW;
		return this;
	}

	public LPWOptions setBgColor(int bgColor) {
		this.bgColor = bgColor;
		return this;
	}

	public LPWOptions setBgRadius(int bgRadius) {
		this.bgRadius = bgRadius;
		return this;
	}

	public LPWOptions setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
		return this;
	}

	public LPWOptions setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
		return this;
	}

	public LPWOptions setMarginRight(int marginRight) {
		this.marginRight = marginRight;
		return this;
	}

	public LPWOptions setMarginTop(int marginTop) {
		this.marginTop = marginTop;
		return this;
	}

	public LPWOptions setOrientation(int orientation) {
		this.orientation = orientation;
		return this;
	}
}
