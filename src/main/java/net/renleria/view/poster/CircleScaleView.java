/*
 * Draws a ring split into up to three colored arcs sized by the ratio of the three values given to
 * setCirclePercent. If those values add up to zero, it draws a plain translucent ring instead.
 * onMeasure sizes the view from the radius and records the center, onDraw rebuilds the arc
 * rectangle from that center when needed, and setCirclePercent only stores fractions and
 * invalidates.
 */
package net.renleria.view.poster;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.renleria.assistant.R;

/**
 * 自绘组件
 */
public class CircleScaleView extends View {

    /**
     * Fallbacks in dp, turned into pixels by dip2px when the XML leaves strokeWidth or radius
     * unset.
     */
    public static final int DEFAULT_STROKE_WIDTH_DP = 10;
    public static final int DEFAULT_RADIUS_DP = 50;

    private Paint paint;

    /**
     * Square of side 2 * radius centered on the view; onMeasure clears it and onDraw rebuilds it
     * around the new center.
     */
    private RectF arcBounds;

    /**
     * Shares of the sum passed to setCirclePercent; all are 0 until the first call, so onDraw
     * skips every arc before then.
     */
    private float firstPercent;
    private float secondPercent;
    private float thirdPercent;
    /**
     * True after values summing to 0, which switches onDraw to the plain ring.
     */
    private boolean hasNoData;

    private int centerX;
    private int centerY;

    private int firstColor; //第一段颜色
    private int secondColor; //第二段颜色
    private int thirdColor; //第三段颜色

    private float strokeWidth; //线宽
    private int radius; //半径

    public CircleScaleView(Context context) {
        this(context, null);
    }

    public CircleScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A missing attribute falls back to the given color or dp default.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleScaleView, defStyleAttr, 0);

        firstColor = a.getColor(R.styleable.CircleScaleView_circleScaleView_0_firstColor, getResources().getColor(R.color.renleria_common_color_light_cyan));
        secondColor = a.getColor(R.styleable.CircleScaleView_circleScaleView_3_secondColor, getResources().getColor(R.color.renleria_common_color_dark_purple));
        thirdColor = a.getColor(R.styleable.CircleScaleView_circleScaleView_4_thirdColor, getResources().getColor(R.color.renleria_common_color_orange));
        strokeWidth = a.getDimensionPixelOffset(R.styleable.CircleScaleView_circleScaleView_2_strokeWidth, dip2px(context, DEFAULT_STROKE_WIDTH_DP));
        radius = a.getDimensionPixelOffset(R.styleable.CircleScaleView_circleScaleView_1_radius, dip2px(context, DEFAULT_RADIUS_DP));
        a.recycle();
        // Must run after the attributes are read, since the paint takes strokeWidth.
        initPaint();
    }

    private void initPaint() {
        hasNoData = false;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    private int measureSize(int measureSpec) {
        int size = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int sizeFromOutside = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            size = sizeFromOutside;
        } else {
            // Without an exact size the view asks for a little more than the diameter, e.g. radius
            // 100 px gives (int) (100 * 1.075 * 2) = 215 px, capped by the parent's size under
            // AT_MOST.
            size = (int) (radius * 1.075 * 2);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, sizeFromOutside);
            }
        }

        return size;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives (int) (27.5 + 0.5) = 28
        // px.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt after each measure pass, because the center it was made from may have moved.
        if (arcBounds == null || radius == 0) {
            arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        //空心圆
        if (hasNoData) {
            // All-zero input draws a full 360-degree ring in the translucent color instead of the
            // segments.
            paint.setColor(getResources().getColor(R.color.renleria_transparent_white_33));
            canvas.drawArc(arcBounds, 0, 360, false, paint);
            return;
        }

        // Arcs start at -90 degrees (12 o'clock) and follow each other clockwise, e.g. shares 0.5,
        // 0.25, 0.25 give sweeps of 180, 90 and 90 starting at -90, 90 and 180.
        float firstSweepAngle = firstPercent * 360;
        paint.setColor(firstColor);
        if (firstSweepAngle != 0) {
            // Each arc is drawn one degree longer than its share so it overlaps the start of the
            // next; a zero share draws nothing.
            canvas.drawArc(arcBounds, -90, firstSweepAngle + 1, false, paint);
        }

        float startAngle = firstSweepAngle - 90;
        float secondSweepAngle = secondPercent * 360;
        paint.setColor(secondColor);
        if (secondSweepAngle != 0) {
            canvas.drawArc(arcBounds, startAngle, secondSweepAngle + 1, false, paint);
        }

        startAngle = startAngle + secondSweepAngle;
        float thirdSweepAngle = thirdPercent * 360;
        paint.setColor(thirdColor);
        if (thirdSweepAngle != 0) {
            canvas.drawArc(arcBounds, startAngle, thirdSweepAngle + 1, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
        //记录中心坐标值
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Forces onDraw to rebuild the arc rectangle around the center just recorded.
        arcBounds = null;
    }

    /**
     * 设置三段的百分比
     *
     * @param first  第一段百分比
     * @param second 第二段百分比
     * @param third  第三段百分比
     */
    public void setCirclePercent(float first, float second, float third) {
        // Inputs are divided by their sum, e.g. 2, 1, 1 become 0.5, 0.25, 0.25, so only their
        // ratio matters.
        float sum = first + second + third;
        if (sum == 0) {
            hasNoData = true;
            invalidate();
            return;
        }

        hasNoData = false;
        firstPercent = first / sum;
        secondPercent = second / sum;
        thirdPercent = third / sum;
        invalidate();
    }
}
