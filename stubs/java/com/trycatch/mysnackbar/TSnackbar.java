// Stand-in for TSnackbar (com.trycatch.mysnackbar): a message bar laid over the top of the content of the given view's screen; dismiss() takes it away.
package com.trycatch.mysnackbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TSnackbar {

    /** The bar: the message and, after it, the action text. */
    public static class SnackbarLayout extends LinearLayout {

        final TextView messageView;
        final TextView actionView;

        SnackbarLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            messageView = new TextView(context);
            actionView = new TextView(context);
            addView(messageView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(actionView);
        }
    }

    private final ViewGroup parent;
    private final SnackbarLayout view;

    private TSnackbar(ViewGroup parent) {
        this.parent = parent;
        view = new SnackbarLayout(parent.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * A bar with this message for the screen of the given view; duration and appearDirection are
     * taken as the library has them (-2: until dismissed; 0: from the top).
     */
    public static TSnackbar make(View view, CharSequence text, int duration, int appearDirection) {
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content
                : root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view.getParent();
        TSnackbar snackbar = new TSnackbar(parent);
        snackbar.view.messageView.setText(text);
        return snackbar;
    }

    public void setMinHeight(int minHeight, int minHeightNoAction) {
        view.setMinimumHeight(Math.max(minHeight, minHeightNoAction));
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public TSnackbar setMessageTextSize(int sp) {
        view.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TSnackbar setActionTextSize(int sp) {
        view.actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public View getView() {
        return view;
    }

    public boolean isShown() {
        return view.getParent() == parent && view.isShown();
    }

    public void dismiss() {
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
