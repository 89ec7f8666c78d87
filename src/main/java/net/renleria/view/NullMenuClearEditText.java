/*
 * ClearEditText with long press and text selection turned off. It also blocks the selection action
 * mode, so no copy or paste menu appears. It adds alwaysHideClear, which sets the inherited
 * clearHidden flag and redraws the icon.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 不弹出复制/粘贴菜单的清除输入框（金额等只能手动输入的内容）
 */
public class NullMenuClearEditText extends ClearEditText {

    public NullMenuClearEditText(Context context) {
        this(context, null);
    }

    public NullMenuClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NullMenuClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With long press off, the usual way of starting a selection is gone.
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false from onCreateActionMode cancels the action mode, so the
                // selection menu is never shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /**
     * hide 为 true 时始终不显示清除按钮
     */
    public void alwaysHideClear(boolean hide) {
        clearHidden = hide;
        // Redraws right away, so the icon matches the new flag without waiting for a focus or text
        // change.
        updateClearIcon();
    }
}
