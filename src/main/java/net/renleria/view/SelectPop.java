/*
 * Static helpers that show a focusable PopupWindow directly below an anchor view while dimming the
 * activity window to 70% opacity. Full opacity is restored when the popup is dismissed, through
 * poponDismissListener.
 */
package net.renleria.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

public class SelectPop {
    /**
     * Sentinel height: the popup fills from the anchor's bottom to the screen bottom, less a sixth
     * of the screen.
     */
    public static final int AUTO_HEIGHT = -100;

    public static void backgroundAlpha(float bgAlpha, Activity contenxt) {
        WindowManager.LayoutParams lp = contenxt.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        contenxt.getWindow().setAttributes(lp);
    }


    /**
     * 显示popwindow
     * @param activity  上下文
     * @param view    依附的view
     * @param v     popwindow的布局
     * @param h     高度
     * @param weight  宽度
     */
    public static PopupWindow show(Activity activity, View view, View v, int h, int weight) {

        if (v != null && v.getParent() != null) {
            // A view that already has a parent cannot go into a PopupWindow, so every child of the
            // old parent is removed first.
            ViewGroup reomveView = (ViewGroup)v.getParent();
            reomveView.removeAllViews();
        }

        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];
        final int viewHeight = view.getHeight();

        int screenHeight = AppUtils.getScreenHeight(activity);
        int offset = screenHeight / 6;
        if (h == AUTO_HEIGHT) {
            // For example, screen 1800 with the anchor at y 200 and 100 tall gives 1500;
            // subtracting 300 leaves 1200.
            h = screenHeight - viewHeight - y;
            h = Math.abs(h) - offset;
        }
        if (weight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A WRAP_CONTENT width becomes the anchor's width.
            weight = view.getWidth();

        }


        final PopupWindow popupWindow = new PopupWindow(v, weight,
                h, true);

        popupWindow.setOnDismissListener(new poponDismissListener(activity));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        // This dimming is undone only by the dismiss listener set above.
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);
        popupWindow.setAnimationStyle(R.style.PopInFromBottom);
        // Positioned in screen coordinates at the left edge, just below the anchor's bottom.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0,
                viewHeight + y);
        popupWindow.update();

        return popupWindow;

    }



    public static class poponDismissListener implements PopupWindow.OnDismissListener {
        private final Activity activity;

        public poponDismissListener(Activity contenxt) {
            this.activity = contenxt;
        }

        @Override
        public void onDismiss() {
            // Restores full opacity once the popup closes.
            backgroundAlpha(1f, activity);
        }
    }




}
