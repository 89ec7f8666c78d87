/*
 * Turns each RecyclerView scroll event into at most one callback: top, bottom, up or down. They
 * are checked in that order, so being at an edge wins over scroll direction, and a dy of 0 away
 * from both edges calls nothing. The hooks do nothing unless a subclass overrides them.
 */
package net.renleria.leaguepage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 纵向滚动的分类回调：到顶、到底、上滑、下滑；子类覆写需要的方法
 */
public class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(-1) is false when nothing lies above, so a list too short to scroll
        // always reports top and never bottom.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    /**
     * 手指下拉、内容向下（往顶部方向）滚动
     */
    public void onScrolledUp() {
    }

    /**
     * 手指上推、内容向上（往底部方向）滚动
     */
    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}
