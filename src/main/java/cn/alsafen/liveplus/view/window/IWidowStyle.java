package cn.alsafen.liveplus.view.window;

import android.graphics.Canvas;

/**
 * Bubble drawing strategy. LArrowBubble calls onDrawBackground and then onDrawBackgroundBorder,
 * both with its own measured size.
 */
public interface IWidowStyle {

	/**
	 * 绘制背景图片
	 * @param canvas
	 * @param w 控件宽
	 * @param h 控件高
	 */
	public void onDrawBackground(Canvas canvas, int w, int h);

	/**
	 * 绘制背景边框
	 * @param canvas
	 * @param w 控件宽
	 * @param h 控件高
	 */
	public void onDrawBackgroundBorder(Canvas canvas, int w, int h);

	/**
	 * 获取该样式默认的布局参数
	 */
	public LPWOptions getOptions();
}
