/*
 * ImageView that draws its image, then a white ring near the top with the inside cleared. The
 * diameter is the screen width less two 24 dp margins, and the circle starts 44 dp from the top.
 */
package net.renleria.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.renleria.util.DisplayUtil;

@SuppressLint("AppCompatCustomView")
public class CustomeBgImageView extends ImageView {
    private Paint paint = new Paint();
    private int screenWidth, screenHeight, topMargin, leftMargin, rightMargin, radius, extraMargin;
    private int strokeWidth;
    private Context context;

    public CustomeBgImageView(Context context) {
        super(context);
        init(context);
    }

    public CustomeBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Clears the will-not-draw flag so this view's onDraw is invoked.
        setWillNotDraw(false);
    }

    private void computeLayout() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        strokeWidth = (int) DisplayUtil.dip2px(context, 2);
        topMargin = (int) DisplayUtil.dip2px(context, 44);
        leftMargin = (int) DisplayUtil.dip2px(context, 24);
        rightMargin = (int) DisplayUtil.dip2px(context, 24);
        // With 72 px margins on a 1080 px wide screen, the radius is (1080 - 72 - 72) / 2 = 468
        // and the center is at (540, 468 + topMargin).
        radius = (screenWidth - leftMargin - rightMargin) / 2;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeLayout();
        paint.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawCircle(radius + leftMargin, radius + topMargin, radius, paint);

        paint.reset();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // CLEAR over a fill half a stroke smaller erases the image inside the ring up to its inner
        // edge, leaving the stroked ring intact.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(radius + leftMargin, radius + topMargin, radius - strokeWidth / 2, paint);
    }

    public void refresh() {
        // The geometry is recomputed in every onDraw, so invalidating is enough to pick up a
        // changed screen width.
        invalidate();
    }
}
