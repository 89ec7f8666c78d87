/*
 * Draws a dot-style page indicator: one grey dot per page and a red dot at indicatorLeft, which
 * slides between dots as the pager scrolls. It reuses the inherited layout and position math. Its
 * measured size fits exactly tabSize dot slots, so the inherited tabWidth equals one slot. Its
 * private paint hides the inherited field, so dot colors leave the text paint alone. Nothing is
 * drawn when there is one page or none.
 */
package cn.alsafen.liveplus.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.alsafen.liveplus.util.DensityUtil;

public class ViewPagerIndecator extends GradientTabView {

	private Paint paint;
	private int radius;
	private int spacing;
    private int colorSelected;
    private int colorNormal;

	public ViewPagerIndecator(Context context) {
		this(context, null, 0);
	}
	
	
	public ViewPagerIndecator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPagerIndecator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		
		radius = DensityUtil.dip2px(3);
		spacing = DensityUtil.dip2px(10);
		colorSelected = 0xffe11020;
		colorNormal = 0xffd9d9d9;
	}

	private void drawDot(Canvas canvas, int x, int y, boolean selected){
		if(selected){
			paint.setColor(colorSelected);
		}else{
			paint.setColor(colorNormal);
		}
		canvas.drawCircle(x, y, radius, paint);
	}
	
	@Override
	public void drawIndicator(Canvas canvas, float tabWidth, int viewHeight,
			float indicatorLeft) {
		if(tabSize <= 1)
			return;
		
		int y = viewHeight>>1;
		// The first dot's center sits half a spacing plus one radius into its slot. For example,
		// spacing 10 and radius 3 put it at 8.
		int startX = spacing/2+radius;
		for(int i=0; i<tabSize; i++){
			drawDot(canvas, (int)(startX+i*tabWidth), y, false);
		}
		// The selected dot is drawn after the grey ones, so it covers whichever dot it overlaps.
		drawDot(canvas, (int)(indicatorLeft+startX), y, true);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each slot is spacing plus one diameter wide; 4 tabs with spacing 10 and radius 3 give
		// 64. The parent's measure specs are ignored.
		int tw = tabSize*(spacing+radius*2);
		int th = radius*2;
		setMeasuredDimension(tw, th);
	}

	@Override
	public void drawTabDecoration(Canvas canvas, float tabWidth, int viewHeight, float indicatorLeft, boolean isSelect) {
	}
}
