/*
 * Connects the fragment's four view fields and its two arrow click handlers to an inflated layout,
 * and undoes that in unbind. The constructor looks up each view by id, and the lookup fails if a
 * required view is missing or has the wrong type. It keeps the two arrow views so unbind can
 * detach their listeners. unbind clears the target first, so a second call throws instead of
 * touching stale fields.
 */
package net.renleria.mvp.scheduleIntro.dynamicWebView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.view.WoaoEmptyView;

public class ScheduleListFragment_ViewBinding implements Unbinder {

    private ScheduleListFragment target;

    private View leftArrowView;

    private View rightArrowView;

    @UiThread
    public ScheduleListFragment_ViewBinding(final ScheduleListFragment target, View source) {
        this.target = target;

        View view;
        target.mRenleriaEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mRenleriaEmptyView'", WoaoEmptyView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.schedule_list_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mHeaderDateTextView = Utils.findRequiredViewAsType(source, R.id.recycler_date_header_text, "field 'mHeaderDateTextView'", TextView.class);
        target.mScheduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_schedule_list, "field 'mScheduleRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.recycler_date_header_left_arrow, "method 'onLeftArrowIconClick'");
        leftArrowView = view;
        // ButterKnife's debouncing listener drops any click that arrives before handling of the
        // previous click is re-enabled, so a quick double tap moves the day only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftArrowIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.recycler_date_header_right_arrow, "method 'onRightArrowIconClick'");
        rightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightArrowIconClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view without keeping it in memory.
        target.mRenleriaEmptyView = null;
        target.mSwipeRefreshLayout = null;
        target.mHeaderDateTextView = null;
        target.mScheduleRecyclerView = null;

        leftArrowView.setOnClickListener(null);
        leftArrowView = null;
        rightArrowView.setOnClickListener(null);
        rightArrowView = null;
    }
}
