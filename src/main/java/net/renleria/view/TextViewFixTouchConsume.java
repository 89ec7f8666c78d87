/*
 * TextView that reports a touch as consumed only when it lands on a ClickableSpan, so taps
 * elsewhere fall through to the enclosing view, such as a list row. onTouchEvent clears linkHit,
 * lets the normal TextView handling run the movement method, and then returns whatever
 * LocalLinkMovementMethod recorded. That method sets the flag only when the widget is of this
 * type, so with any other movement method installed this view returns false for every event.
 */
package net.renleria.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 含链接的文字：只有点在链接上时才消费触摸，点在其他文字上时点击交给外层（列表条目等）
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    /**
     * 本次触摸是否点中了链接
     */
    private boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Reset for each event so a hit recorded on an earlier event cannot leak into this one.
        linkHit = false;
        super.onTouchEvent(event);
        // Returning false on DOWN hands the rest of the gesture to the parent, so the UP click can
        // only fire when the DOWN landed on a link.
        return linkHit;
    }

    /**
     * 只处理链接点击的 LinkMovementMethod
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * One shared instance, created on the first request.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Convert the touch point to layout coordinates by removing padding and adding the
                // scroll offset; e.g. a tap at x=50 with 16px total left padding and no scroll
                // becomes layout x=34.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Spans covering the character under the touch; only the first one is acted on.
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        // On DOWN the whole link text is selected as its pressed highlight.
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) {
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    }
                    return true;
                }
                // Not on a link: clear any highlight and let Touch scroll the text, but report
                // unhandled so the touch can pass through.
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
            // MOVE and other actions only scroll the text and never set linkHit.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
