/*
 * Keeps a single-line text view scrolling its text as a marquee even when it has no focus. It sets
 * the marquee mode in the constructor and always reports itself as focused.
 */
package renleria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 不需要获得焦点也一直滚动的跑马灯文字
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee repeat forever instead of stopping after a fixed
        // number of passes.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // TextView only runs its marquee while focused, so answering true keeps the scroll going
        // on a view that never takes focus.
        return true;
    }
}
