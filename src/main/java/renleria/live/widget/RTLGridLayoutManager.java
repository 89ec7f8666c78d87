/*
 * Lays out a grid from right to left whatever the device's layout direction is. It does this by
 * overriding the direction check that GridLayoutManager consults.
 */
package renleria.live.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 从右向左排列的网格（客队一侧的球员表与主队镜像显示）
 */
public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
