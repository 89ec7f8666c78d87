/*
 * Shows a description with a toggle label that switches it between two lines and full length.
 * setDesc and taps on the label clear the measured flag and request layout. The next onLayout then
 * hides the label when the text has two lines or fewer, or posts InnerRunnable, which applies one
 * display and flips state so the following tap applies the other.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;

/**
 * 自定义收缩展开view
 *
 */

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int STATE_DEFAULT = 0;//默认状态 0

    private static final int STATE_EXPANDED = 1;//展开状态 1

    private static final int STATE_COLLAPSED = 2;//收缩状态 2

    private TextView descTextView;

    private TextView opTextView;

    private String spreadText;

    private String shrinkText;

    private boolean measured;

    /**
     * Holds the display InnerRunnable applies next, not the one shown: STATE_COLLAPSED leads to
     * two lines, STATE_EXPANDED leads to the full text.
     */
    private int state;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shrinkText = context.getString(R.string.desc_shrinkup);
        spreadText = context.getString(R.string.desc_spread);
        View rootView = LinearLayout.inflate(context, R.layout.collapsible_textview, this);
        rootView.setPadding(0, -1, 0, 0);
        descTextView = (TextView) rootView.findViewById(R.id.desc_tv);
        opTextView = (TextView) rootView.findViewById(R.id.desc_op_tv);
        opTextView.setOnClickListener(this);
    }

    public final void setDesc(CharSequence text, TextView.BufferType type) {
        descTextView.setText(text, type);
        state = STATE_COLLAPSED;
        measured = false;
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        measured = false;
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (measured) {
            return;
        }
        measured = true;
        // Short text gets no toggle, and STATE_DEFAULT matches neither runnable branch, so taps do
        // nothing until setDesc resets state.
        if (descTextView.getLineCount() <= 2) {
            state = STATE_DEFAULT;
            opTextView.setVisibility(GONE);
            descTextView.setMaxLines(3);
            return;
        }
        // Posting defers changes that request another layout until this pass ends, and the
        // measured flag stops that next pass from posting again.
        post(new InnerRunnable());
    }

    public class InnerRunnable implements Runnable {
        @Override
        public void run() {
            if (state == STATE_COLLAPSED) {
                descTextView.setMaxLines(2);
                opTextView.setVisibility(VISIBLE);
                opTextView.setText(spreadText);
                state = STATE_EXPANDED;

            } else if (state == STATE_EXPANDED) {

                descTextView.setMaxLines(Integer.MAX_VALUE);
                opTextView.setVisibility(VISIBLE);
                opTextView.setText(shrinkText);
                state = STATE_COLLAPSED;
            }
        }
    }
}
