/*
 * Draws a flat tab strip on top of GradientTabView: the selected-tab indicator is a light grey
 * rectangle filling the tab's width and full height, and each tab's decoration is a darker grey
 * vertical line along its left edge. One Paint is shared, so each draw call sets its color first,
 * and the nextIsSelected flag does not change the drawing.
 */
package cn.alsafen.liveplus.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.alsafen.liveplus.view.indicator.GradientTabView;

public class EmojiTabView extends GradientTabView {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineColor;
    private int tabColor;

    public EmojiTabView(Context context) {
        this(context, null);
    }

    public EmojiTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        lineColor = Color.parseColor("#aeaeae");
        tabColor = Color.parseColor("#D9D9D9");
    }

    @Override
    public void drawIndicator(Canvas canvas, float tabWidth, int height,
                              float left) {
        paint.setColor(tabColor);
        canvas.drawRect(left, 0, left + tabWidth, height, paint);
    }

    @Override
    public void drawTabDecoration(Canvas canvas, float tabWidth, int height,
                                  float left, boolean nextIsSelected) {
        paint.setColor(lineColor);
        canvas.drawLine(left, 0, left, height, paint);
    }


}
