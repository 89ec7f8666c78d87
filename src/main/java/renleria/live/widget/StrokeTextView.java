/*
 * Text view that draws a thin grey outline behind its own text. It uses the paint of a hidden
 * companion TextView that is never attached to the window. Every constructor builds that companion
 * from the same attributes. onMeasure, onLayout and setLayoutParams copy this view's text, size
 * and bounds onto the companion, and onDraw strokes the text with the companion's paint before the
 * normal text is drawn over it.
 */
package renleria.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.alsafen.liveplus.util.DensityUtil;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;
import net.renleria.util.TypefaceUtil;

public class StrokeTextView extends AppCompatTextView {
    /**
     * This is the companion's own paint object, so setting the companion's typeface and colour in
     * initStroke also changes what onDraw strokes with.
     */
    private TextPaint strokePaint;
    private TextView strokeView;

    public StrokeTextView(Context context) {
        super(context);
        strokeView = new TextView(context);
        initStroke(context);
    }

    /**
     * The stroke width is 0.5 dp converted to pixels. Gravity is copied only once, at
     * construction, so later gravity changes to this view do not reach the companion.
     */
    private void initStroke(Context context) {
        strokePaint = strokeView.getPaint();
        strokePaint.setStrokeWidth(DensityUtil.dip2px(0.5f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(AppUtils.getColor(R.color.color_666666));
        strokePaint.setColor(AppUtils.getColor(R.color.color_666666));
        // Because the companion's typeface is set on strokePaint, the outline is drawn in this
        // font even when the visible text uses a different one.
        strokeView.setTypeface(TypefaceUtil.get(context, "italic_black_bold.ttf"));
        strokeView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw the outline first, then the regular text on top of it.
        String text = getText().toString();
        Layout layout = getLayout();
        // The outline is centred on the first line of text where the text itself is laid out, at
        // its gravity and padding. For example, left padding 10 with a left-aligned line 120 wide
        // and an outline 120 wide starts at x 10.
        float lineLeft = layout == null ? 0 : layout.getLineLeft(0) + (layout.getLineWidth(0) - strokePaint.measureText(text)) / 2;
        canvas.drawText(text, getCompoundPaddingLeft() + lineLeft, getBaseline(), strokePaint);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Copies the text to the companion only when it differs, then posts a redraw so onDraw
        // strokes the new text.
        CharSequence textLabel = strokeView.getText();
        if (null == textLabel || !textLabel.equals(this.getText())) {
            strokeView.setText(this.getText());
            this.postInvalidate();
        }
        // Re-measure the TextView based on the previously set parameters.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Keeps the companion's layout params equal to this view's, so its measurement matches.
        strokeView.setLayoutParams(params);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The companion reads the same XML attributes, so it picks up the same text size and text
        // as this view.
        strokeView = new TextView(context, attrs, defStyleAttr);
        initStroke(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeView = new TextView(context, attrs);
        initStroke(context);
    }
}
