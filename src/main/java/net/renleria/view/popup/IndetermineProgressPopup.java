/*
 * Creates a PopupWindow sized to the default display that shows the indeterminate progress layout.
 * It is focusable and can be touched outside.
 */
package net.renleria.view.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.renleria.assistant.R;

public class IndetermineProgressPopup extends PopupWindow {
    public IndetermineProgressPopup(Activity mActivity) {
        // The size is read from the display once, at construction, so a later rotation does not
        // resize the window.
        int height = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        this.setWidth(mActivity.getWindowManager().getDefaultDisplay().getWidth());
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        final View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_indetermin_progress, null);
        setContentView(contentView);
    }
}
