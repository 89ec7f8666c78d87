/*
 * Turns AppBarLayout offset callbacks into a three-way state and a collapse fraction for
 * subclasses. onStateChanged fires only when the state differs from the last one seen, starting
 * from IDLE. The offset callback fires on every offset change. An optional SwipeRefreshLayout is
 * enabled only at offset zero or above.
 */
package net.renleria.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 的展开/折叠状态监听。
 * 状态变化时回调 onStateChanged；每次偏移都回调 onOffsetChanged（折叠比例 0~1 和偏移像素）。
 * 传入下拉刷新控件时，只有完全展开时才允许下拉刷新。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;
    private SwipeRefreshLayout swipeRefreshLayout;

    public AppBarStateChangeListener() {
    }

    public AppBarStateChangeListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(verticalOffset >= 0);
        }
        int range = appBarLayout.getTotalScrollRange();
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (range > 0 && Math.abs(verticalOffset) >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
        // With a range of 300 and an offset of -150, the fraction is 0.5. A range of 0 gives 0, so
        // there is never a division by zero.
        float percent = range > 0 ? Math.abs(verticalOffset) / (float) range : 0f;
        onOffsetChanged(state, percent, verticalOffset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * @param percent        折叠比例，0 为完全展开，1 为完全折叠
     * @param verticalOffset AppBarLayout 的偏移像素（向上为负）
     */
    public abstract void onOffsetChanged(State state, float percent, int verticalOffset);
}
