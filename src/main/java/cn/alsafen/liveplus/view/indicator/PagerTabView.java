/*
 * This is the abstract base for a ViewPager tab strip; subclasses read the tab count, texts,
 * drawables, colors and shared Paint directly from its public fields while drawing. Setters that
 * change tab content reset tabWidth to 0, which marks layout as stale. onDraw then recomputes tab
 * width, height, icon size, text baseline and icon bounds once, and calls the four abstract hooks
 * in order: position update, overlay, indicator, tab content. setTabIndecatorPosition stores the
 * scroll position and offset, then redraws. A single tap is turned into a tab index and reported
 * to OnTabClickListener.
 */
package cn.alsafen.liveplus.view.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.alsafen.liveplus.util.DensityUtil;
import cn.alsafen.liveplus.util.W;

/**
 * 描述：ViewPager指示器
 */
public abstract class PagerTabView extends View {

	/** 文字字号 */
    public int textSize = DensityUtil.sp2px(14);
    /** 文字颜色 */
    public int textColorSelect, textColorUnselect;
    /** 图标高度 */
    public int iconHeight;
    /**文字 icon之间的间距*/
    public static final int iconPadding = DensityUtil.dip2px(4);
    /** draw文字基准*/
    public float textBaseline;
    /** Tab待选状态draw */
    public Drawable[] drawablesUnselect;
    /** Tab选中状态draw */
    public Drawable[] drawablesSelect;
    /** Tab文字内容*/
    public CharSequence[] tabTexts;
    /** 指示器左边位置 */
    public float indicatorLeft;
    /** 单个Tab宽度 */
    public float tabWidth;
    /**
     * This is the view height captured during the layout pass in onDraw, not updated on every
     * frame.
     */
    public int viewHeight;
    public int position;//目标item position
    public float positionOffset;// 目标item 偏移量
    public int tabSize;// 选项标签个数
    public Paint paint;
    public OnTabClickListener clickListener;
    
    public PagerTabView(Context context) {
        this(context, null, 0);
    }
    
