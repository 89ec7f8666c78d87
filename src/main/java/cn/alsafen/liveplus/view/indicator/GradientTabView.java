/*
 * Draws each tab's icon and label twice: first every tab in the unselected color and drawables,
 * then every tab again in the selected color and drawables, clipped to the one-tab-wide window
 * that starts at indicatorLeft. As the pager scrolls, the part of any label under that window
 * shows the selected look. updateIndicatorPosition sets indicatorLeft from the page position and
 * offset, and PagerTabView.onDraw calls it before drawTabContent. The decoration, indicator and
 * overlay hooks are empty here for subclasses to fill.
 */
package cn.alsafen.liveplus.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class GradientTabView extends PagerTabView{

    public GradientTabView(Context context) {
        this(context, null, 0);
    }
    
    public GradientTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    @Override
    public void drawTabContent(Canvas canvas, float tabWidth, int viewHeight, int position,int tabSize) {
    	//绘制未选中的
		paint.setColor(textColorUnselect);
		for (int i = 0; i < tabSize; i++) {
			drawTabItem(canvas, tabWidth, drawablesUnselect, tabTexts, i);
			// Decorations go only on boundaries strictly left of the view's right edge, so no
			// divider is drawn at the far right of the last tab.
			if((i+1)*tabWidth<getWidth())
			drawTabDecoration(canvas, tabWidth, viewHeight,(i+1)*tabWidth, false);
		}
		
		//绘制选中的部分
		paint.setColor(textColorSelect);
		// This clip is restored after the selected pass, so later drawing on this canvas in the same
		// pass is not kept inside the indicator window.
		canvas.save();
		// With tabWidth 100 and indicatorLeft 125, the selected pass shows only x 125 to 225. That
		// is three quarters of tab 1 and one quarter of tab 2.
		canvas.clipRect(indicatorLeft, 0, indicatorLeft+tabWidth, viewHeight);
		for (int i = 0; i < tabSize; i++) {
			drawTabItem(canvas, tabWidth, drawablesSelect, tabTexts, i);
			if((position+1)*tabWidth<getWidth())
			drawTabDecoration(canvas, tabWidth, viewHeight,(position+1)*tabWidth, true);
		}
		canvas.restore();
    }

	
	public void drawTabDecoration(Canvas canvas, float tabWidth,int viewHeight, float indicatorLeft, boolean isSelect) {
		
	}
    

	
	@Override
	public void drawIndicator(Canvas canvas, float tabWidth, int viewHeight,
			float indicatorLeft) {
		
	}

	@Override
	public void drawOverlay(Canvas canvas, float width, int height) {
		
	}

	@Override
	public void updateIndicatorPosition(Canvas canvas, float tabWidth, int viewHeight, int position, float positionOffset) {
		// The indicator's left edge moves linearly with the scroll. For example, tabWidth 100,
		// position 1 and offset 0.25 give 125.
		indicatorLeft = tabWidth * position + tabWidth * positionOffset;
	}
	
	/**
	 * The icon is drawn at the bounds PagerTabView.onDraw already set for tab i. Without drawables
	 * the text is centered in the tab; with drawables it starts iconPadding past the icon's right
	 * edge.
	 */
	public void drawTabItem(Canvas canvas, float tabWidth, Drawable[] drawables, CharSequence[] texts, int i) {
        int iTextPosition;

        //绘制icon
        if (drawables != null) {
            drawables[i].draw(canvas);
        }

        //绘制文字
        if (texts == null) {
            return;
        }

        CharSequence ctext = texts[i];
        // A null or empty label leaves only the icon.
        if (ctext == null || ctext.length() == 0) {
            return;
        }

        if (drawables == null) {
            int iTextWidth = (int) (paint.measureText(ctext, 0, ctext.length()));
            // For example, tabWidth 120, text width 40 and i = 2 give (120 - 40) / 2 + 240 = 280.
            iTextPosition = (int) (((int) ((tabWidth - iTextWidth) / 2.0f)) + i * tabWidth);
        } else {
            iTextPosition = drawables[i].getBounds().right + iconPadding;
        }
        canvas.drawText(ctext, 0, ctext.length(), iTextPosition, textBaseline, paint);
    }

}
