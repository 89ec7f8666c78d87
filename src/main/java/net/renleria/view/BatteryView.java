/*
 * Draws a battery icon outline with a fill level set by power, using either a horizontal body with
 * a terminal nub on the right or a vertical body with a cap on top. All sizes scale from the
 * measured width or height, which onMeasure keeps current. Color, orientation and the starting
 * power come from XML attributes when the two-argument constructor is used. Setters for color and
 * power trigger a redraw.
 */
package net.renleria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.renleria.assistant.R;

public class BatteryView extends View {

    /**
     * Percent charge; the drawing math treats 0 to 100 as empty to full.
     */
    private int power = 100;
    private int color, style, width, height;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // style 0 is horizontal, anything else vertical.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        color = ta.getColor(R.styleable.Battery_battery_0_color, Color.WHITE);
        style = ta.getInt(R.styleable.Battery_battery_1_style, 0);
        power = ta.getInt(R.styleable.Battery_battery_2_power, 100);
        // These read 0 because nothing has been measured yet; onMeasure sets the real values
        // before the first draw.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        ta.recycle();
    }

    private void drawHorizontal(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a twentieth of the width. Width 200 gives 10, and at power 50 the fill
        // runs from x 10 to 10 + (200 - 30) * 50 / 100 = 95.
        float strokeWidth = width / 20.0f;
        float strokeWidth_2 = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth_2);
        // The outline is stroked at half the stroke unit, and its right side stops short by one
        // and a half units to leave room for the nub.
        RectF f = new RectF(0, 0, width - strokeWidth - strokeWidth_2, height - strokeWidth_2);
        paint.setColor(color);
        canvas.drawRect(f, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        float endx = width - strokeWidth * 3;
        endx = strokeWidth + endx * power / 100;
        RectF f2 = new RectF(strokeWidth, strokeWidth, endx, height - strokeWidth);
        // Below 20 percent the fill turns red; the vertical style has no such switch.
        if (power < 20) {
            paint.setColor(Color.RED);
        } else {
            paint.setColor(color);
        }
        canvas.drawRect(f2, paint);
        // The nub on the right is one stroke unit wide and covers the middle half of the height.
        f2 = new RectF(width - strokeWidth, height * 0.25f, width, height * 0.75f);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(f2, paint);
    }

    private void drawVertical(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Works from the height. With height 200 the unit is 10, and top is (int)(10.5) = 10,
        // giving a usable span of 200 - 10 - 10 = 180. At power 25 the empty gap is 180 * 75 / 100
        // = 135, so the fill runs from y 155 to 190.
        float strokeWidth = height / 20.0f;
        float strokeWidth_2 = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        int top = (int) (0.5f + strokeWidth);
        RectF f = new RectF(strokeWidth_2, top + strokeWidth_2, width - strokeWidth_2, height - strokeWidth_2);
        canvas.drawRect(f, paint);
        paint.setStrokeWidth(0);
        float endy = height - top - strokeWidth;
        endy = endy * (100 - power) / 100;
        RectF f2 = new RectF(strokeWidth, top + strokeWidth + endy, width - strokeWidth, height - strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(f2, paint);
        // The cap is the middle half of the width, from y 0 down to top, and uses the same fill
        // paint.
        f2 = new RectF(width * 0.25f, 0, width * 0.75f, top);
        canvas.drawRect(f2, paint);
    }

    public int getPower() {
        return power;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (style == 0)
            drawHorizontal(canvas);
        else drawVertical(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Negative values are treated as a full battery. Values above 100 are stored as given.
     */
    public void setPower(int power) {
        this.power = power;
        if (power < 0) {
            this.power = 100;
        }
        invalidate();
    }
}