    public PagerTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The Paint is created before any subclass constructor body runs, so subclasses can use it
     * right after super().
     */
    public PagerTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(clickListener != null){
                    // The tap's x divided by tabWidth gives the tab index. For example, x 250 with
                    // tabWidth 100 gives tab 2.
                    int index = (int)(e.getX()/tabWidth);
                    clickListener.onClick(index);
                }
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {

            @Override
             public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true consumes every touch, so the detector receives the full down/up
                // sequence it needs to recognise a tap.
                return true;
            }
            
        });
    }
    

	/**设置图片待选中和选中状态*/
	public void setTabDrawables(int[] unSelectDrawables, int[] selectDrawables) {
	    // If either array is null or the lengths differ, the call only logs an error and leaves
	    // the current tabs unchanged.
	    if(unSelectDrawables == null || selectDrawables == null 
	            || unSelectDrawables.length != selectDrawables.length){
	        W.e("参数错误!!!!!!!!!!!!!!!!!!!");
	        return;
	    }
		// Zeroing tabWidth makes the next onDraw recompute layout and icon bounds. These setters
		// do not call invalidate themselves.
		tabWidth = 0;
		int size = unSelectDrawables.length;
		drawablesUnselect = new Drawable[size];
		drawablesSelect = new Drawable[size];
		Resources resources = getContext().getResources();
		for (int i = 0; i < size; i++) {
			drawablesUnselect[i] = resources.getDrawable(unSelectDrawables[i]);
			drawablesSelect[i] = resources.getDrawable(selectDrawables[i]);
		}
		tabSize = unSelectDrawables.length;
	}
	
	public void setTabDrawables(Drawable[] unSelectDrawables, Drawable[] selectDrawables){
		if(unSelectDrawables == null || selectDrawables == null 
                || unSelectDrawables.length != selectDrawables.length){
            W.e("参数错误!!!!!!!!!!!!!!!!!!!");
            return;
        }
		tabWidth = 0;
		// The caller's arrays are kept as they are, so onDraw later sets bounds on the caller's
		// own Drawable objects.
		drawablesUnselect = unSelectDrawables;
		drawablesSelect = selectDrawables;
		tabSize = unSelectDrawables.length;
	}
	
	/**设置Tab数量*/
	public void setTabSize(int tabSize) {
	    tabWidth = 0;
		this.tabSize = tabSize;
	}
	
	/**设置字号*/
	public void setTabTextFont(int size) {
		// The new size reaches the Paint only in onDraw's layout pass, which runs only after
		// something else has zeroed tabWidth.
		textSize = size;
	}

	/**设置字体颜色*/
	public void setTabTextColor(int colorUnselect, int colorSelect) {
		textColorUnselect = colorUnselect;
		textColorSelect = colorSelect;
	}
	

	/**设置Tab文字*/
	public void setTabTextArray(CharSequence[] texts) {
		tabWidth = 0;
		tabTexts = texts;
		// A null array gives a tab count of 0, and then onDraw draws nothing.
		tabSize = texts == null ? 0 : texts.length;
	}

	
	public int getTabSize() {
		return tabSize;
	}

	/** 跟随滑动效果,滑动ViewPager,更新draw 相应位置 */
	public void setTabIndecatorPosition(int position, float positionOffset) {
		this.position = position;
		this.positionOffset = positionOffset;
		// Redrawing runs onDraw, which hands the new position and offset to
		// updateIndicatorPosition.
		invalidate();
	}

	public void setOnTabClickListener(OnTabClickListener listener) {
	    clickListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		tabWidth = 0;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// With no tabs, nothing is drawn, not even the overlay or indicator.
		if (tabSize <= 0)
			return;

		// Layout is computed once per reset. A size change also resets it, so tabWidth and height
		// follow the current view size.
		if (tabWidth == 0) {
			// For example, a view 300 px wide with 3 tabs gives tabWidth 100.
			tabWidth = getWidth() * 1.0f / tabSize;
			viewHeight = getHeight();
			iconHeight = (int) (viewHeight * 0.56F);
			paint.setTextSize(textSize);
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// The baseline sits below the vertical center by half of (ascent magnitude minus
			// descent), which centers the glyphs. Height 100, ascent -28 and descent 7 give 50 +
			// 10.5 = 60.5.
			textBaseline = viewHeight / 2
					+ (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;

			if (drawablesUnselect != null && drawablesSelect != null) {
				int iTop = (viewHeight - iconHeight) / 2;
				int iBottom = iTop + iconHeight;

				int h, w;

				for (int i = 0; i < tabSize; i++) {
					// A null text array counts as empty labels, so no space is reserved for text.
					CharSequence cText = tabTexts == null ? ""
							: tabTexts[i];

					w = (int) paint.measureText(cText, 0, cText.length());
					// The label width plus padding is reserved next to the icon so that icon and
					// text are centered as one group; an empty label reserves nothing.
					int iDrawableWidth = w == 0 ? 0 : w + iconPadding;

					// h first holds the icon's width when it is scaled to iconHeight with its
					// aspect ratio kept. An intrinsic size of 48x24 at iconHeight 56 gives 112.
					h = (int) ((1.0f * drawablesSelect[i].getIntrinsicWidth() / drawablesSelect[i]
							.getIntrinsicHeight()) * iconHeight);
					w = h;
					// The top and bottom are reset on every tab because the previous tab may have
					// shrunk them.
					iTop = (viewHeight - iconHeight) / 2;
					iBottom = iTop + iconHeight;

					// An icon wider than its tab is shrunk to the tab width and re-centered
					// vertically. For a 2:1 icon, tabWidth 100 and height 100, w is 100, h is 50
					// and iTop is 25.
					if (h > tabWidth) {
						w = (int) tabWidth;
						h = (int) ((drawablesSelect[i].getIntrinsicHeight()
								* 1.0F / drawablesSelect[i].getIntrinsicWidth()) * w);
						iTop = (viewHeight - h) / 2;
						iBottom = iTop + h;
					}

					// For example, tabWidth 100, icon width 56 and text width 30 (34 with padding)
					// give left = 5 + i * 100.
					int left = (int) ((int) ((tabWidth - (iDrawableWidth + w)) / 2.0f)
							+ i * tabWidth);
					drawablesUnselect[i].setBounds(left, iTop, left + w,
							iBottom);
					// Both states share the same bounds, so icons do not shift when a tab becomes
					// selected.
					drawablesSelect[i].setBounds(left, iTop, left + w, iBottom);
				}
			}
		}
		//计算指示器位置
		updateIndicatorPosition(canvas, tabWidth, viewHeight, position, positionOffset);
		//绘制背景和border
		drawOverlay(canvas, getWidth(), getHeight());
		//绘制指示器
		drawIndicator(canvas, tabWidth, viewHeight, indicatorLeft);
		
		// Tab content is drawn last, so icons and text paint over the overlay and the indicator.
		drawTabContent(canvas,tabWidth,viewHeight, position, tabSize);
	}
	
	/**更新指示器位置*/
	public abstract void updateIndicatorPosition(Canvas canvas, float tabWidth, int viewHeight, int position, float positionOffset);
	/**绘制背景和边框*/
	public abstract void drawOverlay(Canvas canvas, float width, int height);
	/**绘制指示器*/
	public abstract void drawIndicator(Canvas canvas, float tabWidth, int viewHeight, float indicatorLeft);
	/**绘制tab内容*/
	public abstract void drawTabContent(Canvas canvas, float tabWidth, int viewHeight, int position, int tabSize);
	
    public interface OnTabClickListener{
        void onClick(int index);
    }
    
}
