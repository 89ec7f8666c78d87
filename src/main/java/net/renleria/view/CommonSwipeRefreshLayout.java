/*
 * Pull-to-refresh layout whose pull gesture can be tied to an outside ViewGroup given through
 * setViewGroup.
 */
package net.renleria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * desc: 自定义下拉刷新View
 */
public class CommonSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup viewGroup;

    public CommonSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // With a view set, a pull is allowed only when its scrollY is 0 or less. With none set,
        // the default child check applies.
        return viewGroup == null ? super.canChildScrollUp() : viewGroup.getScrollY() > 0;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
