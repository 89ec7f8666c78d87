/*
 * Circular progress view. Each onDraw strokes a faint full ring, draws a blue arc clockwise from
 * the top for current over max, and adds a centered percentage label. setCurrent redraws at once,
 * while setMax only shows on the next redraw. The measured width is used as size on both axes.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CustomCircleProgress extends View {
    private int max = 100;
    private int current = 0;
    private float strokeWidth = 10f;   //圆弧宽度
    private Paint paint;     //画笔
    private Paint textPaint;
    private RectF arcRect;   //所在的矩形
    private float size;
    /**
     * 文字的高宽
     */
    private Rect textBounds;

    public CustomCircleProgress(Context context) {
        this(context, null);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        arcRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#20FFFFFF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        float center = size / 2;
        // The ring's radius is inset by a full stroke width, which matches the arc rectangle
        // below, inset by strokeWidth on each side.
        float r = center - strokeWidth;

        canvas.drawCircle(center, center, r, paint);

        paint.setColor(Color.parseColor("#6D95FB"));
        arcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        // This uses integer arithmetic: current 30 with max 100 gives 30 * 360 / 100 = 108
        // degrees, starting at 270, the top.
        canvas.drawArc(arcRect, 270, current * 360 / max, false, paint);

        // This also uses integer division, so 2 of 3 shows 66%, truncated rather than rounded.
        String msg = current * 100/ max + "%";
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(40);
        textPaint.getTextBounds(msg, 0, msg.length(), textBounds);
        textPaint.setColor(Color.WHITE);
        // Half the measured text bounds is subtracted horizontally and added vertically to center
        // the label on both axes.
        canvas.drawText(msg, center - textBounds.width() / 2, center + textBounds.height() / 2, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        Log.i("zzz","当前值："+current+"，最大值："+max);
        this.current = current;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }
}
