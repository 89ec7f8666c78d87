/*
 * Shows and hides the soft keyboard through InputMethodManager. Each method returns quietly when
 * the service is missing. showBoard sets the window's soft-input state before it asks for the
 * keyboard. The hide methods act through a window token, either from the focused view or from a
 * view the caller passes in.
 */
package net.renleria.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的弹出与收起
 */
public class OpenKeyBoard {

    /**
     * 弹出软键盘（输入焦点已由调用方设好）
     */
    public static void setKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View focus = activity.getCurrentFocus();
        // showSoftInput needs a focused view to target, so with no focus the keyboard is toggled
        // forcibly instead.
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 页面打开时自动弹出软键盘
     */
    public static void showBoard(Activity activity) {
        // The visible state makes the window ask for the keyboard whenever it gains focus;
        // setKeyboard also requests it right away.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setKeyboard(activity);
    }

    /**
     * 收起当前焦点控件的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still identifies the window, so the
        // keyboard can be closed anyway.
        if (focus == null) focus = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * 收起指定输入框的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view is ignored rather than dereferenced.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
