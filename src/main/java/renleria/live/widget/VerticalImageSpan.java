/*
 * Places an image inside text so that its vertical centre lines up with the text's centre rather
 * than with the baseline. getSize sets the span's width and, when asked, widens the line's font
 * metrics so the taller of the image and the text fits. draw then shifts the drawable to the
 * text's middle. Both methods read the drawable's bounds, so those bounds must be set before the
 * span is laid out.
 */
package renleria.live.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片 span；drawable 需先 setBounds
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        // The font metrics are null when the caller wants only the width; then the line height is
        // left alone.
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            int drawableHeight = rect.bottom - rect.top;
            // 行高按图片与文字中较高的一方撑开，两者中线对齐
            int centerY = fontMetrics.ascent + fontHeight / 2;
            // Worked example: with ascent -40 and descent 10, fontHeight is 50 and centerY is -40
            // + 25 = -15. A drawable 80 high then gives ascent -15 - 40 = -55 and descent -15 + 40
            // = 25, so the line grows to 80 around the same centre.
            fm.ascent = centerY - Math.max(fontHeight, drawableHeight) / 2;
            fm.top = fm.ascent;
            fm.descent = centerY + Math.max(fontHeight, drawableHeight) / 2;
            fm.bottom = fm.descent;
        }
        // The advance width is the bounds' right edge, which equals the drawable's width when its
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The text's vertical centre is the baseline y plus the average of ascent and descent.
        // Subtracting half the drawable's height gives its top. Example: y = 100, ascent -40,
        // descent 10 gives a centre of 85; a 30-high drawable is drawn from 70.
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
