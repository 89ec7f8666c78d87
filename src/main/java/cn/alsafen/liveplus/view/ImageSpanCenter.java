/*
 * Draws its drawable centered on the text's vertical middle instead of on the baseline.
 */
package cn.alsafen.liveplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中的 ImageSpan
 */
public class ImageSpanCenter extends ImageSpan {

    /**
     * The context argument is not used; only the drawable and alignment reach ImageSpan.
     */
    public ImageSpanCenter(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // With ascent -30 and descent 8, the text middle is 11 above baseline y, so a 40px-tall
        // drawable starts at y - 11 - 20 = y - 31.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 图片中线对齐文字中线
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore undo the translate so later drawing on this canvas is unaffected.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
