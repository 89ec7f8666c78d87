/*
 * A blank view whose height is the status bar height from StatusBarUtil and whose width is
 * whatever the parent's measure spec offers, used to reserve that strip in a layout.
 */
package net.renleria.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import net.renleria.util.StatusBarUtil;

public class StatusBarView extends View {

    /**
     * Static, so every instance shares the value last read by a constructor; below API 19 it is
     * never set and the view measures 0 high.
     */
    private static int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, statusBarHeight);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        }
    }
}
