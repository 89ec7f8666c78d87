/*
 * Black background that draws a white ring near the top and clears its inside. Each onDraw
 * recomputes the geometry, strokes the circle, then fills a slightly smaller circle in CLEAR mode.
 */
package net.renleria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.renleria.util.DisplayUtil;

public class CustomCameraBgView extends RelativeLayout {
    private Paint paint = new Paint();
    private int screenWidth, screenHeight, topMargin, leftMargin, rightMargin, radius;
    private int strokeWidth;
    private Context context;

    public CustomCameraBgView(Context context) {
        super(context);
        init(context);
    }

    public CustomCameraBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundColor(Color.BLACK);
    }

    private void computeLayout() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        strokeWidth = (int) DisplayUtil.dip2px(context, 2);
        topMargin = (int) DisplayUtil.dip2px(context, 44);
        leftMargin = (int) DisplayUtil.dip2px(context, 24);
        rightMargin = (int) DisplayUtil.dip2px(context, 24);
        // The diameter is the screen width minus both margins. For example, if each margin
        // converts to 72 px, a 1080 px wide screen gives a radius of (1080 - 72 - 72) / 2 = 468.
        radius = (screenWidth - leftMargin - rightMargin) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeLayout();
        paint.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The center lies leftMargin + radius from the left and topMargin + radius from the top,
        // so the ring touches both margins.
        canvas.drawCircle(radius + leftMargin, radius + topMargin, radius, paint);

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The stroke spans radius ± strokeWidth/2, so clearing up to radius - strokeWidth/2 stops
        // at the ring's inner edge and leaves the whole stroke visible.
        canvas.drawCircle(radius + leftMargin, radius + topMargin, radius - strokeWidth / 2, paint);
    }
}
