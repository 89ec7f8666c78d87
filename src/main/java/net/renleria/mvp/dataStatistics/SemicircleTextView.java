/*
 * Draws a coloured badge with a number in the view's top-left corner, painted over whatever
 * AppCompatTextView draws itself. setTextInfo stores the number, text size and colour, then
 * invalidates. onDraw rebuilds the shapes and text from those fields on every pass.
 */
package net.renleria.mvp.dataStatistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import net.renleria.util.DisplayUtil;

public class SemicircleTextView extends AppCompatTextView {

    /**
     * The label "0" and a backgroundColor of 0, which is fully transparent, apply until
     * setTextInfo is called.
     */
    private String text = "0";
    private Paint paint = new Paint();
    private int backgroundColor;
    private int textSizePx;
    private int offsetX,offsetY;
    private Context context;

    public SemicircleTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SemicircleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void updateOffsets() {
        offsetY = DisplayUtil.dip2px(context,2);
        offsetX = DisplayUtil.dip2px(context,3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shape pass: the rounded square and three arcs overlap into a quarter-disc in the
        // top-left corner. height actually holds the view width, so 40 px gives a 20 px square and
        // arcs reaching 40 px.
        updateOffsets();
        paint.reset();
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置填充
        paint.setAntiAlias(true);       //设置画笔的锯齿效果
        int height = getWidth();
        RectF rect = new RectF(0,0, height / 2, height / 2);
        canvas.drawRoundRect(rect, 6, 6, paint);

        rect = new RectF(-6, -(height / 2), height, height / 2);
        canvas.drawArc(rect, 0, 90, true, paint);

        rect = new RectF(-(height / 2), -6, height / 2, height);
        canvas.drawArc(rect, 0, 90, true, paint);

        rect = new RectF(-height, -height, height, height);
        canvas.drawArc(rect, 0, 90, false, paint);

        // reset clears the fill before the white text pass. The text baseline sits at half the
        // width plus the 2 dp offset.
        paint.reset();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //设置填充
        paint.setAntiAlias(true);       //设置画笔的锯齿效果
        paint.setTextSize(textSizePx);
        canvas.drawText(text,offsetX , height / 2 + offsetY, paint);
    }

    /**
     * 设置数据
     * @param number 数字
     * @param textSize 文本大小sp
     * @param backgroundColor 背景颜色
     */
    public void setTextInfo(int number, int textSize, int backgroundColor) {
        // textSize is converted from sp to pixels, and invalidate schedules the onDraw that shows
        // the change.
        this.text = number + "";
        textSizePx = DisplayUtil.sp2px(context, textSize);
        this.backgroundColor = backgroundColor;
        this.invalidate();
    }
}
