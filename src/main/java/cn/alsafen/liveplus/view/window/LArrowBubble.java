/*
 * Draws the bubble behind popup content: on each draw it hands the canvas and its own measured
 * size to an IWidowStyle, which paints the fill and then the border. It paints nothing until a
 * style is set and both dimensions are nonzero.
 */
package cn.alsafen.liveplus.view.window;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.alsafen.liveplus.util.W;

public class LArrowBubble extends View {

    /**
     * PopupWindow背景形状
     */
    private IWidowStyle style;
    
    private int mWidth = 0, mHeight = 0;

	public LArrowBubble(Context context) {
		super(context);
		init(null, 0);
	}
	
	public LArrowBubble(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}
	
	public LArrowBubble(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs, defStyleAttr);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LArrowBubble(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs, defStyleAttr);
	}
	
	private void init(AttributeSet attrs, int defStyle) {
		
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		W.i("0127", "onDraw");
		// The size is read from measurement only while the cached width is still zero, so once a
		// nonzero width is stored, later measurements are not picked up.
		if (mWidth == 0) {
			mWidth = getMeasuredWidth();
			mHeight = getMeasuredHeight();
			W.i("0127", "mWidth == 0");
		}
		if (mWidth == 0 || mHeight == 0) {
			W.i("0127", "mWidth == 0 return");
			return;
		}
		if (style != null) {
			style.onDrawBackground(canvas, mWidth, mHeight);
			style.onDrawBackgroundBorder(canvas, mWidth, mHeight);
		}
	}
	
	public void setStyle(IWidowStyle styleImpl) {
		style = styleImpl;
	}
}
