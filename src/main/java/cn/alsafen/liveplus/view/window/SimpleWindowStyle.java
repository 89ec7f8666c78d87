/*
 * Paints a filled speech bubble: a rounded rectangle covering the view except for a strip arrowH
 * deep on the arrow's side, plus a triangle in that strip. Both use one anti-aliased fill paint
 * whose colour is taken from options.bgColor once, in the constructor, so later setBgColor calls
 * do not change it. The border step draws nothing.
 */
package cn.alsafen.liveplus.view.window;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.alsafen.liveplus.util.W;

public class SimpleWindowStyle implements IWidowStyle {

	public LPWOptions options;
	public Paint paint;

	public SimpleWindowStyle(LPWOptions options) {
		this.options = options;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(this.options.bgColor);
	}

	/**
	 * 创建箭头的Path
	 * @param w 控件宽
	 * @param h 控件高
	 * @return
	 */
	private Path createBubblePath(int w, int h) {
		// The tip sits at the middle of the arrow side, moved by whichever of the two opposing
		// margins is larger in magnitude, with ties going to marginTop or marginLeft. The base
		// lies arrowH in and is arrowW long, its ends clamped to stay bgRadius away from the
		// corners, while the tip itself is not clamped.
		Path path = new Path();
		int orientation = options.orientation;
		// 箭头底边的两端不超出圆角范围
		switch (orientation) {
		case LPWOptions.ORIENTATION_LEFT:
			// A positive marginTop raises the tip and a positive marginBottom lowers it, the
			// opposite of how LPopupWindow moved the window.
			boolean doLeft = (Math.abs(options.marginTop) >= Math.abs(options.marginBottom));
			path.moveTo(0, doLeft ? (h / 2 - options.marginTop) : (h / 2 + options.marginBottom));
			path.lineTo(options.arrowH, Math.max(doLeft ? (h / 2 - options.arrowW / 2 - options.marginTop) : (h / 2 - options.arrowW / 2 + options.marginBottom), options.bgRadius));
			path.lineTo(options.arrowH, Math.min(doLeft ? (h / 2 - options.arrowW / 2 + options.arrowW - options.marginTop) : (h / 2 - options.arrowW / 2 + options.arrowW + options.marginBottom), h - options.bgRadius));
			path.close();
			break;
		case LPWOptions.ORIENTATION_TOP:
			doLeft = (Math.abs(options.marginLeft) >= Math.abs(options.marginRight));
			path.moveTo(doLeft ? (w / 2 - options.marginLeft) : (w / 2 + options.marginRight), 0);
			path.lineTo(Math.min(doLeft ? (w / 2 + options.arrowW / 2 - options.marginLeft) : (w / 2 + options.arrowW / 2 + options.marginRight), w - options.bgRadius), options.arrowH);
			path.lineTo(Math.max(doLeft ? (w / 2 - options.arrowW / 2 - options.marginLeft) : (w / 2 - options.arrowW / 2 + options.marginRight), options.bgRadius), options.arrowH);
			path.close();
			break;
		case LPWOptions.ORIENTATION_RIGHT:
			doLeft = (Math.abs(options.marginTop) >= Math.abs(options.marginBottom));
			path.moveTo(w, doLeft ? (h / 2 - options.marginTop) : (h / 2 + options.marginBottom));
			path.lineTo(w - options.arrowH, Math.max(doLeft ? (h / 2 - options.arrowW / 2 - options.marginTop) : (h / 2 - options.arrowW / 2 + options.marginBottom), options.bgRadius));
			path.lineTo(w - options.arrowH, Math.min(doLeft ? (h / 2 - options.arrowW / 2 + options.arrowW - options.marginTop) : (h / 2 - options.arrowW / 2 + options.arrowW + options.marginBottom), h - options.bgRadius));
			path.close();
			break;
		case LPWOptions.ORIENTATION_BOTTOM:
			doLeft = (Math.abs(options.marginLeft) >= Math.abs(options.marginRight));
			W.i("0128", "mOptions.marginLeft = " + options.marginLeft);
			W.i("0128", "mOptions.marginRight = " + options.marginRight);
			// Example: w 300, arrowW 27, marginLeft 80, marginRight 0: the tip is at x 70 and the
			// base runs from 57 to 83 on y = h − arrowH, all inside the corner clamps when
			// bgRadius is at most 57.
			path.moveTo(doLeft ? (w / 2 - options.marginLeft) : (w / 2 + options.marginRight), h);
			path.lineTo(Math.min(doLeft ? (w / 2 + options.arrowW / 2 - options.marginLeft) : (w / 2 + options.arrowW / 2 + options.marginRight), w - options.bgRadius), h - options.arrowH);
			path.lineTo(Math.max(doLeft ? (w / 2 - options.arrowW / 2 - options.marginLeft) : (w / 2 - options.arrowW / 2 + options.marginRight), options.bgRadius), h - options.arrowH);
			path.close();
			break;
		}
		return path;
	}

	/**
	 * Rect（矩形）
	 * @param w 控件宽
	 * @param h 控件高
	 * @return
	 */
	private RectF getBackgroundRect(int w, int h) {
		// Only the four orientation constants produce a rectangle; any other value returns null.
		RectF rect = null;
		int orientation = options.orientation;
		switch (orientation) {
		case LPWOptions.ORIENTATION_LEFT:
			rect = new RectF(options.arrowH, 0, w, h); // 矩形
			break;
		case LPWOptions.ORIENTATION_TOP:
			rect = new RectF(0, options.arrowH, w, h);
			break;
		case LPWOptions.ORIENTATION_RIGHT:
			rect = new RectF(0, 0, w - options.arrowH, h);
			break;
		case LPWOptions.ORIENTATION_BOTTOM:
			rect = new RectF(0, 0, w, h - options.arrowH);
			break;
		}
		return rect;
	}

	@Override
	public void onDrawBackground(Canvas canvas, int w, int h) {
		// The triangle only touches the rectangle's edge, so a translucent colour is not painted
		// twice where they meet.
		canvas.drawPath(createBubblePath(w, h), paint); // 箭头Path
		RectF rect = getBackgroundRect(w, h);
		canvas.drawRoundRect(rect, options.bgRadius, options.bgRadius, paint); // 画圆角矩形，第二个参数是x半径，第三个参数是y半径
	}

	@Override
	public void onDrawBackgroundBorder(Canvas canvas, int w, int h) {
	}

	@Override
	public LPWOptions getOptions() {
		return options;
	}
}
