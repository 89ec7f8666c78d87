/*
 * Draws a white ring over a translucent view and then clears the area inside it with a CLEAR
 * transfer mode, leaving a round opening. The ring's size comes from the screen width less 24 dp
 * on each side, and it is recomputed on every draw, so a new screen width is picked up on the next
 * frame. The center is horizontally at marginStart + radius and vertically at radius.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import net.renleria.util.DisplayUtil;

public class CameraAnimationView extends View {
    private int radius;
    private Paint paint = new Paint();
    private int strokeWidth;
    private Context context;
    private int screenWidth, screenHeight;
    private int marginStart,marginEnd,unusedMargin;

    public CameraAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public CameraAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Without this a plain view may skip onDraw, and nothing would be drawn.
        setWillNotDraw(false);
        this.setAlpha((float) 0.9);
    }

    private void computeSizes() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        strokeWidth = DisplayUtil.dip2px(context, 6f);
        marginStart = DisplayUtil.dip2px(context, 24);
        marginEnd = DisplayUtil.dip2px(context, 24);
        // With a screen width of 1080 and 72 px margins, radius is (1080 - 144) / 2 = 468.
        radius = (screenWidth - marginStart - marginEnd) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeSizes();

        // draw the ring

        paint.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // The ring's radius is three quarters of the base radius; with 468 that is 351.
        canvas.drawCircle(marginStart + radius, radius, radius * 3 / 4, paint);

        // clear the area inside the ring

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The stroke is centered on the ring, so subtracting half the stroke clears up to its
        // inner edge: with a stroke of 18 the cleared circle has radius 342 and the white band
        // spans 342 to 360.
        canvas.drawCircle(marginStart + radius, radius, radius * 3 / 4 - strokeWidth/2, paint);

    }
}
