/*
 * Draws a basketball half court sideways, with the baseline on the left edge, and marks the last
 * touch with an orange dot. Every court size comes from getUnit, one fifteenth of the view height,
 * so the court scales with height; width only moves the border and the right-hand circle.
 * onTouchEvent stores the touch, forwards each event to the EventListener and redraws.
 * setHidePoint lets a caller hide the dot until the next down or move event.
 */
package net.renleria.mvp.train.personal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.renleria.assistant.R;
import net.renleria.util.CLog;
import net.renleria.util.DisplayUtil;

public class BasketballView extends View {

    /**
     * Raw view pixels from the latest touch event of any action, not court units.
     */
    private float touchX;
    private float touchY;
    /**
     * Set by setHidePoint and cleared by the next ACTION_DOWN or ACTION_MOVE; while true, onDraw
     * skips the dot.
     */
    private boolean hidePoint;

    private Context context;
    private Paint paint;
    private Path path;

    /**
     * Stays false until the first touch, so no dot appears at the view origin before the user
     * taps.
     */
    private boolean hasTouched;

    private EventListener eventListener;

    public BasketballView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasketballView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (paint == null) {
            paint = new Paint();
        }
        if (path == null) {
            path = new Path();
        }
    }

    /**
     * One court unit in pixels: a 600 px tall view gives 40, so the restricted-area rectangle
     * spans x 0 to 232 and y 202 to 398.
     */
    private float getUnit() {
        return getHeight() / 15f;
    }

    /**
     * Called before each shape so a style set for one shape, such as the wider border stroke, does
     * not carry into the next.
     */
    private void resetPaint() {
        paint.reset();
        paint.setColor(ContextCompat.getColor(context, R.color.text_black));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        //最外围空心矩形
        resetPaint();
        paint.setStrokeWidth(5);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        //C点处的半扇形
        resetPaint();
        // The circle has radius 1.8 units and is centred on the midpoint of the right edge, so
        // only its left half falls inside the view.
        float d = getUnit() * 1.8f;
        RectF rect = new RectF(getWidth() - d, getHeight() / 2 - d, getWidth() + d, getHeight() / 2 + d);
        canvas.drawArc(rect, 180, 360, true, paint);

        //禁区矩形
        resetPaint();
        canvas.drawRect(0, getUnit() * 5.05f, getUnit() * 5.8f, getUnit() * 9.95f, paint);

        //禁区半圆
        resetPaint();
        // Centre (5.8, 7.5), radius 1.8: the same circle BaskettabllPointUtil.IsPenaltyArea tests.
        // The sweep from -90 through 180 degrees keeps the half facing away from the baseline.
        rect = new RectF(getUnit() * 4, getUnit() * 5.7f, getUnit() * 7.6f, getUnit() * 9.3f);
        canvas.drawArc(rect, -90, 180, true, paint);

        //三分线的直线
        resetPaint();
        float x = getUnit() * 3;
        float y = getUnit() * 0.9f;
        path.moveTo(0, y);
        path.lineTo(x, y);
        canvas.drawPath(path, paint);

        //三分线的弧线

        resetPaint();
        rect = new RectF(getUnit() * -2.325f, getUnit() * 0.9f, getUnit() * 8.325f, getUnit() * 14.1f);
        canvas.drawArc(rect, -90, 180, false, paint);

        //下半区三分线直线
        resetPaint();
        path.reset();
        y = getUnit() * 14.1f;
        x = getUnit() * 3;
        path.moveTo(0, y);
        path.lineTo(x, y);
        canvas.drawPath(path, paint);

        //上限罚球直线
        resetPaint();
        path.reset();
        x = getUnit() * 1.2f;
        y = getUnit() * 6.25f;
        float x2 = getUnit() * 1.575f;
        path.moveTo(x, y);
        path.lineTo(x2, y);
        canvas.drawPath(path, paint);

        //下限罚球直线
        resetPaint();
        path.reset();
        x = getUnit() * 1.2f;
        y = getUnit() * 8.75f;
        x2 = getUnit() * 1.575f;
        path.moveTo(x, y);
        path.lineTo(x2, y);
        canvas.drawPath(path, paint);

        //罚球圆弧
        resetPaint();
        rect = new RectF(getUnit() * 0.325f, getUnit() * 6.25f, getUnit() * 2.825f, getUnit() * 8.75f);
        canvas.drawArc(rect, -90, 180, false, paint);

        if (!hidePoint && hasTouched) {
            paint.reset();
            paint.setColor(ContextCompat.getColor(context, R.color.cl_renleria_orange));
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            float radius = DisplayUtil.dip2px(getContext(), 4);
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        hasTouched = true;
        // Only down and move show a hidden dot again; an ACTION_UP still updates the stored
        // position but leaves the dot hidden.
        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && hidePoint) {
            hidePoint = false;
        }
        if (eventListener != null) {
            eventListener.event(event);
        }
        invalidate();

        CLog.error("BasketballView==", "坐标==" + touchX + "," + touchY);
        // Returning true takes the whole gesture, so move and up events keep arriving here.
        return true;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * true hides the dot and false shows it again, once a touch has happened.
     */
    public void setHidePoint(boolean isShow) {
        hidePoint = isShow;
        invalidate();
    }

    public interface EventListener {
        void event(MotionEvent event);
    }

}
