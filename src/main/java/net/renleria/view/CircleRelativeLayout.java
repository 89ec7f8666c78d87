/*
 * Relative layout that paints a filled circle in its background color behind its children. The
 * color comes from an XML attribute (transparent by default) or from setColor, and the circle is
 * centered on the top square of the layout's width.
 */
package net.renleria.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import net.renleria.assistant.R;

public class CircleRelativeLayout extends RelativeLayout {
    private int backgroundColor;
    private int[] layoutOffsets;
    private int radiusPercent;


    public CircleRelativeLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this call the circle would never be painted.
        setWillNotDraw(false);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setWillNotDraw(false);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CircleRelativeLayoutLayout);
        backgroundColor = a.getColor(R.styleable.CircleRelativeLayoutLayout_circleRelativeLayoutLayout_1_backgroundColor, Color.TRANSPARENT);
        radiusPercent = a.getInteger(R.styleable.CircleRelativeLayoutLayout_circleRelativeLayoutLayout_0_radiusPercent, 100);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        int width = getMeasuredWidth();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        // The center and radius use only the width, and the circle is drawn before super.onDraw so
        // the children paint over it.
        canvas.drawCircle((float) (width / 2), (float) (width / 2), (float) (width / 2), paint);
        super.onDraw(canvas);
    }

    /**
     * Invalidating triggers onDraw so the circle is repainted in the new color.
     */
    public void setColor(int color) {
        this.backgroundColor = color;
        invalidate();
    }
}
