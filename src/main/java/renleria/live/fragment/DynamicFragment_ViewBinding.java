/*
 * Binds DynamicFragment's views from its root view and later clears them. The constructor looks up
 * each required view by id and stores it in the fragment's field. A lookup fails with an
 * IllegalStateException naming the field when the view is missing or of the wrong type. Clicks on
 * both release rows go to the fragment's onViewClicked. unbind must follow the constructor exactly
 * once: it nulls the fields and detaches the two click listeners.
 */
package renleria.live.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.renleria.assistant.R;
import net.renleria.assistant.widget.RenleriaEmptyView;
import net.renleria.view.LoadMoreRecyclerView;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    /**
     * Held only so unbind can detach the click listeners, since the fragment's own fields are
     * nulled separately.
     */
    private View releaseDynamicView;
    private View releaseNonCompLiveView;

    @UiThread
    public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_dynamic_ll_release_dynamic, "field 'fragmentDynamicLlReleaseDynamic' and method 'onViewClicked'");
        target.fragmentDynamicLlReleaseDynamic = Utils.castView(view, R.id.fragment_dynamic_ll_release_dynamic, "field 'fragmentDynamicLlReleaseDynamic'", LinearLayout.class);
        releaseDynamicView = view;
        // Both rows call the same onViewClicked, so the fragment must tell them apart by the view
        // it receives; the debouncing listener drops repeat clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_dynamic_ll_release_nonCompLive, "field 'fragmentDynamicLlReleaseNonCompLive' and method 'onViewClicked'");
        target.fragmentDynamicLlReleaseNonCompLive = Utils.castView(view, R.id.fragment_dynamic_ll_release_nonCompLive, "field 'fragmentDynamicLlReleaseNonCompLive'", LinearLayout.class);
        releaseNonCompLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LoadMoreRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", RenleriaEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later call fail with the exception above
        // instead of touching the released fragment.
        this.target = null;

        target.fragmentDynamicLlReleaseDynamic = null;
        target.fragmentDynamicLlReleaseNonCompLive = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;

        // Removing the listeners drops their captured reference to the fragment, so these views no
        // longer keep it reachable.
        releaseDynamicView.setOnClickListener(null);
        releaseDynamicView = null;
        releaseNonCompLiveView.setOnClickListener(null);
        releaseNonCompLiveView = null;
    }
}
