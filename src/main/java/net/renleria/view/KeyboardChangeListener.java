/*
 * Detects the soft keyboard showing or hiding for an Activity or a Dialog by watching layout
 * passes of its content view. The private constructor, reached through create, finds the content
 * view and the window and registers itself as a global layout listener; if either is missing,
 * nothing is registered. Each layout pass subtracts the bottom of the visible display frame from
 * the real display height. Only a change across the threshold is reported. Set a listener with
 * setKeyboardListener, and call destroy to unregister.
 */
package net.renleria.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "zzz_KeyboardChange";

    /**
     * In pixels. The measured height must exceed this value before the keyboard counts as shown.
     */
    public static final int KEYBOARD_HEIGHT_THRESHOLD = 300;
    private KeyboardListener keyboardListener;
    /**
     * The last reported state. It starts false, so a first layout pass with the keyboard hidden
     * reports nothing.
     */
    private boolean keyboardShown = false;
    private View contentView;
    private Window window;

    public interface KeyboardListener {
        void onKeyboardChange(boolean keyboardShown, int keyboardHeight);
    }

    private KeyboardChangeListener(Object contextObj) {
        // With a null or unsupported context, contentView and window stay null and no listener is
        // registered. onGlobalLayout guards against this.
        if (contextObj == null) {
            Log.d(TAG, "contextObj is null");
            return;
        }

        if (contextObj instanceof Activity) {
            Activity activity = (Activity) contextObj;
            contentView = findContentView(activity);
            window = activity.getWindow();
        } else if (contextObj instanceof Dialog) {
            Dialog dialog = (Dialog) contextObj;
            contentView = findContentView(dialog);
            window = dialog.getWindow();
        }

        if (contentView == null || window == null) {
            return;
        }

        registerLayoutListener();
    }

    private void registerLayoutListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private View findContentView(Dialog dialog) {
        return dialog.findViewById(android.R.id.content);
    }

    public static KeyboardChangeListener create(Activity activity) {
        return new KeyboardChangeListener(activity);
    }

    public static KeyboardChangeListener create(Dialog dialog) {
        return new KeyboardChangeListener(dialog);
    }


    private int getScreenHeight() {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system bars, so the computed height also covers a bottom navigation
        // bar. The threshold absorbs that.
        display.getRealSize(point);

        return point.y;
    }

    /**
     * The view tree observer holds a reference to this object until it is removed, so call this
     * when the host goes away.
     */
    public void destroy() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onGlobalLayout() {
        if (contentView == null || window == null) {
            return;
        }

        int currHeight = contentView.getHeight();

        // A height of 0 means the content view has not been laid out yet, so there is nothing to
        // measure.
        if (currHeight == 0) {
            Log.d(TAG, "currHeight is 0");
            return;
        }

        int keyboardHeight = 0;

        int screenHeight = getScreenHeight();

        Rect rect = new Rect();

        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        int VisibleDisplayHeight = rect.bottom;

        Log.d(TAG, "onGlobalLayout() called  screenHeight " + screenHeight + " VisibleDisplayHeight " + VisibleDisplayHeight);

        // For example, a real height of 2400 and a visible bottom of 2270 give 130, which is below
        // 300, so the keyboard counts as hidden. A visible bottom of 1500 gives 900, which counts
        // as shown.
        keyboardHeight = screenHeight - VisibleDisplayHeight;

        boolean hasChange = false;

        // State is tracked only while a listener is set. A listener added later is compared
        // against whatever state was last recorded.
        if (keyboardListener != null) {
            boolean isShowing = keyboardHeight > KEYBOARD_HEIGHT_THRESHOLD;
            hasChange = keyboardShown != isShowing;

            if (hasChange) {
                keyboardShown = isShowing;
                keyboardListener.onKeyboardChange(keyboardShown, keyboardHeight);
            }
        }
    }

    /*****************************
     * 设置监听
     * @param keyboardListener
     */
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        // Replacing the listener keeps keyboardShown, so the new listener hears only the next
        // change.
        this.keyboardListener = keyboardListener;
    }
}
