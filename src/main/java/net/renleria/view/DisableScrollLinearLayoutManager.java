/*
 * LinearLayoutManager for a RecyclerView that must not scroll by itself.
 */
package net.renleria.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能自己滚动的纵向 LayoutManager（嵌在可滚动的父布局里，显示全部条目）
 */
public class DisableScrollLinearLayoutManager extends LinearLayoutManager {

    public DisableScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // With false, vertical drags go to the parent instead of scrolling this list.
        return false;
    }
}
